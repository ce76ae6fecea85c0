/*
 * Shows a video list backed by VelvaVelViewModel, which is shared at the activity level so its
 * state survives across this activity's fragments. On view creation it clears the loading flag and
 * starts the video fetch through the view model's onMain. Only when isFeatureEnabled is true does
 * it push the refresh spinner below a double-height toolbar and tie an overlay effect to the
 * recycler view.
 */
package sg.com.brilalor.spservices.fragment.velvavel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.FragmentVelvavelVideoBinding
import app.velvavel.coroutines.fetchVelvaVelVideos
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel

class VelvaVelVideosFragment : Hilt_VelvaVelVideosFragment<FragmentVelvavelVideoBinding>() {
    override val viewModel: VelvaVelViewModel by activityViewModels()
    override val containerLayoutId: Int get() = R.layout.fragment_velvavel_video

    /**
     * Returns no extras, so view-model factories get none of this fragment's default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mutableLoading.value = false

        viewModel.onMain(true) { viewModel.fetchVelvaVelVideos() }

        if (viewModel.isFeatureEnabled()) {
            setUpAlphaToolbar()
        }
    }

    override val scrollingView: ViewGroup? get() {
        // Returns null while the feature is off, leaving the screen with no scrolling view.
        return if (viewModel.isFeatureEnabled()) binding.recyclerView else null
    }

    private fun setUpAlphaToolbar() {
        // Twice the toolbar height in pixels; for example, a 56px dimension gives 112.
        val extendedHeight = DOUBLE_HEADER_HEIGHT * resources.getDimension(R.dimen.toolbar_height)

        with(binding.refreshLayout) {
            // The spinner's end offset is truncated to whole pixels by toInt.
            setProgressViewOffset(false, 0, extendedHeight.toInt())
        }

        createToolbarOverlayEffect(extendedHeight)
    }

    override fun screenViewTrackData(): TrackData? {
        // Records the screen view before returning the parent's track data.
        viewModel.trackScreenView("Green Feed Videos Screen", "Green Feed")
        return super.screenViewTrackData()
    }

    companion object {
        const val DOUBLE_HEADER_HEIGHT = 2

        const val TAG = "VelvaVelVideosFragment"

        fun newInstance(): VelvaVelVideosFragment {
            return VelvaVelVideosFragment()
        }
    }
}
