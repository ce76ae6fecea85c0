package sg.com.brilalor.spservices.api.response

/**
 * These fields have no SerializedName and, unlike the other responses, are non-null.
 */
data class PendingTransactionsResponseItem(
    val acount_number: String,
    val count: Int
)
