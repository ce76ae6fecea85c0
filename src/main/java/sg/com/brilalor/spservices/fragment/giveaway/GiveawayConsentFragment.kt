/*
 * Shows a consent dialog for one campaign over a transparent screen, and finishes the hosting
 * activity when the user leaves. The campaign id from the arguments is loaded through the view
 * model. Its campaign event opens the dialog, its error event opens a deeplink, and its result
 * event shows a success message. Accepting submits consent, while declining or tapping the
 * background closes the screen.
 */
package sg.com.brilalor.spservices.fragment.giveaway

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.TransparentFragmentBinding
import app.giveaway.GiveawayConsentDialog
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.GiveawayConsentActivity
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.screenViewBuilder
import sg.com.brilalor.spservices.viewmodel.GiveawayConsentViewModel

class GiveawayConsentFragment : Hilt_GiveawayConsentFragment<TransparentFragmentBinding>() {

    override val viewModel by viewModels<GiveawayConsentViewModel>()
    /**
     * Set in onViewCreated and read by the consent submission and by both analytics helpers.
     */
    private var campaignId = ""

    // The attach flag is ignored; the binding is never attached to the parent here.
    override val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> TransparentFragmentBinding
        get() = { inflater, parent, _ -> TransparentFragmentBinding.inflate(inflater, parent, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or blank id finishes the activity without loading anything, but the background
        // click handler below is still attached.
        arguments?.getString("sg.com.brilalor.spservices.CampaignId")?.takeIf { it.isNotBlank() }?.let { campaignId ->
            this.campaignId = campaignId
            viewModel.loadCampaign(campaignId)
        } ?: run {
            closeActivity()
        }
        binding.transparent.setOnClick {
            closeActivity()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A null campaign closes the activity instead of showing the dialog.
        viewModel.campaign.observe(viewLifecycleOwner, EventObserver { value ->
            if (value != null) {
                showConsentPopup(value.consentTitle, value.consentBody)
            } else {
                closeActivity()
            }
        })

        // The event value is parsed as a URI for an external intent. The host activity is finished
        // in the callback whether or not the intent starts, and the start is skipped once the
        // fragment is detached.
        viewModel.error.observe(viewLifecycleOwner, EventObserver { deeplink ->
            if (context != null) {
                (baseActivity)?.openExternalIntent(Intent().apply { data = Uri.parse(deeplink) }) { isResultIntentAvailable, intent ->
                    if (isResultIntentAvailable && isAdded) {
                        startActivity(intent)
                    }
                    baseActivity?.finish()
                }
            }
        })

        // The observer receives the result text, and dismissing the success dialog finishes the
        // activity.
        viewModel.result.observe(viewLifecycleOwner, TextContentObserver(context) {
            baseActivity?.showMessageDialog(
                getString(R.string.greenup_waiting_list_success_title),
                it,
                getString(R.string.ok_),
                0
            ) {
                closeActivity()
            }
        })
    }

    private fun showConsentPopup(title: String, description: String) {
        // A screen view with the campaign id is tracked each time the dialog is shown.
        val screenViewData = screenViewBuilder("GreenUP Campaign Particular Consent Screen", "GreenUP")
            .setExtraValues("campaign_id", campaignId).build()
        viewModel.trackScreenView(screenViewData)
        getContextForDialog {
            GiveawayConsentDialog(
                context = this,
                title = title,
                content = description,
                onClickPrimaryButton = {
                    trackClickEvent(it)
                    viewModel.submitConsent(campaignId)
                },
                onClickSecondaryButton = {
                    trackClickEvent(it)
                    closeActivity()
                }
            ).show()
        }
    }

    /**
     * Returning empty extras means the view model factory gets no default arguments, such as this
     * fragment's bundle.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The label comes from the dialog's button callback, with " Button" appended.
     */
    private fun trackClickEvent(label: String) {
        viewModel.trackClickEvent(
            screenName = "GreenUP Campaign Particular Consent",
            eventLabel = "$label Button",
            "campaign_id" to campaignId,
        )
    }

    /**
     * The activity finishes only when the host is a GiveawayConsentActivity; in any other host
     * nothing happens.
     */
    private fun closeActivity() {
        (activity as? GiveawayConsentActivity)?.finish()
    }

    companion object {
        /**
         * The id is stored under the key onViewCreated reads, so a blank id makes the fragment
         * close its activity.
         */
        fun newInstance(campaignId: String): GiveawayConsentFragment {
            return GiveawayConsentFragment().apply {
                arguments = Bundle().apply {
                    putString("sg.com.brilalor.spservices.CampaignId", campaignId)
                }
            }
        }
    }
}
