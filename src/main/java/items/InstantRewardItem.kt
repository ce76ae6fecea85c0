package items

import android.view.View
import app.binding.ListItem
import cards.RewardCardData
import sg.com.brilalor.spservices.R

/**
 * An instant reward card of the GreenUP rewards screen, [width] pixels wide; a tap runs [onClick].
 */
class InstantRewardItem(
    private val width: Int,
    val card: RewardCardData,
    private val onClick: () -> Unit
) : ListItem {

    override fun getViewType(): Int = R.layout.item_reward_card

    override fun bindView(view: View) {
        bindRewardCard(
            view, width, card.imageUrl, card.title, card.subtitle, card.requiredBalance,
            card.remaining, card.iconRes, onClick
        )
        view.alpha = if (card.isDisabled) 0.5f else 1f
        view.isActivated = card.isAdded
    }
}
