/*
 * List row for a ProgressiveTargetModel that uses the header or regular progressive target layout,
 * chosen by model.isHeader.
 */
package app.listitems

import android.view.View
import app.goals.ProgressiveTargetModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class ProgressiveTargetItem(
    val model: ProgressiveTargetModel
) : ListItem {

    override fun getViewType(): Int =
        if (model.isHeader) R.layout.item_progressive_target_header
        else R.layout.item_progressive_target

    override fun bindView(rootView: View) {

    }
}
