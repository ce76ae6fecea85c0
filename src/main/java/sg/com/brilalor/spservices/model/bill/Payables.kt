package sg.com.brilalor.spservices.model.bill

/**
 * A null amount counts as zero and is therefore invalid.
 */
fun PayableDetails.isValid(): Boolean {
    return (amount ?: 0) > 0
}

/**
 * What the user owes: for the accounts of premises they own ([own]) and of premises shared with
 * them ([shared]).
 */
data class Payables(
    val own: List<PayableDetails>?,
    val shared: List<PayableDetails>?
)
