package app.ui.items

import android.view.View
import app.binding.ListItem
import app.dashboard.model.HelloBarModel
import sg.com.brilalor.spservices.R

/**
 * One line of the home hello bar (R.layout.item_home_hello_bar, bound by ItemHomeHelloBarBindingImpl
 * through binding variable 50).
 */
class ItemViewModel(@JvmField val helloBar: HelloBarModel) : ListItem {

    override fun getViewType(): Int = R.layout.item_home_hello_bar

    override fun bindView(view: View) = Unit
}
