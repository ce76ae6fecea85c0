package app.ui.items

import android.view.View
import app.binding.ListItem
import app.model2.CustomInfoItemModel
import sg.com.brilalor.spservices.R

/**
 * A card of item_custom_info (ContestCardBinding): [model] is what it shows, [onClick] runs with
 * the model when it is tapped.
 */
class CardUiState(
    @JvmField val model: CustomInfoItemModel,
    @JvmField val onClick: (CustomInfoItemModel) -> Unit
) : ListItem {

    override fun getViewType(): Int = R.layout.item_custom_info

    override fun bindView(view: View) = Unit
}
