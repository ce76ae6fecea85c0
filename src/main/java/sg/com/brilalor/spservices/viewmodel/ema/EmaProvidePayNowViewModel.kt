/*
 * Drives a screen where the user enters a mobile number and asks for an OTP. clearState fills the
 * base class's entry model with the signed-in user's mobile. submitMobile sends the OTP request
 * through handleErrorAndEmptyBody. It hands each emitted response body to OtpResultCollector,
 * which publishes the submitted number through otpResult.
 */
package sg.com.brilalor.spservices.viewmodel.ema

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.EnterMobileViewModelBase
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.StringResolver
import app.event.ContentEvent
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.ema.EnterMobileModel
import greenup.RequestOtpUseCase

class EmaProvidePayNowViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val stringProvider: StringResolver,
    private val otpRepository: RequestOtpUseCase
) : EnterMobileViewModelBase(viewModelInjectionWrapper) {

    /**
     * OtpResultCollector writes this on each emitted response. The event carries the number passed
     * to submitMobile, not mobileNumber.
     */
    val otpResult = MutableLiveData<ContentEvent<String>>()
    val otpResultLiveData = otpResult as LiveData<ContentEvent<String>>

    private var mobileNumber = ""

    override fun clearState() {
        // Falls back to an empty string when no user is loaded or the user has no mobile.
        val mobile = vmInjectionWrapper.userManager.user.value?.mobile ?: ""
        // The first argument depends only on whether mobileNumber is blank.
        enterMobileData.value = EnterMobileModel(
            if (mobileNumber.isBlank()) 2131891738 else 2131890527,
            R.drawable.ic_ema_paynow,
            mobile,
            2131886914,
            stringProvider.getString(2131890958)
        )
    }

    override fun submitMobile(mobile: String) {
        // No request is sent while enterMobileLiveData holds no value.
        if (enterMobileLiveData.value != null) {
            onMain {
                otpRepository.requestOtp(RequestOtpModel("65", mobile))
                    .handleErrorAndEmptyBody()
                    .collect(OtpResultCollector(this@EmaProvidePayNowViewModel, mobile))
            }
        }
    }
}
