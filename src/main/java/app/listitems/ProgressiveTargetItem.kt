package app.listitems

import android.view.View
import app.goals.ProgressiveTargetModel
import bindings.ListItem
import sg.com.brilalor.spservices.R

class ProgressiveTargetItem(
    val model: ProgressiveTargetModel
) : ListItem {

    /**
     * Header rows use a separate layout from target rows.
     */
    override fun getLayoutRes(): Int =
        if (model.isHeader) R.layout.item_progressive_target_header
        else R.layout.item_progressive_target

    override fun bind(rootView: View) {

    }
}
