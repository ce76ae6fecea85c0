/*
 * List entry holding a PrivacySecurity plus its own onClick. bindView does nothing, and the layout
 * serves as the view type.
 */
package app.ui.items

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class PrivacySecurityItem (
    val item: PrivacySecurity,
    val onClick: () -> Unit,
) : ListItem {

    override fun bindView(rootView: View) = Unit

    override fun getViewType(): Int
        = R.layout.item_privacy_security
}
