/*
 * Supplies a fixed two-page fragment pager. When showVideos is set, page 0 is the videos fragment;
 * otherwise both pages are article fragments.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelArticleFragment
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelVideosFragment

class VelvaVelPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var showVideos = false

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0 && showVideos) {
            VelvaVelVideosFragment.newInstance()
        } else {
            VelvaVelArticleFragment.newInstance()
        }
    }

    /**
     * Item IDs are just the positions 0 and 1, whatever the value of showVideos.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
