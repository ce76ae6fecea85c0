package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.ev.model.SignUpModel
import app.payment.model.AresInitAuthResult
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionViewModel

/**
 * Signs up to an EV plan after its T&C were accepted, opened with the plan ([SignUpModel]): the
 * checkout with the default card chosen asks the server for the subscription paid with the
 * authenticated card; the issuer's page then confirms the payment.
 */
@AndroidEntryPoint
class EvSubsSignUpCheckoutFragmentV2 : Hilt_EvSubsSignUpCheckoutFragmentV2() {

    override val viewModel: EvSubscriptionViewModel by activityViewModels()

    override val gaCategory: String = "EV Subscription Checkout"

    override val titleRes: Int = R.string.ev_sub_title_finish_sign_up

    override val paymentPurpose = PaymentPurpose.EV_SUBSCRIPTION_SIGNUP

    override val issuerPage get() = viewModel.webUrl

    override fun issuerPageFragment(html: String) = EvSubscription3dsFragment.newInstance(html)

    private val signUpModel: SignUpModel? get() = arguments?.getParcelable(ARG_SIGN_UP_MODEL)

    override fun onAresInitAuthComplete(aresInitAuthResult: AresInitAuthResult) {
        signUpModel?.let { viewModel.signUp(it.planId, aresInitAuthResult) }
    }

    companion object {
        private const val ARG_SIGN_UP_MODEL = "arg_ev_subs_signup_model"

        fun newInstance(model: SignUpModel) = EvSubsSignUpCheckoutFragmentV2().apply {
            arguments = Bundle().apply { putParcelable(ARG_SIGN_UP_MODEL, model) }
        }
    }
}
