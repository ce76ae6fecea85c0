/*
 * Collects pages through addPage, which keeps each fragment in the base adapter's tabs and its
 * icon pair in icons at the same index, so getRange(position) returns the icons of page position.
 */
package app.adapters

import adapter.TabItemProvider
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import sg.com.brilalor.spservices.widget.ImageTabNavigatorView

/**
 * Pages of fragments, each with the icons its tab shows unselected and selected.
 */
class FragmentPageAdapter(fm: FragmentManager) : TabPagerAdapter(fm), TabItemProvider {

    private val icons = ArrayList<ImageTabNavigatorView.TabItem>()

    fun addPage(fragment: Fragment, @DrawableRes iconUnselected: Int, @DrawableRes iconSelected: Int) {
        // Empty titles, because the tab shows icons.
        tabs.add(Triple(fragment, "", ""))
        icons.add(ImageTabNavigatorView.TabItem(iconUnselected, iconSelected))
        notifyDataSetChanged()
    }

    override fun getRange(position: Int): ImageTabNavigatorView.TabItem = icons[position]
}
