package accounts

/**
 * The utility account ids a premise's account entry stands for: its account number, or none when
 * the number is blank.
 */
fun accountIdsOf(accountNumber: String): List<String> =
    if (accountNumber.isBlank()) emptyList() else listOf(accountNumber.trim())
