/*
 * Hosts the Green Up onboarding step where the user links a utility account or skips ahead.
 * doBindings wires the shared link-account form into the base class, hides its own next button and
 * uses separate skip and link buttons instead. When the base calls showGreenUpOnboarding, a
 * completion coroutine runs on the view model; a later leaves-shown event starts a user-level
 * fetch, whose plant-level event opens a dialog. Both the skip path and closing that dialog lead
 * to the ready screen.
 */
package sg.com.brilalor.spservices.fragment.community

import activityextensions.withToolbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import coroutines.CompleteLinkUtilityCoroutine
import app.viewmodel.coroutines.FetchUserLevelCoroutine
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentGreenupLinkAccountBinding
import app.ui.PlantLevelDialog
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.GreenUpOnboardLinkAccountViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

/**
 * Green Up Onboarding Link Account Fragment
 *
 */
@AndroidEntryPoint
class GreenUpOnboardingLinkAccountFragment : OpenAccountLinkAccountBaseFragment() {

    // View Model
    override val viewModel: GreenUpOnboardLinkAccountViewModel by viewModels()

    // View Binders
    private lateinit var accountBinding: FragmentGreenupLinkAccountBinding

    /**
     * The base still runs its own onCreateView, but only this fragment's binding root is returned
     * as the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The root is not attached here because the fragment manager attaches the returned view
        // itself.
        accountBinding = FragmentGreenupLinkAccountBinding.inflate(LayoutInflater.from(context), container, false)

        return accountBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If baseActivity is null the toolbar setup is skipped, but the title is still set.
        baseActivity?.let { activity ->
            activity.withToolbar()
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            activity.supportActionBar?.elevation = 0f
        }

        setTitle(R.string.greenup_link_account_title)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Plant Level
        viewModel.plantLevelEvent.observe(viewLifecycleOwner, EventObserver { plantLevel ->
            context?.let { ctx ->
                PlantLevelDialog(ctx, R.string.greenup_leaves_received_title, (20 to ""), plantLevel) {
                    // After this is cleared, then we can proceed to ready
                    navigateTo(GreenUpOnboardingReadyFragment.newInstance())
                }.show()
            }
        })

        // Once Leaves Show is triggered, we trigger plant level
        viewModel.leavesShownEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.onIO(block = FetchUserLevelCoroutine(viewModel, null))
        })
    }

    /**
     * The nested layout is handed to the base before super.doBindings runs, so the base binds
     * against it.
     */
    override fun doBindings() {
        setBinding(accountBinding.layoutLinkAccount)

        super.doBindings()

        // Customise Messaging
        accountBinding.textViewLeavesLink.text = getString(R.string.greenup_link_account_leaves, "20")

        // Hide next button
        accountBinding.layoutLinkAccount.buttonNext.setVisible(false)

        // Setup skip button
        accountBinding.buttonSkip.setOnClick { showSkipDialog() }

        // Setup link button
        accountBinding.buttonLink.setOnClick { doLinkAccount() }
    }

    private fun showSkipDialog() {
        val messageTitle = getString(R.string.greenup_onboard_skip_confirm_title)
        val messageText = getString(R.string.greenup_onboard_skip_confirm_message)
        val cancelText = getString(R.string.acf_cancel)
        val skipText = getString(R.string.skip)

        showDialog(
                title = messageTitle,
                message = messageText,
                action = skipText,
                actionFun =  { navigateTo(GreenUpOnboardingReadyFragment.newInstance()) },
                cancel = cancelText)
    }

    /**
     * The link button tracks each validation result from the base.
     */
    override fun onFormValidated(isEnabled: Boolean) {
        super.onFormValidated(isEnabled)

        accountBinding.buttonLink.isEnabled = isEnabled
    }

    override fun showGreenUpOnboarding() {
        viewModel.onIO(block = CompleteLinkUtilityCoroutine(viewModel, null))
    }

    /**
     * This returns true on every call, whatever the fragment's state.
     */
    override fun onInterceptBackPress(): Boolean = true

    companion object {
        fun newInstance() = GreenUpOnboardingLinkAccountFragment()
    }
}
