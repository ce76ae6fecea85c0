/*
 * Shows the stories list inside a pull-to-refresh layout and smooth-scrolls it to an index
 * published by the activity-scoped view model. onViewCreated requests the articles and, when the
 * feature check passes, offsets the refresh spinner under a double-height header; it also builds
 * the scroller. onViewModelInitialized then observes scrollToIndex and scrolls half a second after
 * each event.
 */
package sg.com.brilalor.spservices.fragment.velvavel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VelvaVelBinding
import app.event.EventObserver
import java.lang.ref.WeakReference
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel

class VelvaVelArticleFragment : Hilt_VelvaVelArticleFragment<VelvaVelBinding>() {
    companion object {
        const val TAG = "VelvaVelArticleFragment"
        const val DOUBLE_HEADER_HEIGHT = 2
        private const val DELAY_TIME = 500L

        fun newInstance() = VelvaVelArticleFragment()
    }

    override val viewModel by activityViewModels<VelvaVelViewModel>()
    override val containerLayoutId = R.layout.fragment_velvavel_article
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * The list is exposed as the scrolling view only when the feature check passes; otherwise it
     * is null.
     */
    override val scrollingView: ViewGroup? get() = if (viewModel.isFeatureEnabled()) binding.itemList else null

    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchVelvaVelArticles(true)
        if (viewModel.isFeatureEnabled()) {
            setUpAlphaToolbar()
        }
        // SNAP_TO_START lines the target item's top up with the top of the list. This field is
        // lateinit and is read by the delayed callback, so it must be set before that callback
        // fires.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference() = SNAP_TO_START
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The delayed callback holds the list only through this weak reference, and the scroll is
        // skipped if the list is gone by then.
        val scrollViewRef = WeakReference(binding.itemList)
        viewModel.scrollToIndex.observe(viewLifecycleOwner, EventObserver { it ->
            if (it > 0) {
                scrollViewRef.get()?.postDelayed({
                    smoothScroller.targetPosition = it
                    scrollViewRef.get()?.layoutManager?.startSmoothScroll(smoothScroller)
                }, DELAY_TIME)
            }
        })
    }

    /**
     * Offsets the refresh indicator below the double-height header and adds the toolbar overlay effect
     */
    private fun setUpAlphaToolbar() {
        val headerHeight = resources.getDimension(R.dimen.toolbar_height)
        // getDimension returns pixels, so a 168.0 px toolbar gives an end offset of 336 for the
        // spinner.
        binding.refreshLayout.setProgressViewOffset(false, 0, (DOUBLE_HEADER_HEIGHT * headerHeight).toInt())
        createToolbarOverlayEffect(DOUBLE_HEADER_HEIGHT * headerHeight)
    }

    override fun screenViewTrackData(): TrackData? {
        // Records the screen view on every call, then returns the base class's data unchanged.
        viewModel.trackScreenView("Green Feed Stories Screen", "Green Feed")
        return super.screenViewTrackData()
    }
}
