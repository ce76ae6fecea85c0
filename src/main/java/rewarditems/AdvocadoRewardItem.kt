package rewarditems

import app.ev.model.ListItem
import taltania.reward.TaltaniaRewardUiModel

/**
 * One Taltania reward card in the rewards list (type 2): the reward as the card shows it.
 */
class AdvocadoRewardItem(val details: TaltaniaRewardUiModel) : ListItem {
    override val type: Int
        get() = 2
}
