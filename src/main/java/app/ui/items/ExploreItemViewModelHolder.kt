package app.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.binding.ListItem
import explore.ExploreCardData
import explore.ExploreHeaderData
import explore.ExploreItemType
import explore.ExploreListItem
import explore.ExploreMaintenanceUIModel
import sg.com.brilalor.spservices.R

/**
 * One row of the explore grid: a section header, the maintenance notice or a card, as [item]'s
 * type says. A card shows its title and icon; a tap on it runs [onClick] with the card.
 */
class ExploreItemViewModelHolder(
    val item: ExploreListItem,
    private val onClick: ((ExploreCardData) -> Unit)? = null
) : ListItem {

    override fun getViewType(): Int = when (item.type) {
        ExploreItemType.HEADER -> R.layout.item_explore_header_v2
        ExploreItemType.MAINTENANCE -> R.layout.item_explore_maintenance
        ExploreItemType.ITEM -> R.layout.item_explore_v2
    }

    override fun bindView(view: View) {
        when (val data = item.data) {
            is ExploreHeaderData -> ViewCompat.requireViewById<TextView>(view, R.id.exploreHeaderTitle).text = data.title
            is ExploreMaintenanceUIModel -> ViewCompat.requireViewById<TextView>(view, R.id.exploreMaintenanceMessage).text = data.message
            is ExploreCardData -> {
                ViewCompat.requireViewById<TextView>(view, R.id.exploreItemTitle).setText(data.titleRes)
                ViewCompat.requireViewById<ImageView>(view, R.id.exploreItemIcon).setImageResource(data.iconRes)
                view.setOnClickListener { onClick?.invoke(data) }
            }
        }
    }
}
