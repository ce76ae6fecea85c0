/*
 * Wraps one reward UI model as a list row of view type 5.
 */
package rewards.model

import app.ev.model.ListItem
import taltania.reward.TaltaniaRewardUiModel

class CardItem(val item: TaltaniaRewardUiModel) : ListItem {
    override val type: Int = 5
}
