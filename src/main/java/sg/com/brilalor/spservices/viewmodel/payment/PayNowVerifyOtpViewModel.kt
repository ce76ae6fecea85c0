/*
 * Handles the OTP step for an EMA PayNow account held in emaAccount. resendOtp requests a new OTP
 * for that account's phone number with the fixed "65" prefix. verifyOtp sends the entered code to
 * enroll when the account has a non-blank amiAccount, and to verifyOtp otherwise. All errors go
 * through handleOtpError, which either writes a message into the countdown timer state or
 * publishes the phone number on otpResultLive. emaAccount must be set first: verifyOtp does
 * nothing while it is null, and resendOtp then sends an empty phone number.
 */
package sg.com.brilalor.spservices.viewmodel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormValidator
import app.payment.model.PayNowUiModel
import app.viewmodel.coroutines.ElapsedTimeViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.EmaUseCase
import greenup.RequestOtpUseCase
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.EmaEnrollRequestModel
import sg.com.brilalor.spservices.model.community.EmaVerifyOtpRequestModel
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.resource.ResourceError

/**
 * Contains methods to handle OTP form submission, including triggering veryifyOtp and enroll endpoints.
 */
class PayNowVerifyOtpViewModel constructor(
    viewModelInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    private val stringProvider: StringResolver,
    private val otpProvider: RequestOtpUseCase,
    private val emaProvider: EmaUseCase
) : ElapsedTimeViewModel(viewModelInjectionWrapper, formValidator, stringProvider) {

    /**
     * Carries the phone number, and only for an EMA_INVALID_PAYNOW_NUMBER error.
     */
    private val otpResult = MutableLiveData<ContentEvent<String>>()
    val otpResultLive: LiveData<ContentEvent<String>> = otpResult
    var emaAccount : PayNowUiModel? = null

    override fun resendOtp(show: Boolean) {
        onMain {
            otpProvider.requestOtp(RequestOtpModel("65", emaAccount?.phoneNumber ?: ""))
                .handleErrorAndEmptyBody {
                    handleOtpError(it)
                }.collect {
                    // On success the countdown is cleared and a loading event is posted with the
                    // caller's show flag.
                    clearCountdown()
                    mutableLoading.value = ContentEvent(show)
                }
        }
    }

    override fun verifyOtp(otp: String) {
        emaAccount?.let {
            // A non-blank amiAccount selects enrollment; a blank one selects plain OTP
            // verification. Both use the same fixed "65" prefix.
            if (it.amiAccount.isBlank().not()) {
                onMain {
                    val enrollRequest = EmaEnrollRequestModel("65", it.phoneNumber, otp, it.amiAccount)
                    emaProvider.enroll(enrollRequest)
                        .handleErrorAndEmptyBody {
                            handleOtpError(it)
                        }.collect {
                            // Success in either branch is signalled by posting a new
                            // ConsumableEvent on mutableError.
                            mutableError.value = ContentEvent(ConsumableEvent())
                        }
                }
            } else {
                onMain {
                    val verifyOtpRequest = EmaVerifyOtpRequestModel("65", it.phoneNumber, otp)
                    emaProvider.verifyOtp(verifyOtpRequest)
                        .handleErrorAndEmptyBody {
                            handleOtpError(it)
                        }.collect {
                            mutableError.value = ContentEvent(ConsumableEvent())
                        }
                }
            }
        }
    }

    fun handleOtpError(it: ResourceError) {
        // The four listed EMA errors show the server message. Any unlisted error type shows the
        // generic invalid-PIN string.
        val message = when (it.type) {
            ResourceError.ErrorType.EMA_EXISTING_MOBILE,
            ResourceError.ErrorType.EMA_NOT_AMI_ACCOUNT,
            ResourceError.ErrorType.EMA_MOBILE_NUMBER_LINKED,
            ResourceError.ErrorType.EMA_MOBILE_NOT_OWNER -> it.message.orEmpty()
            ResourceError.ErrorType.EMA_INVALID_PAYNOW_NUMBER -> {
                // The invalid PayNow number is published here, and an empty message is returned so
                // that nothing is written to the timer.
                otpResult.value = ContentEvent(emaAccount?.phoneNumber.orEmpty())
                ""
            }
            else -> stringProvider.getString(R.string.one_time_pin_invalid)
        }

        // Empty messages are dropped, so an EMA error with a null message changes nothing. A
        // message is also dropped when the timer has no value yet.
        if (message.isNotEmpty()) {
            timer.value?.let { mutableTimer.value = it.copy(message = message) }
        }
    }
}
