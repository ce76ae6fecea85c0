/*
 * Backs the change-of-mobile-number flow: mobileField is validated as a form, the signed-in user
 * is mirrored into user, and each server step (number update, SMS authenticator lookup, old-number
 * SMS challenge, e-mail code, verifying either code) is handed to a helper that receives this
 * instance. The internal mutable LiveData and public vars are the state those steps and the screen
 * share. The suspend steps run in the caller's coroutine, while postSmsChallengeOldNumber,
 * sendEmailOtp and verifyPhoneOtp launch themselves through onIO.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.event.MessageHelper
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.PostSmsChallengeOldNumber
import app.viewmodel.coroutines.SendEmailOtpJob
import app.viewmodel.coroutines.SmsAuthenticatorFetch
import app.viewmodel.coroutines.UpdateNumberCoroutine
import app.viewmodel.coroutines.verifyEmailOtpAndResetSmsMfa
import app.viewmodel.coroutines.verifyPhoneOtpAndResetSmsMfa
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.resource.ResourceV2
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.TextContent
import app.repository.AuthRepository
import app.repository.CredentialsStore
import app.event.ConsumableEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

class UpdateNumberViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val authRepository: AuthRepository,
    val userProvider: UserProvider,
    private val credentialsProvider: CredentialsStore
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    internal val mutableUser = MediatorLiveData<User>()
    internal val mutableBusy = MutableLiveData<Boolean>()
    internal val mutableSendOtpResult = MutableLiveData<ConsumableEvent>()
    internal val mutableNavigation = MutableLiveData<TextContent>()
    internal val mutableVerifyResult = MutableLiveData<ConsumableEvent>()
    internal val mutableUpdateResult = MutableLiveData<ConsumableEvent>()
    internal val mutableErrorState = MutableLiveData<ConsumableEvent>()
    internal val mutableErrorEvent = MutableLiveData<TextContent>()
    internal val mutableResendResult = MutableLiveData<ConsumableEvent>()
    internal val mutableCountdown = MutableLiveData<ConsumableEvent>()
    internal val mutableMessageEvent = MutableLiveData<TextContent>()
    internal val mutableSuccessEvent = MutableLiveData<TextContent>()
    /**
     * Screens observe these read-only views; writes go through the internal mutable fields above.
     */
    val user: LiveData<User> = mutableUser
    val busy: LiveData<Boolean> = mutableBusy
    val sendOtpResult: LiveData<ConsumableEvent> = mutableSendOtpResult
    val navigation: LiveData<TextContent> = mutableNavigation
    val verifyResult: LiveData<ConsumableEvent> = mutableVerifyResult
    val updateResult: LiveData<ConsumableEvent> = mutableUpdateResult
    val errorState: LiveData<ConsumableEvent> = mutableErrorState
    val errorEvent: LiveData<TextContent> = mutableErrorEvent
    val resendResult: LiveData<ConsumableEvent> = mutableResendResult
    val countdown: LiveData<ConsumableEvent> = mutableCountdown
    val messageEvent: LiveData<TextContent> = mutableMessageEvent
    val successEvent: LiveData<TextContent> = mutableSuccessEvent

    var mobileInput = ""
    var lastSentNumber = ""
    var otpInput = ""
    var isVerified = false
    var isOtpSent = false
    var isBusy = false

    var sessionToken = ""
    var referenceNumber = ""

    val mobileField = FormField.Builder<CharSequence>(R.id.editTextMobile).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        // Eight digits starting with 8 or 9: 91234567 passes, while 61234567 and 9123456 fail.
        validators.add(RegexValidator("^([89])([0-9]){7}$"))
    }.build()

    init {
        attachRepositories(userProvider)
        initFormValidation(arrayOf<FormField<*>>(mobileField))

        // Mirrors every user emission so hasMobileChanged can compare against the stored mobile.
        mutableUser.addSource(userProvider.observeUser()) {
            mutableUser.value = it
        }
    }

    // Strips leading and trailing whitespace and control characters from the entered number
    fun trimMobile(): CharSequence = mobileField.value.toString().run {
        // Same rule as Java's String.trim: first walks forward past characters up to space (codes
        // 0 to 32), then the scan flips to walk last backward. Example: two spaces, 9123 4567 and
        // a tab give first 2 and drop the tab, leaving 9123 4567 with its inner space. Empty or
        // all-blank input ends with first past last and yields an empty string.
        var first = 0
        var last = length - 1
        var startFromEnd = false

        while (first <= last) {
            val c = get(if (startFromEnd) last else first)
            val match = c <= ' '

            if (!startFromEnd) {
                if (!match) {
                    startFromEnd = true
                } else {
                    first++
                }
            } else {
                if (match) {
                    last--
                } else {
                    break
                }
            }
        }

        subSequence(first, last + 1).toString()
    }

    /**
     * False until the user loads; compares with the raw field text, so a trailing space counts as
     * a change.
     */
    fun hasMobileChanged() = mutableUser.value?.let { it.mobile != mobileField.value?.toString() } ?: false
    /**
     * Needs both the typed number and the number last sent to be non-empty.
     */
    fun canSubmit() = mobileInput.isNotEmpty() && lastSentNumber.isNotEmpty()

    /** Non-MFA user: makes the typed number the user's ([UpdateNumberCoroutine]). */
    suspend fun sendOtp() = UpdateNumberCoroutine(this).run()

    /** Finds the user's active SMS authenticator ([SmsAuthenticatorFetch]). */
    suspend fun checkSmsAuthenticator() = SmsAuthenticatorFetch(this)()

    /**
     * Asks the sign-in service for an MFA token with the signed-in user's refresh token; it answers
     * mfa_required with the token, which the OTP steps send (kept in otpInput). The MFA buttons
     * follow busy.
     */
    suspend fun getMFAToken() {
        // Runs on the caller's dispatcher; only the LiveData writes below switch to main.
        val result = authRepository.postMfaChallengeToken(credentialsProvider.getCredentials().refreshToken)
        withContext(vmInjectionWrapper.dispatchers.main) {
            // Only an Error result carries the token, so a success lands in the general-error
            // branch.
            val token = (result as? ResourceV2.Error)?.error?.underlyingMfaToken
            if (token.isNullOrEmpty()) {
                MessageHelper.showMessage(0, 1, _generalError)
            } else {
                otpInput = token
            }
            // Busy clears on both branches, re-enabling the buttons.
            mutableBusy.value = false
        }
    }

    /** Sends the SMS challenge to the current number ([PostSmsChallengeOldNumber]). */
    fun postSmsChallengeOldNumber() = onIO { PostSmsChallengeOldNumber(this@UpdateNumberViewModel).run() }

    /** Sends the e-mail code ([SendEmailOtpJob]). */
    fun sendEmailOtp() = onIO { SendEmailOtpJob(this@UpdateNumberViewModel).run() }

    fun verifyPhoneOtp(otp: String) = onIO { verifyPhoneOtpAndResetSmsMfa(this@UpdateNumberViewModel, otp) }

    /**
     * Unlike verifyPhoneOtp this is not wrapped in onIO, so the helper starts on the caller's
     * thread.
     */
    fun verifyEmailOtp(otp: String) = verifyEmailOtpAndResetSmsMfa(otp)
}
