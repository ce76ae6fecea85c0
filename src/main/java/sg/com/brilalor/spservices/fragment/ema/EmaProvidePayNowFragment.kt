/*
 * Passes an optional "AmiAccount" string argument into the view model's mobileNumber and moves to
 * the PayNow OTP verification screen when the view model reports an OTP result. getInstance builds
 * the argument bundle, and onViewCreated reads it back only when it is non-blank.
 * onViewModelInitialized subscribes to otpResultLiveData. Each emitted phone number, together with
 * the view model's current mobileNumber and a true flag, is wrapped in a PayNowUiModel for the
 * next screen.
 */
package sg.com.brilalor.spservices.fragment.ema

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.event.EventObserver
import app.payment.model.PayNowUiModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.paynow.PayNowVerifyOtpFragment
import sg.com.brilalor.spservices.viewmodel.ema.EmaProvidePayNowViewModel

class EmaProvidePayNowFragment : Hilt_EmaProvidePayNowFragment() {

    override val viewModel: EmaProvidePayNowViewModel by viewModels()

    /**
     * Clears the toolbar title before the base class decides whether to consume the back press,
     * and returns the base result unchanged.
     */
    override fun onInterceptBackPress(): Boolean {
        setTitle("")
        return super.onInterceptBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or blank value leaves viewModel.mobileNumber as it already was.
        arguments?.run {
            getString("sg.com.brilalor.spservices.AmiAccount")?.takeIf { it.isNotBlank() }?.let {
                viewModel.mobileNumber = it
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // mobileNumber is read when each event arrives, not when the observer is registered, so
        // later changes to it are carried forward.
        viewModel.otpResultLiveData.observe(viewLifecycleOwner, EventObserver { phoneNumber ->
            navigateTo(PayNowVerifyOtpFragment.getInstance(PayNowUiModel(
                true,
                phoneNumber,
                viewModel.mobileNumber
            )))
        })
    }

    override fun updateTitle(titleRes: Int) {
        createFakeToolbarOverlayEffect(titleRes, R.color.colorPrimary)
    }

    companion object {

        /**
         * With the default null, the key is still stored, but with a null value, which
         * onViewCreated then skips.
         */
        fun getInstance(amiAccount: String? = null): EmaProvidePayNowFragment {
            return EmaProvidePayNowFragment().apply {
                arguments = Bundle().apply {
                    putString("sg.com.brilalor.spservices.AmiAccount", amiAccount)
                }
            }
        }

    }
}
