/*
 * Shows the leaf tier rewards screen and routes its single call-to-action button. newInstance
 * stores the onboarding and deeplink flags in the arguments bundle, and onCreate reads them back
 * into fields. The screen shares the activity-scoped CommunityViewModel for analytics tracking and
 * the FAQ action. The options menu holds one help item that forwards to the view model. A CTA tap
 * during onboarding swaps in CommunityFragment inside MainActivity; any other tap restarts
 * MainActivity on the GreenUP tab and finishes the current activity.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel
import app.databinding.CommunityBinding

@AndroidEntryPoint
class CommunityLeafRevampFragmentV2 : Hilt_CommunityLeafRevampFragmentV2<CommunityBinding>() {

    companion object {

        /**
         * Item id that onOptionsItemSelected matches to tell the help item apart from items
         * handled by the superclass.
         */
        private const val HELP_MENU_ITEM_ID = 0
        private const val ARG_FOR_ONBOARDING = "arg_for_onboarding"
        private const val ARG_FROM_DEEPLINK = "arg_from_deeplink"

        /**
         * Both flags go into the arguments bundle rather than fields, so they are restored when
         * the framework recreates the fragment; fromDeeplink is false when omitted.
         */
        fun newInstance(
            forOnboarding: Boolean,
            fromDeeplink: Boolean = false
        ): CommunityLeafRevampFragmentV2 {
            val fragment = CommunityLeafRevampFragmentV2()
            val bundle = Bundle()
            bundle.putBoolean(ARG_FOR_ONBOARDING, forOnboarding)
            bundle.putBoolean(ARG_FROM_DEEPLINK, fromDeeplink)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its state.
     */
    override val viewModel: CommunityViewModel by activityViewModels()

    private var forOnboarding: Boolean = false

    private var fromDeeplink: Boolean = false

    override val containerLayoutId: Int = R.layout.fragment_community_leaf_revamp_v2

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean yields false for a missing key, and with null arguments both fields keep
        // their false defaults.
        arguments?.let {
            this.forOnboarding = it.getBoolean(ARG_FOR_ONBOARDING)
        }

        arguments?.let {
            this.fromDeeplink = it.getBoolean(ARG_FROM_DEEPLINK)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves the help action as the only item, even if the host or an earlier
        // fragment added items.
        menu.clear()
        val item = menu.add(Menu.NONE, HELP_MENU_ITEM_ID, Menu.NONE, getString(R.string.str_help_and_faqs))
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            HELP_MENU_ITEM_ID -> {
                viewModel.onFaqClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the toolbar shows again after another screen
        // has hidden it.
        baseActivity?.setToolbarVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.bn_community)

        viewModel.trackGreenUpScreen("GreenUP Leaf Tier Rewards Programme Screen", "GreenUP")

        ViewUtils.setOnClick(binding.buttonCTA) {
            // Onboarding keeps the user inside the current activity, while the normal path
            // relaunches MainActivity.
            if (forOnboarding) {
                viewModel.trackClickEvent("GreenUP Challenges - Onboarding", "Get Started Button")
                val activity = baseActivity
                // With any host other than MainActivity, the tap is tracked but nothing is shown.
                if (activity is MainActivity) {
                    activity.showFragment(CommunityFragment.newInstance())
                }
            } else {
                // The event label uses the button's current text, so a label change also changes
                // the tracked name.
                viewModel.trackClickEvent("GreenUP Leaf Tier Rewards Programme", "${binding.buttonCTA.text} Button")
                baseActivity?.let {
                    Intent().apply {
                        setClass(it, MainActivity::class.java)
                        // CLEAR_TOP brings an existing MainActivity to the front and closes the
                        // activities above it, and the StartTab extra selects the GreenUP tab.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_greenup)
                        startActivity(this)
                    }
                    it.finish()
                }
            }
        }

        // Without this call the framework never invokes onCreateOptionsMenu, and the help item
        // would not appear.
        setHasOptionsMenu(true)
    }
}
