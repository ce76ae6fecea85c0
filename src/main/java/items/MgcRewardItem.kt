package items

import android.view.View
import app.binding.ListItem
import model.MgcReward
import sg.com.brilalor.spservices.R

/**
 * A My Green Credits reward card of the GreenUP rewards screen, [width] pixels wide; a tap runs
 * [onClick].
 */
class MgcRewardItem(
    private val width: Int,
    val reward: MgcReward,
    private val onClick: () -> Unit
) : ListItem {

    override fun getViewType(): Int = R.layout.item_reward_card

    override fun bindView(view: View) {
        bindRewardCard(
            view, width, reward.imageUrl, reward.title, null, reward.requiredBalance, null, 0, onClick
        )
    }
}
