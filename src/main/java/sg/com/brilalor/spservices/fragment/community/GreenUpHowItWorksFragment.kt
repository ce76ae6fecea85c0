/*
 * Shows the GreenUP "how it works" summary screen. It fills the binding's texts from HTML string
 * resources, adds an FAQ menu action that is always shown, and wires up three clickable views.
 * Each click first sends a tracking event through the CommunityViewModel shared with the activity,
 * then moves on. For the call-to-action and tutorial clicks, the ARG_FULLSCREEN_GREENUP flag set
 * by newInstance picks the route. When it is true, the click opens the green-up landing route.
 * Otherwise it finishes the host activity with RESULT_OK and one of the two public extras for the
 * caller to read.
 */
package sg.com.brilalor.spservices.fragment.community

import app.analytics.ScreenRoutes
import app.analytics.MapUtils.singleEntryMap
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.SummaryBinding
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml

@AndroidEntryPoint
class GreenUpHowItWorksFragment : Hilt_GreenUpHowItWorksFragment<SummaryBinding>() {

    /**
     * activityViewModels gives the instance owned by the host activity, so calls such as
     * onFaqClicked reach observers of that shared instance beyond this fragment.
     */
    override val viewModel: CommunityViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SummaryBinding
        get() = SummaryBinding::inflate

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes any items already in the menu, so the FAQ action is the only item
        // present when super runs.
        menu.clear()
        // The title is parsed as HTML, so markup in the faq_link resource is shown styled rather
        // than as text.
        val faqTitle = getString(R.string.faq_link).parseAsHtml()
        menu.add(Menu.NONE, HELP_MENU_ITEM_ID, Menu.NONE, faqTitle)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The id matches the one given in onCreateOptionsMenu; returning true marks the selection
        // as handled, and any other item goes to super.
        if (item.itemId == HELP_MENU_ITEM_ID) {
            viewModel.onFaqClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.setToolbarVisible()
    }

    override fun onStart() {
        super.onStart()
        setTitle(R.string.green_up)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryText.text = getString(R.string.how_it_works).toSpannedHtml()
        binding.secondaryText.text = getString(R.string.greenup_challenges_1_text).toSpannedHtml()

        binding.viewSeeTutorial.title.text = getString(R.string.tutorial).toSpannedHtml()

        binding.viewLeafTierRewards.title.text = getString(R.string.green_up_rewards_program_title).toSpannedHtml()
        binding.buttonCTA.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP How It Works",
                "${binding.buttonCTA.text} Button"
            )
            // A missing argument bundle gives null and a missing key gives false, and both take
            // the non-fullscreen path.
            if (arguments?.getBoolean(ARG_FULLSCREEN_GREENUP) == true) {
                baseActivity?.navigateTo(Label(ScreenRoutes.GREEN_UP_LANDING_ACTIVITY))
            } else {
                // run executes only while the fragment is attached; the extra tells the caller to
                // switch to the challenges tab.
                activity?.run {
                    setResult(
                        Activity.RESULT_OK, Intent()
                            .putExtra(EXTRA_SWITCH_CHALLENGES_TAB, true)
                    )
                    finish()
                }
            }
        }

        binding.viewSeeTutorial.root.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP How It Works", "See Tutorial Button"
            )
            if (arguments?.getBoolean(ARG_FULLSCREEN_GREENUP) == true) {
                val extras = singleEntryMap(
                    "sg.com.brilalor.spservices.StartGreenUpTutorial",
                    true.toString()
                )
                // The extras map built above is passed as the tenth constructor argument.
                val data = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)
                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.GREEN_UP_LANDING_ACTIVITY,
                        data
                    )
                )
            } else {
                // Same finishing path as the call-to-action, but the extra tells the caller to
                // show the tutorial popup.
                activity?.run {
                    setResult(
                        Activity.RESULT_OK, Intent()
                            .putExtra(EXTRA_SHOW_TUTORIAL_POPUP, true)
                    )
                    finish()
                }
            }
        }

        binding.viewLeafTierRewards.root.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP How It Works", "Leaf Tier Rewards Programme Button"
            )
            // This click ignores the fullscreen flag and always navigates through the view model.
            viewModel.navigate(Label(ScreenRoutes.LEAF_REVAMP_REWARDS_ACTIVITY))

        }
        // Without this call onCreateOptionsMenu is not invoked, so the FAQ action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun screenViewTrackData(): TrackData? {
        // The screen-view event is sent as a side effect; the returned data comes unchanged from
        // super.
        viewModel.trackScreenView("GreenUP How It Works Screen", "GreenUP")
        return super.screenViewTrackData()
    }

    companion object {
        private const val ARG_FULLSCREEN_GREENUP = "arg_full_screen_greenup"
        private const val HELP_MENU_ITEM_ID = 0

        /**
         * A fragment built without this factory has no arguments, so its clicks finish the
         * activity instead of navigating.
         */
        fun newInstance(fullScreen: Boolean) = GreenUpHowItWorksFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_FULLSCREEN_GREENUP, fullScreen)
            }
        }

        /**
         * These keys are public so the activity that gets the result can read them.
         */
        const val EXTRA_SWITCH_CHALLENGES_TAB = "SwitchChallengesTab"
        const val EXTRA_SHOW_TUTORIAL_POPUP = "ShowTutorialPopup"
    }
}
