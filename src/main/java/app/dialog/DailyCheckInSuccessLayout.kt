/*
 * List item for a static check-in success row; its layout resource id is its view type.
 */
package app.dialog

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class DailyCheckInSuccessLayout : ListItem {

    override fun bindView(rootView: View) {
        // Static layout, nothing to bind.
    }

    override fun getViewType(): Int {
        return R.layout.item_daily_check_in_success
    }
}
