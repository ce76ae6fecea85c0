package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.ui.OnItemSelectedListener

/**
 * A row of icon tabs, one a pager page: the selected tab shows its selected icon, the others
 * their unselected one. A tap selects the tab and tells [pagerSelectionListener] its position.
 */
class ImageTabNavigatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The icons of one tab. */
    data class TabItem(@DrawableRes val iconUnselected: Int, @DrawableRes val iconSelected: Int)

    /** One tab of the row. */
    class Tab(context: Context, val item: TabItem, val position: Int) : ImageView(context) {
        fun setTabSelected(selected: Boolean) {
            isSelected = selected
            setImageResource(if (selected) item.iconSelected else item.iconUnselected)
        }
    }

    var pagerSelectionListener: OnItemSelectedListener? = null

    val tabs = ArrayList<Tab>()

    init {
        orientation = HORIZONTAL
    }

    fun setItems(items: List<TabItem>) {
        removeAllViews()
        tabs.clear()
        items.forEachIndexed { index, item ->
            val tab = Tab(context, item, index)
            tab.setTabSelected(false)
            tab.setOnClickListener {
                selectTab(tab)
                pagerSelectionListener?.onSelected(tab.position)
            }
            tabs.add(tab)
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun selectTab(tab: Tab) {
        tabs.forEach { it.setTabSelected(it === tab) }
    }
}
