/*
 * Shows the HomeUP introduction screen and decides what its "try for free" button does, using a
 * view model shared with the host activity. The click handler logs a CTA event, then reads the
 * intro message, feature toggles and user access list to pick one of two outcomes. The chosen
 * outcome is not acted on in the click handler itself. Observers registered in
 * onViewModelInitialized react to the view model's navigation and toggle streams: one pushes the
 * coming-soon screen, the other shows an app-update dialog.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.HomeUpIntroductionBinding
import common.sendEvent
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import helpers.applyDefaultSetup
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.HomeUpIntroductionViewModel

@AndroidEntryPoint
class HomeUpIntroductionFragment : Hilt_HomeUpIntroductionFragment<HomeUpIntroductionBinding>() {

    /**
     * Scoped to the activity, so this fragment and any other fragment of the same activity that
     * uses activityViewModels get one shared instance.
     */
    override val viewModel: HomeUpIntroductionViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_home_up_introduction

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.applyDefaultSetup()
        binding.imageViewBack.setOnClick {
            // Back closes the whole host activity instead of popping this fragment.
            requireActivity().finish()
        }
        binding.buttonTryForFree.setOnClick {
            val windowName = "HomeUP Introduction"
            val ctaLabel = binding.buttonTryForFree.text
            // The event is logged before any of the checks below, so it is recorded even when the
            // tap leads nowhere.
            viewModel.trackCtaClickEvent(windowName, ctaLabel)
            // only proceed when the intro message flag is set
            if (viewModel.introMessage.value?.first == true) {
                // There are three cases: enabled but unsupported goes to the toggle path, disabled
                // goes to the access check, and enabled and supported falls through with no action
                // here.
                if (viewModel.featureToggleManager.isHomeUpEnabled() && !viewModel.featureToggleManager.isHomeUpSupported()) {
                    viewModel.toggleState.n(true)
                } else if (!viewModel.featureToggleManager.isHomeUpEnabled()) {
                    val userAccessHelper = viewModel.userAccessHelper
                    val userId = viewModel.userManager.user.value?.id ?: ""
                    if (!userAccessHelper.hasAccess(userId, userAccessHelper.configManager.homeUpAccessList())) {
                        // Only users missing from the HomeUP access list get the navigation event,
                        // which the observer below turns into the coming-soon screen.
                        viewModel.navigationEvent.sendEvent()
                    }
                }
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        with(viewModel) {
            // open the coming soon page on a navigation event
            navigationEventLive.observe(viewLifecycleOwner, EventObserver {
                navigateTo(HomeUpComingSoonFragment.newInstance())
            })
            navigationEventLive.observe(viewLifecycleOwner, EventObserver {
            })
            // app update prompt
            toggleStateLive.observe(viewLifecycleOwner) { show ->
                if (show == true) {
                    getContextForDialog {
                        // Only the positive button has a handler, which goes to the Play Store,
                        // and the negative label is passed without one.
                        showDialog(
                            title = getString(R.string.homeup_update_app_title),
                            description = getString(R.string.homeup_update_app_message),
                            listNegativeBtnLabel = getString(R.string.gs_no_not_now),
                            listPositiveBtnLabel = getString(R.string.text_update),
                            onListPositiveBtnClick = ::goToPlayStore
                        )
                    }
                }
            }
        }
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData.Builder()
            .setScreenName("HomeUP Introduction Screen")
            .setContentCategory("HomeUP")
            .build()
    }

    /**
     * Returning empty extras means view models built by this fragment's default factory receive no
     * arguments or saved-state entries.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    companion object {
        const val TAG = "HomeUpIntroductionFragment"

        fun newInstance() = HomeUpIntroductionFragment()
    }
}
