package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Changes the card that pays an EV subscription, opened from the subscription's details with the
 * subscription, whether it is sponsored, and the card it is paid with now. Written from its
 * callers: they only open it with these arguments.
 */
@AndroidEntryPoint
class EvSubsChangeCardFragmentV2 : Hilt_EvSubsChangeCardFragmentV2() {

    override val viewModel: BaseViewModel by viewModels()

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
