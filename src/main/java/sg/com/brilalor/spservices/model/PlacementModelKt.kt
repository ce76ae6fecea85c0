/*
 * Maps a CreativeContent to a dialog image UI model, copying adId and taking title, subtitle,
 * source and url from creative, each null when creative is null.
 */
package sg.com.brilalor.spservices.model

import sg.com.brilalor.spservices.domain.model.DialogImageCreativeUIModel

internal fun CreativeContent.toDialogImageCreativeItem(): DialogImageCreativeUIModel {
    return DialogImageCreativeUIModel(
            adId,
            creative?.title,
            creative?.subtitle,
            creative?.source,
            creative?.url
    )
}
