package adapter

import sg.com.brilalor.spservices.widget.ImageTabNavigatorView

/**
 * A pager adapter that also gives the tab (its two icons) for each of its pages.
 */
interface TabItemProvider {
    fun getRange(position: Int): ImageTabNavigatorView.TabItem
}
