package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every level from data down to Owner is nullable, so callers must null-check each step of the
 * chain.
 */
data class ShareInvites(
        @field:b_2("data")
        val data: Invites?
) {

    data class Invites(
            @field:b_2("invites")
            val invites: Edges?
    )

    /**
     * When built in Kotlin without edges, edges starts as a new empty list. Null can still be
     * passed explicitly.
     */
    data class Edges(
            @field:b_2("maxPremises")
            val maxPremises: Int?,
            @field:b_2("premisesJoined")
            val premisesJoined: Int?,
            @field:b_2("edges")
            val edges: List<Node>? = ArrayList()
    )

    data class Node(
            @field:b_2("node")
            val node: InvitesDetails?
    )

    data class InvitesDetails(
            @field:b_2("id")
            val id: String?,
            @field:b_2("email")
            val email: String?,
            @field:b_2("sharedResource")
            val sharedResource: SharedResourceNode?
    )

    data class SharedResourceNode(
            @field:b_2("node")
            val node: SharedResource?
    )

    data class SharedResource(
            @field:b_2("id")
            val id: String?,
            @field:b_2("owner")
            val owner: OwnerNode?
    )

    data class OwnerNode(
            @field:b_2("node")
            val node: Owner?
    )

    data class Owner(
            @field:b_2("iamID")
            val iamID: String?,
            @field:b_2("name")
            val name: String?,
            @field:b_2("displayName")
            val displayName: String?
    )
}
