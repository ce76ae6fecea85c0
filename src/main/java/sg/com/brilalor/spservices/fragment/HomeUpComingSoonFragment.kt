/*
 * Shows a "coming soon" screen with a Notify Me button. A tap logs a click event and opens a
 * ThanksDialog. The dialog's callback adds the current user's id to a comma-separated list kept by
 * the app data repository and then closes the host activity. The view binding is built by hand
 * from a layout whose name differs from the binding class.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SusDashChartHeaderBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.HomeUpComingSoonViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.ThanksDialog
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class HomeUpComingSoonFragment : BaseViewBindingFragment<SusDashChartHeaderBinding>() {
    /**
     * The attach flag is ignored and the view is always inflated unattached. The root must be a
     * ConstraintLayout, or the cast throws ClassCastException.
     */
    override val bindingInflater = { inflater: LayoutInflater, container: ViewGroup?, _: Boolean ->
        val layoutView = inflater.inflate(R.layout.fragment_homeup_coming_soon, container, false)
        // Each required child view must be present in the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(id))
        SusDashChartHeaderBinding(
            layoutView as ConstraintLayout,
            ViewBindings.findChildViewById<SpButton>(layoutView, R.id.buttonNotifyMe)
                ?: throw missingView(R.id.buttonNotifyMe),
            ViewBindings.findChildViewById<Guideline>(layoutView, R.id.guideline)
                ?: throw missingView(R.id.guideline),
            ViewBindings.findChildViewById<ImageView>(layoutView, R.id.imageViewBanner)
                ?: throw missingView(R.id.imageViewBanner),
            ViewBindings.findChildViewById<SpTextView>(layoutView, R.id.textViewComingSoon)
                ?: throw missingView(R.id.textViewComingSoon),
            ViewBindings.findChildViewById<SpTextView>(layoutView, R.id.textViewEnergyComingSoon)
                ?: throw missingView(R.id.textViewEnergyComingSoon)
        )
    }

    override val viewModel: HomeUpComingSoonViewModel by activityViewModels()

    /**
     * When userLiveData has no value, nothing is stored. A user with a null id is recorded as
     * "NonLoggedUser". Duplicates are found by an exact match after splitting on commas: with
     * stored "a,b", id "b" is skipped and id "ab" is added.
     */
    private fun showNotifyMeDialog() {
        getContextForDialog {
            ThanksDialog(this) {
                viewModel.userProvider.userLiveData().value?.run {

                    val previousUserIdsString = viewModel.notifyMeUseCase.appDataRepository.getAllowedUserIds()
                    val userId = this.id ?: "NonLoggedUser"

                    val previousUserIds = previousUserIdsString.split(",")

                    if (!previousUserIds.contains(userId)) {
                        viewModel.notifyMeUseCase.appDataRepository.addAllowedUserId(userId)
                    }

                }
                // Runs whether or not an id was recorded, so confirming the dialog always leaves
                // the screen.
                baseActivity?.finish()
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the host activity set up its toolbar before setTitle runs below.
        baseActivity?.run {
            setupToolbar()
        }

        setTitle(R.string.hup_coming_soon)

        binding.buttonNotifyMe.setOnClick {
            viewModel.trackClickEvent("HomeUP Coming Soon", "Notify Me Button")

            showNotifyMeDialog()
        }
    }

    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewData.Builder().setScreenName("HomeUP Coming Soon Screen")
            .setContentCategory("HomeUP").build()
    }

    companion object {
        const val TAG = "HomeUpComingSoonFragment"

        fun newInstance() = HomeUpComingSoonFragment()
    }
}
