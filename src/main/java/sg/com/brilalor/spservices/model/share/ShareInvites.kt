/*
 * Gson reads a JSON reply into this chain of nested classes: data, then invites, then a list of
 * edges, each wrapping an invite in a node, whose shared resource and owner are wrapped in their
 * own nodes. Every field is nullable, so a reader must null-check at each step down the chain.
 */
package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName

data class ShareInvites(
        @field:SerializedName("data")
        val data: Invites?
) {

    data class Invites(
            @field:SerializedName("invites")
            val invites: Edges?
    )

    /**
     * Carries the maxPremises and premisesJoined counts next to the invite list, so both arrive in
     * the same reply.
     */
    data class Edges(
            @field:SerializedName("maxPremises")
            val maxPremises: Int?,
            @field:SerializedName("premisesJoined")
            val premisesJoined: Int?,
            @field:SerializedName("edges")
            val edges: List<Node>? = ArrayList()
    )

    data class Node(
            @field:SerializedName("node")
            val node: InvitesDetails?
    )

    /**
     * One invite: its id, the invited email and the shared resource, which holds the owner's
     * iamID, name and displayName.
     */
    data class InvitesDetails(
            @field:SerializedName("id")
            val id: String?,
            @field:SerializedName("email")
            val email: String?,
            @field:SerializedName("sharedResource")
            val sharedResource: SharedResourceNode?
    )

    data class SharedResourceNode(
            @field:SerializedName("node")
            val node: SharedResource?
    )

    data class SharedResource(
            @field:SerializedName("id")
            val id: String?,
            @field:SerializedName("owner")
            val owner: OwnerNode?
    )

    data class OwnerNode(
            @field:SerializedName("node")
            val node: Owner?
    )

    data class Owner(
            @field:SerializedName("iamID")
            val iamID: String?,
            @field:SerializedName("name")
            val name: String?,
            @field:SerializedName("displayName")
            val displayName: String?
    )
}
