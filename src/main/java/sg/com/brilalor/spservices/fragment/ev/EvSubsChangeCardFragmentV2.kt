package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.payment.model.AresInitAuthResult
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.viewmodel.ev.EvSubsChangeCardViewModelV2

/**
 * Changes the card that pays an EV subscription, opened from the subscription's details with the
 * subscription, whether it is sponsored, and the card it is paid with now: the checkout with that
 * card chosen asks the server to pay the subscription with the authenticated card; the issuer's
 * page then confirms the change.
 */
@AndroidEntryPoint
class EvSubsChangeCardFragmentV2 : Hilt_EvSubsChangeCardFragmentV2() {

    override val viewModel: EvSubsChangeCardViewModelV2 by activityViewModels()

    override val gaCategory: String = "EV Change Card"

    override val titleRes: Int = R.string.eva_change_card_title

    override val paymentPurpose = PaymentPurpose.EV_SUBSCRIPTION_CHANGE_CARD

    override val issuerPage get() = viewModel.paymentHtml

    override fun issuerPageFragment(html: String) = EvSubsChangeCard3dsFragment.newInstance(html)

    private val subscriptionId: String get() = arguments?.getString(ARG_SUBSCRIPTION_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The card the subscription is paid with now is the one chosen first (the view model is
        // the activity's, so a new opening starts again from it).
        if (savedInstanceState == null) {
            viewModel.selectedCardId = arguments?.getString(ARG_CARD_ID)?.takeIf { it.isNotBlank() }
        }
    }

    override fun onAresInitAuthComplete(aresInitAuthResult: AresInitAuthResult) {
        viewModel.changeCard(subscriptionId, aresInitAuthResult)
    }

    companion object {
        const val ARG_SUBSCRIPTION_ID = "arg_subscription_id"
        const val ARG_IS_SPONSORED = "arg_is_sponsored"
        const val ARG_CARD_ID = "arg_card_id"

        fun newInstance(subscriptionId: String, isSponsored: Boolean, cardId: String) =
            EvSubsChangeCardFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(ARG_SUBSCRIPTION_ID, subscriptionId)
                    putBoolean(ARG_IS_SPONSORED, isSponsored)
                    putString(ARG_CARD_ID, cardId)
                }
            }
    }
}
