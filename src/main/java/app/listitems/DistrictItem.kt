package app.listitems

import android.view.View
import app.goals.DistrictModel
import bindings.ListItem
import sg.com.brilalor.spservices.R

class DistrictItem(
    val model: DistrictModel
) : ListItem {

    /**
     * Header and regular district rows use different layouts.
     */
    override fun getLayoutRes(): Int =
        if (model.isHeader) R.layout.item_district_header
        else R.layout.item_district

    override fun bind(rootView: View) {

    }
}
