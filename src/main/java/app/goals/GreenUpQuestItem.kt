/*
 * Bundles a possibly null quest with an asset URL builder, enabled flag, list position and
 * optional click handler.
 */
package app.goals

import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class GreenUpQuestItem(
    val quest: GreenUpQuest?,
    val assetUrlBuilder: AssetUrlBuilder,
    val isEnabled: Boolean,
    val position: Int,
    val onClick: (() -> Unit)?
)
