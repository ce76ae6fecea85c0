package sg.com.brilalor.spservices.api.response

/**
 * Wrapper class for a list of [PendingTransactionsResponseItem].
 */
class PendingTransactionsResponse: ArrayList<PendingTransactionsResponseItem>()
