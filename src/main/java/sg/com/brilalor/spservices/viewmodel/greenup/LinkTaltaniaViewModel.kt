/*
 * Drives an OTP flow that links an account to a mobile number. showLoading requests a code for the
 * number in mobileNumberField, and showMessage verifies the entered code; both use a fixed country
 * code. Each reads and trims the field when called, then sends it through a use case whose result
 * passes handleErrorAndEmptyBody before collect. Verification failures, and request failures when
 * loading is false, go to handleOtpError. That method puts known OTP errors on the timer message
 * and all other errors on the general error. otpReference is shared state that the verify call
 * depends on.
 */
package sg.com.brilalor.spservices.viewmodel.greenup

import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import greenup.RequestOtpUseCase
import greenup.VerifyOtpUseCase
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.community.VerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import app.analytics.StringResolver
import app.analytics.TextContent
import app.util.takeLastFourChars
import app.viewmodel.coroutines.ElapsedTimeViewModel
import app.viewmodel.coroutines.ViewModelDependencies

class LinkTaltaniaViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    private val requestOtpRepository: RequestOtpUseCase,
    private val verifyOtpRepository: VerifyOtpUseCase,
    private val stringProvider: StringResolver
) : ElapsedTimeViewModel(vmInjectionWrapper, formValidator, stringProvider) {

    /**
     * Sent as merchantId when verifying, so it must be set before showMessage runs. An unset
     * value goes out as an empty string.
     */
    var otpReference: String = ""

    companion object {
        /**
         * Sent as countryCode in both the request and the verify call, alongside the trimmed local
         * number.
         */
        private const val eTokenCountryCode = "65"
    }

    val mobileNumberField: FormField<CharSequence> =
        FormField.Builder<CharSequence>(R.id.editTextMobileNumber).apply {
            defaultValue = ""
            validators.add(RequiredRule)
            // Singapore mobile number: 8 digits starting with 8 or 9
            validators.add(RegexValidator("^([89])([0-9]){7}$"))
        }.build()

    init {
        // Registers the mobile field so that form validation covers it.
        initFormValidation(arrayOf(mobileNumberField))
    }

    //requestOTP
    override fun showLoading(loading: Boolean) {
        val mobileNumber = mobileNumberField.value.toString().trim()
        onMain {
            requestOtpRepository.requestOtp(
                RequestOtpModel(
                    countryCode = eTokenCountryCode,
                    phoneNumber = mobileNumber
                )
            ).handleErrorAndEmptyBody {
                // With loading true, a request failure shows the raw error message as a general
                // error. Otherwise it goes through the OTP error mapping, which also tracks the
                // failure.
                when (loading) {
                    true -> {
                        _generalError.value = TextContent(it.message)
                    }
                    else -> handleOtpError(it)
                }
            }.collect {
                // On success the countdown is cleared and the same loading flag is passed on as a
                // one-shot event.
                clearCountdown()
                mutableLoading.value = ContentEvent(loading)
            }
        }
    }

    //verifyOTP
    override fun showMessage(code: String) {
        val mobileNumber = mobileNumberField.value.toString().trim()
        onMain {
            verifyOtpRepository.verifyOtp(
                VerifyOtpRequestModel(
                    otp = code,
                    merchantId = otpReference,
                    countryCode = eTokenCountryCode,
                    phoneNumber = mobileNumber
                )
            ).handleErrorAndEmptyBody {
                handleOtpError(it)
            }.collect {
                // Success is tracked, then an empty consumable event is posted on mutableError to
                // signal completion.
                trackSuccessResultEvent("GreenUP Verify Your Taltania Account")
                mutableError.value = ContentEvent(ConsumableEvent())
            }
        }
    }

    fun getFormattedMobileNumber(): String {
        val mobileNumberLastFour = mobileNumberField.value.toString().takeLastFourChars()
        val takeLastFourChars = mobileNumberField.value.toString().trim()
        // Trimming first keeps spaces out of the tail, so " 91234567 " gives "4567", while a blank
        // field gives an empty string to the format.
        val mobileNumberLastFourChars =
            if (takeLastFourChars.isNotBlank()) takeLastFourChars.takeLastFourChars() else ""
        return stringProvider.getStringFormatted(
            R.string.auth_verifyOtpMessageNew,
            mobileNumberLastFourChars
        )
    }

    fun handleOtpError(error: ResourceError) {
        trackFailureResultEvent("GreenUP Verify Your Taltania Account")
        // Both invalid-OTP types share one message, and any other type yields blank text.
        val errorText = when (error.type) {
            ResourceError.ErrorType.INVALID_OTP -> stringProvider.getString(R.string.auth_invalidOtpMessage)
            ResourceError.ErrorType.TALTANIA_VERIFY_OTP_VALIDATION -> stringProvider.getString(R.string.auth_invalidOtpMessage)
            ResourceError.ErrorType.INVALID_GRANT_TOO_MANY_ATTEMPTS -> stringProvider.getString(R.string.auth_error_limitExceeded2)
            else -> ""
        }

        if (errorText.isNotBlank()) {
            // When the timer holds no value, the mapped text is not shown anywhere.
            timer.value?.let {
                mutableTimer.value = it.copy(
                    message = errorText
                )
            }
        } else {
            _generalError.value = TextContent(error.message)
        }
    }

}
