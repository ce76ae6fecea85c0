/*
 * Lays out the explore screen as a four-column grid, where maintenance and header items fill a
 * whole row and every other item takes one column. Each resume asks the view model for the explore
 * banner and reconfigures the activity's action bar. After the view model is initialized, errors
 * send the user to another destination, and delivered creatives make the banner visible. The
 * banner's click and impression callbacks report back to the view model with the creative at that
 * position in the list.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ExploreBinding
import app.viewmodel.coroutines.fetchExploreBanner
import app.event.EventObserver
import explore.ExploreHeaderData
import explore.ExploreMaintenanceUIModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV2

@AndroidEntryPoint
class ExploreFragmentV2 : Hilt_ExploreFragmentV2<ExploreBinding>() {

    companion object {
        const val TAG = "ExploreFragmentV2"
        /**
         * Full-width items use this count as their span size, so they take a row alone.
         */
        private const val NUM_OF_COLUMNS = 4
        fun newInstance() = ExploreFragmentV2()
    }

    override val viewModel: ExploreViewModelV2 by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_explore_v2

    override val scrollingView: ViewGroup get() = binding.recyclerView

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the foreground.
        viewModel.onMain(false) { viewModel.fetchExploreBanner() }
        baseActivity?.configureActionBar()
        createFakeToolbarOverlayEffect(2131891587)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            val spanLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The item is read by adapter position from the current list. A null list,
                    // item or data falls to the else branch with span 1. For example, a header at
                    // position 0 gets span 4, and the next four single-span tiles share the
                    // following row.
                    val spanSize = viewModel.items.value?.get(position)?.item?.data
                    return when (spanSize) {
                        is ExploreMaintenanceUIModel,
                        is ExploreHeaderData -> NUM_OF_COLUMNS
                        else -> 1
                    }
                }
            }
            // The grid layout manager is set only when a context is available.
            binding.recyclerView.layoutManager = GridLayoutManager(ctx,
                NUM_OF_COLUMNS).apply { spanSizeLookup = spanLookup }
        }
        val toolBar = baseActivity?.supportActionBar
        toolBar?.setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Any emitted error, whatever its value, navigates to the action_greenup destination.
        viewModel.error.observe(this) {
            baseActivity?.navigate(R.id.action_greenup)
        }

        viewModel.creativeContent.observe(viewLifecycleOwner, EventObserver { creatives ->
            binding.bannerView.apply {
                // The banner is shown only once a creatives list is delivered.
                visibility = View.VISIBLE
                bindCreatives(creatives,
                    viewLifecycleOwner,
                    { intent, _, pos ->
                        baseActivity?.openExternalIntent(intent)
                        // The position passed to the callback indexes the same creatives list
                        // given to bindCreatives, so the tracked creative matches the clicked one.
                        viewModel.trackCreativeClick("Explore - Promotions",
                            creatives[pos],
                            pos)
                    }, {
                        // Here the impression callback's single argument is that creative's index.
                        viewModel.trackCreativeImpression("Explore - Promotions",
                            creatives[it],
                            it)
                    })
            }
        })
    }

    override fun screenViewTrackData(): TrackData {
        // The screen view uses a fixed screen name and category.
        return TrackScreenViewHelper.buildScreenView("Explore Screen", "Explore")
    }
}
