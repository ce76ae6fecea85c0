/*
 * Keeps an ImageTabNavigatorView in step with a ViewPager by selecting the tab at the same index
 * as the newly selected page. Scrolling and scroll state changes are ignored.
 */
package app.ui

import androidx.viewpager.widget.ViewPager
import sg.com.brilalor.spservices.widget.ImageTabNavigatorView

/**
 * Changes the selected tab when the view pager's page changes.
 */
class TabPageChangeListener(private val tabNavigator: ImageTabNavigatorView) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Page index must match child order. A missing child or one that is not a Tab gives null,
        // and the selection stays unchanged.
        val tab = tabNavigator.getChildAt(position) as? ImageTabNavigatorView.Tab
        if (tab != null) {
            tabNavigator.selectTab(tab)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
