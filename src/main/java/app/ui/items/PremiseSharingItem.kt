/*
 * List entry for a share-premise model with a selection callback. The item_premise_sharing layout
 * is its view type, and bindView binds nothing.
 */
package app.ui.items

import android.view.View
import app.share.SharePremiseModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class PremiseSharingItem(
    val model: SharePremiseModel,
    val onSelected: ((SharePremiseModel) -> Unit)
) : ListItem {

    override fun bindView(rootView: View) = Unit

    override fun getViewType(): Int
        = R.layout.item_premise_sharing
}
