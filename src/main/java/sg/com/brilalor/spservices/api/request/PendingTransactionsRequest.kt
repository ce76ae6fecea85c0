package sg.com.brilalor.spservices.api.request

/**
 * Has no SerializedName annotation; the property itself is named account_numbers, in snake_case.
 */
data class PendingTransactionsRequest(val account_numbers: List<String>)
