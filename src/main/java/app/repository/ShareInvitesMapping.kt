package app.repository

import sg.com.brilalor.spservices.api.response.ycs.ShareInvitesYcs
import sg.com.brilalor.spservices.model.share.ShareInvites

/**
 * The YCS invite list in the shape of the GraphQL one (ShareInvites): each pending invite with its
 * owner, the premises joined and the limit.
 */
internal fun ShareInvitesYcs.toShareInvites(): ShareInvites = ShareInvites(
    ShareInvites.Invites(
        ShareInvites.Edges(
            maxPremises = configs?.maxUsers,
            premisesJoined = accepted,
            edges = pending.orEmpty().map { invite ->
                ShareInvites.Node(
                    ShareInvites.InvitesDetails(
                        id = invite.id,
                        email = null,
                        sharedResource = ShareInvites.SharedResourceNode(
                            ShareInvites.SharedResource(
                                id = null,
                                owner = ShareInvites.OwnerNode(
                                    ShareInvites.Owner(invite.ownerIamId, invite.ownerName, invite.ownerName)
                                )
                            )
                        )
                    )
                )
            }
        )
    )
)
