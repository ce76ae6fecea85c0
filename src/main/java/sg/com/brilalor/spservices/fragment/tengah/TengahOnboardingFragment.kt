/*
 * Shows an onboarding screen with two choices, and logs a click event before acting on either. Get
 * started navigates through the base activity to the pairing route. Skip closes the host activity.
 * Once the view model is ready, the user is marked as onboarded on the IO side, no matter which
 * choice follows. An options item opens the how-it-works fragment, and bindingInflater supplies
 * this screen's binding to the base class.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTengahOnboardingBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahOnboardViewModel
import app.tengah.coroutines.setOnboardedCoroutine
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class TengahOnboardingFragment : Hilt_TengahOnboardingFragment<FragmentTengahOnboardingBinding>() {

    /**
     * Returns the superclass's extras unchanged, whereas the services screen returns empty extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    /**
     * The view model is scoped to this fragment, so each instance gets its own view model and
     * nothing is shared with the activity.
     */
    override val viewModel: TengahOnboardViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setTitle(R.string.tengah_onboard_title_1)
        // The click is tracked first, so the event is still logged when there is no base activity
        // to navigate with.
        binding.buttonGetStarted.setOnClick {
            viewModel.trackClickEvent(
                "MyTengah Onboarding",
                String.format("%s Button", getString(R.string.tengah_onboard_action_1))
            )
            baseActivity?.navigateTo(
                Label(
                    ScreenRoutes.TENGAH_PAIRING_ACTIVITY,
                    BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                )
            )
        }
        binding.textViewSkipNow.setOnClick {
            viewModel.trackClickEvent(
                "MyTengah Onboarding",
                String.format("%s Button", getString(R.string.skip_now))
            )
            // Skipping ends the whole host activity rather than popping just this fragment.
            baseActivity?.finish()
        }
    }


    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // This runs as soon as the view model is ready, so the user is marked as onboarded even if
        // they leave without pressing either button.
        viewModel.onIO { viewModel.setOnboardedCoroutine() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is added in code rather than from a menu resource, and SHOW_AS_ACTION_ALWAYS
        // keeps it in the action bar instead of the overflow.
        menu.add(Menu.NONE, HELP_MENU_ITEM_ID, Menu.NONE, getString(2131887393)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            HELP_MENU_ITEM_ID -> {
                navigateTo(TengahHowItWorkFragment.newInstance())
            }
        }
        // This always returns the superclass result, even after handling the help item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The third parameter is ignored and false is always passed, so the root view is never
     * attached to the container here.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTengahOnboardingBinding =
        { inflater, container, _ -> FragmentTengahOnboardingBinding.inflate(inflater, container, false) }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "MyTengah Onboarding Screen",
            "MyTengah"
        )
    }

    companion object {

        /**
         * This is the id matched in onOptionsItemSelected to open the how-it-works page.
         */
        private const val HELP_MENU_ITEM_ID = Menu.FIRST + 0

        fun newInstance(): TengahOnboardingFragment {
            return TengahOnboardingFragment()
        }
    }
}
