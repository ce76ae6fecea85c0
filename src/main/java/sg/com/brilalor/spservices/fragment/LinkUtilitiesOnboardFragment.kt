/*
 * Shows an onboarding screen that offers to link utilities accounts or to skip. The binding
 * inflater looks up five views in a ScrollView layout and throws on the first missing one. While
 * resumed, the fragment puts the activity window into fullscreen and hides the toolbar, and on
 * stop it undoes both. The link button opens the link account form route through baseActivity, the
 * skip text finishes the activity, and screenViewTrackData supplies the name and category for
 * screen tracking.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.ScreenRoutes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LayoutScrollViewBinding
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UtilitiesViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class LinkUtilitiesOnboardFragment :
    Hilt_LinkUtilitiesOnboardFragment<LayoutScrollViewBinding>() {

    // Binds the inflated layout's views, failing on the first one that is missing
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> LayoutScrollViewBinding
        get() = bindingInflater@{ inflater, container, _ ->
            val view = inflater.inflate(R.layout.fragment_link_utilities_onboard, container, false)
            // id follows the lookup chain, so the exception below names the first view that could
            // not be found.
            var id = R.id.buttonLinkUtilities
            val buttonLinkUtilities = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonLinkUtilities)
            if (buttonLinkUtilities != null) {
                id = R.id.imageChart
                val imageChart = ViewBindings.findChildViewById<ImageView>(view, R.id.imageChart)
                if (imageChart != null) {
                    id = R.id.textViewSkipNow
                    val textViewSkipNow = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSkipNow)
                    if (textViewSkipNow != null) {
                        id = R.id.textViewTrackConsumption
                        val textViewTrackConsumption =
                            ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTrackConsumption)
                        if (textViewTrackConsumption != null) {
                            id = R.id.textViewTrackYourUtilities
                            val textViewTrackYourUtilities =
                                ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTrackYourUtilities)
                            if (textViewTrackYourUtilities != null) {
                                // Built only when all five children exist; the root must be a
                                // ScrollView or the cast throws.
                                return@bindingInflater LayoutScrollViewBinding(
                                    view as ScrollView,
                                    buttonLinkUtilities,
                                    imageChart,
                                    textViewSkipNow,
                                    textViewTrackConsumption,
                                    textViewTrackYourUtilities
                                )
                            }
                        }
                    }
                }
            }
            // For example, if imageChart is missing, id is R.id.imageChart here and its resource
            // name is reported.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Activity-scoped, so this screen shares its UtilitiesViewModel with other fragments of the
     * same activity.
     */
    override val viewModel: UtilitiesViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        baseActivity?.run {
            // Fullscreen is set on resume but cleared only on stop, so the window stays fullscreen
            // while the fragment is merely paused.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setToolbarHidden(true)
        }
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.run {
            // Clearing the flag and showing the toolbar again keep these changes from carrying
            // over to whatever screen the activity shows next.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setToolbarVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonLinkUtilities.setOnClick {
            // Skipping ends the whole hosting activity, not just this fragment.
            showLinkUtilitiesForm()
        }

        binding.textViewSkipNow.setOnClick {
            baseActivity?.finish()
        }
    }

    private fun showLinkUtilitiesForm() {
        // The route and BundleData values are passed unchanged on every call, so the form always
        // opens with the same configuration.
        baseActivity?.navigateTo(
            Label(
                ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY,
                BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            )
        )
    }

    /**
     * Supplies the screen name and category used for screen view tracking.
     */
    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView(
        "Link Utilities Account Screen",
        "Accounts"
    )

    companion object {

        fun newInstance() = LinkUtilitiesOnboardFragment()
    }
}
