/*
 * Wraps a DistrictModel as a list row, using the header layout or the regular district layout
 * depending on model.isHeader.
 */
package app.listitems

import android.view.View
import app.goals.DistrictModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class DistrictItem(
    val model: DistrictModel
) : ListItem {

    override fun getViewType(): Int =
        if (model.isHeader) R.layout.item_district_header
        else R.layout.item_district

    override fun bindView(rootView: View) {

    }
}
