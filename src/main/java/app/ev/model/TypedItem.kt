package app.ev.model

import taltania.reward.TaltaniaRewardUiModel

/**
 * A reward of the EV usage screen's rewards section (row kind 6): the Taltania reward the user may
 * claim, shown as a voucher card that opens the reward's details.
 */
class TypedItem(val item: TaltaniaRewardUiModel) : ListItem {
    override val type: Int = 6
}
