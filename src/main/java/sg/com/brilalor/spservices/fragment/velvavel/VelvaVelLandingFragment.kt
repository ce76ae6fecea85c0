/*
 * Hosts the feed landing screen, a tab bar over a pager whose swiping is turned off, so pages
 * change only when a tab is selected. When the feature check passes, a Videos tab is added first
 * and the tab bar is shown; a Stories tab is always added. The starting tab comes from the
 * arguments. The metadata's placement is turned into a tab index on the shared view model's
 * videoPosition event, which this fragment observes and selects. The scroll flag selects the
 * second tab and sets pendingScrollToUnread on the view model.
 */
package sg.com.brilalor.spservices.fragment.velvavel

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.adapters.VelvaVelPagerAdapter
import app.databinding.FragmentVelvavelLandingBinding
import app.event.ContentEvent
import app.event.EventObserver
import app.model.velvavel.VelvaVelMetaData
import app.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel

class VelvaVelLandingFragment : Hilt_VelvaVelLandingFragment<FragmentVelvavelLandingBinding>() {
    companion object {
        const val ARG_EXTRA_METADATA = "arg_extra_metadata"
        const val ARG_EXTRA_IS_SCROLL_SUS_HERO = "arg_extra_is_scroll_sus_hero"
        private const val VIDEOS_TAB = 0
        /**
         * Metadata may be null; the scroll flag defaults to false.
         */
        fun newInstance(metadata: VelvaVelMetaData?, isScrollSusHero: Boolean = false) = VelvaVelLandingFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_EXTRA_METADATA, metadata)
                putBoolean(ARG_EXTRA_IS_SCROLL_SUS_HERO, isScrollSusHero)
            }
        }
    }

    override val viewModel by activityViewModels<VelvaVelViewModel>()
    /**
     * The view is always inflated unattached, whatever the third argument is. The cast fails if
     * the layout's root is not a FrameLayout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVelvavelLandingBinding = { inflater, parent, _ ->
        val view = inflater.inflate(R.layout.fragment_velvavel_landing, parent, false)
        // Bind the required child views, failing with the id of the first missing one
        val tabFeeds = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabFeeds)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tabFeeds)))
        val viewPagerFeeds = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPagerFeeds)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewPagerFeeds)))
        FragmentVelvavelLandingBinding(view as FrameLayout, tabFeeds, viewPagerFeeds)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.velvavel_title_text)
        // The adapter's showVideos uses the same check as the Videos tab below, so tab positions
        // and pages match: with the feature on, Videos is 0 and Stories is 1; with it off, Stories
        // is 0.
        binding.viewPager.adapter = VelvaVelPagerAdapter(this).apply {
            showVideos = viewModel.isFeatureEnabled()
        }
        // With swiping disabled, the pager moves only through onTabSelected setting currentItem.
        binding.viewPager.isUserInputEnabled = false
        context?.also {
            // Add Videos tab if enabled
            if (viewModel.isFeatureEnabled()) {
                // The view is inflated with a null root, which the lint suppression covers. Any
                // layout params on the layout's root are therefore not applied.
                val v = LayoutInflater.from(it).inflate(R.layout.item_merchant_category, null)
                val label: TextView = v.findViewById<TextView>(R.id.textViewLabel)!!
                label.isAllCaps = false
                label.text = getString(R.string.velvavel_videos_header)
                // Sizes are given in raw pixels because getDimension already converted the
                // dimension.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_h6))
                label.contentDescription = getString(R.string.cd_green_feed_videos)
                binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                    setCustomView(v)
                    select()
                })
            }
            // Add Stories tab
            val v2 = LayoutInflater.from(it).inflate(R.layout.item_merchant_category, null)
            val label2: TextView = v2.findViewById<TextView>(R.id.textViewLabel)!!
            label2.isAllCaps = false
            label2.text = getString(R.string.velvavel_stories_header)
            label2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_h6))
            label2.contentDescription = getString(R.string.cd_green_feed_stories)
            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                setCustomView(v2)
            })
            // Show the tab layout only when the Videos tab is present
            ViewUtils.setVisible(binding.tabLayout, viewModel.isFeatureEnabled())
            // Add tab selected and reselected listener
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Nothing to do here
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Nothing to do here
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // This reads the pager before it is moved, so isVideos describes the page
                    // being left. Meanwhile the button label comes from the tab just chosen.
                    val isVideos = binding.viewPager.currentItem == VIDEOS_TAB
                    viewModel.trackClickEvent(if (isVideos) "Green Feed Videos" else "Green Feed Stories", if (tab.position == VIDEOS_TAB) "Videos Button" else "Stories Button")
                    binding.viewPager.currentItem = tab.position
                    // Each tab switch resets the toolbar tint to the primary color at 1.0f.
                    baseActivity?.setToolbarTint(R.color.colorPrimary, 1.0f)
                }
            })
        }
        // If the arguments or the flag are missing, this counts as false.
        if (arguments?.getBoolean(ARG_EXTRA_IS_SCROLL_SUS_HERO, false) == true) {
            // Index 1 exists only when the Videos tab was added. With one tab, getTabAt returns
            // null and nothing is selected, but the pending scroll flag is still set.
            binding.tabLayout?.getTabAt(1)?.select()
            viewModel.pendingScrollToUnread = true
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Select the tab matching the metadata's placement
        arguments?.getParcelable<VelvaVelMetaData>(ARG_EXTRA_METADATA)?.also {
            // A placement found in articlePlacementTypes maps to index 1, the Stories tab when
            // Videos is present. Any other placement maps to 0. Without metadata, no event is
            // posted here.
            if (VelvaVelViewModel.articlePlacementTypes.any { placement -> placement == it.placementName }) {
                viewModel.mutableVideoPosition.value = ContentEvent(VIDEOS_TAB+1)
            } else {
                viewModel.mutableVideoPosition.value = ContentEvent(VIDEOS_TAB)
            }
        }
        // Selecting the tab goes through onTabSelected, which logs the click and moves the pager.
        // Indexes with no tab are ignored by the safe calls.
        viewModel.videoPosition.observe(viewLifecycleOwner, EventObserver { it ->
            binding.tabLayout?.getTabAt(it)?.select()
        })
    }
}
