/*
 * Summarizes shared premises invitations: a premises limit, the count already joined, and one
 * detail record per shared resource, defaulting to zero and empty.
 */
package app.model2

data class ShareInvitesData(
    val maxPremises: Int = 0,
    val premisesJoined: Int = 0,
    @JvmField var sharedResource: List<InvitesDetailsData> = emptyList(),
) {
    data class InvitesDetailsData(
        val id: String,
        val email: String,
        val sharedResourceId: String,
        val sharedResourceIamID: String,
        val sharedResourceName: String,
        val sharedResourceDisplayName: String,
    )
}
