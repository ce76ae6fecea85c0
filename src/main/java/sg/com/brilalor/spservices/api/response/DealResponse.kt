/*
 * Maps a DealResponse onto the Deal model, copying each scalar field unchanged.
 */
package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.Deal
import u.v.f_2

fun DealResponse.toDeal(): Deal {
    // Location edges whose node or mall name is missing are dropped, blank names are filtered out,
    // and the rest go through f_2.b; a null locations field gives null.
    return Deal(
        code = this.code,
        title = this.title,
        starDollars = this.starDollars,
        undiscountedStarDollars = this.undiscountedStarDollars,
        imageUrl = this.imageUrl,
        description = this.description,
        startAt = this.startAt,
        endAt = this.endAt,
        tnc = this.tnc,
        deepLinkURL = this.deepLinkURL,
        locations = this.locations?.edges?.mapNotNull { it.node?.mallName }?.filter { it.isNotBlank() }?.let { f_2.b(it) }
    )
}
