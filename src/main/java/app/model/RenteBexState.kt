package app.model

import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * What the Green Goals challenge card (RenteBexChallengeBinding) shows: the placement's quest, or
 * none when every quest of the placement is claimed, and what a tap on the card does. The binding
 * reads position as the drawable of a STAMP or PROMOCODE quest's detail line.
 */
class RenteBexState(
    @JvmField val quest: GreenUpQuest?,
    @JvmField val assetUrlBuilder: AssetUrlBuilder,
    @JvmField val isEnabled: Boolean,
    @JvmField val position: Int,
    @JvmField val onClick: () -> Unit,
)
