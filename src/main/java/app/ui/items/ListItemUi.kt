package app.ui.items

import android.view.View
import app.binding.ListItem
import app.community.ui.ChallengeUIModel
import sg.com.brilalor.spservices.R

/**
 * A challenge card in a challenge list: [challenge] is what the card shows, [onClick] runs when it
 * is tapped, and [spanWidth] is how many grid columns the card takes.
 */
class ListItemUi(
        @JvmField val spanWidth: Int,
        @JvmField val challenge: ChallengeUIModel,
        @JvmField val onClick: () -> Unit
) : ListItem {

    override fun getViewType(): Int = R.layout.item_challenge

    override fun bindView(view: View) = Unit
}
