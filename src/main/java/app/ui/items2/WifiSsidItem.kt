/*
 * List item for one Wi-Fi network, holding its SSID, a mutable secured flag and an optional select
 * callback that receives the SSID.
 */
package app.ui.items2

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class WifiSsidItem(
        val ssid: String = "",
        var secured: Boolean = false,
        val onSelect: ((ssid: String) -> Unit)? = null
) : ListItem {
    override fun getViewType() = R.layout.item_wifi_ssid

    override fun bindView(rootView: View) {

    }
}
