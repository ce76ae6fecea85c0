/*
 * Holds one fragment for each tab, with its page title, for a view pager. Only the current page's
 * fragment is resumed.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each entry holds a fragment, its page title, and a third string this adapter never reads.
     */
    val tabs = ArrayList<Triple<Fragment, String, String>>()

    override fun getPageTitle(position: Int): CharSequence = tabs[position].second

    override fun getItem(position: Int): Fragment = tabs[position].first

    override fun getCount(): Int = tabs.size
}
