package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.model.BundleData
import app.model.Label
import app.repository.AuthRepository
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.SignUpSubmitter
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData

/**
 * The sign-up screens (SignUpFragment, SignUpEmailConfirmFragment, SignUpSuccessFragment), one
 * instance for the hosting activity: the form's values and rules, the e-mail the user confirms,
 * the sign-up itself (SignUpSubmitter, the sign-in service's sign-up through [authRepository]) and
 * the messages it ends with.
 */
class SignUpViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val authRepository: AuthRepository
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    val appConfigManager: AppStateProvider
        get() = vmInjectionWrapper.appConfigManager

    private val emailInput = FormField.Builder<CharSequence>(R.id.editTextEmail).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*$"))
    }.build()

    /** At least eight characters, as the sign-in service asks of a new password. */
    private val passwordInput = FormField.Builder<CharSequence>(R.id.editTextPassword).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^.{8,}$"))
    }.build()

    private val fullNameInput = FormField.Builder<CharSequence>(R.id.editTextFullName).apply {
        defaultValue = ""
        validators.add(RequiredRule)
    }.build()

    /** A Singapore mobile number: eight digits starting with 8 or 9. */
    private val mobileInput = FormField.Builder<CharSequence>(R.id.editTextMobile).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^([89])([0-9]){7}$"))
    }.build()

    /** Optional; letters and digits when given. */
    private val referralCodeInput = FormField.Builder<CharSequence>(R.id.editTextReferralCode).apply {
        validators.add(RegexValidator("^[A-Za-z0-9]*$"))
        applyRules()
    }.build()

    init {
        initFormValidation(arrayOf<FormField<*>>(emailInput, passwordInput, fullNameInput, mobileInput, referralCodeInput))
    }

    val emailField = SignUpValue({ emailInput.value?.toString().orEmpty().trim() }) { emailInput.value = it }
    val passwordField = SignUpValue({ passwordInput.value?.toString().orEmpty() }) { passwordInput.value = it }
    val fullNameField = SignUpValue({ fullNameInput.value?.toString().orEmpty().trim() }) { fullNameInput.value = it }
    val mobileNumberField = SignUpValue({ mobileInput.value?.toString().orEmpty().trim() }) { mobileInput.value = it }
    val mobileField get() = mobileNumberField
    val referralCodeField = SignUpValue<String?>({ referralCodeInput.value?.toString()?.trim() }) { referralCodeInput.value = it }

    private var marketingConsent = false
    val marketingConsentField = SignUpValue({ marketingConsent }) { marketingConsent = it }

    /** The e-mail the user goes on with (SignUpFragment's next); the confirmation screen shows it. */
    private val mutableEmail = MutableLiveData<String>()
    val email: LiveData<String> = mutableEmail
    val emailLiveData: LiveData<String> get() = email

    /** The form is done: the e-mail confirmation screen follows. */
    private val mutableNextStep = MutableLiveData<ContentEvent<String>>()
    val nextStepEvent: LiveData<ContentEvent<String>> = mutableNextStep

    val submitEvent = SignUpInput<String> { value ->
        mutableEmail.value = value
        mutableNextStep.value = ContentEvent(value)
    }

    /** The user went on from the form (tracked by whoever observes it). */
    val installEvent = MutableLiveData<ConsumableEvent>()

    /** A referral's code and referrer's name, for the form to fill in and lock. */
    private val mutableReferralShare = MutableLiveData<ContentEvent<ReferralShareMetaData>>()
    val referralShareEvent: LiveData<ContentEvent<ReferralShareMetaData>> = mutableReferralShare
    val referralCodeEvent = SignUpInput<ContentEvent<ReferralShareMetaData>> { mutableReferralShare.value = it }

    /** An invitee's e-mail (share invite), for the form to fill in and lock. */
    val inviteeEvent = MutableLiveData<ContentEvent<String>>()
    val shareEmailEvent: LiveData<ContentEvent<String>> get() = inviteeEvent

    val signUpSuccess = MutableLiveData<ConsumableEvent>()

    /** Why the sign-up failed (e-mail already used, the service's message ...). */
    val errorMessage = MutableLiveData<TextContent>()
    val error: LiveData<TextContent> get() = errorMessage

    /** The account exists but waits for its e-mail to be verified. */
    val verificationMessage = MutableLiveData<TextContent>()
    val requiresVerification: LiveData<TextContent> get() = verificationMessage

    /** Signs the user up with what the form holds. */
    fun submit() {
        onIO { SignUpSubmitter(this@SignUpViewModel).submit() }
    }

    /**
     * After a sign-up from an invite or a referral: the log-in, with the new user's e-mail filled in
     * (LoginActivity's ShareReceiverEmail).
     */
    fun navigateToPostSignUp() {
        val extras = hashMapOf("sg.com.brilalor.spservices.ShareReceiverEmail" to emailField.value)
        navigate(Label(ScreenRoutes.LOGIN_ACTIVITY, BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)))
    }
}

/** A value of the sign-up form as the screens read and set it; the text fields keep theirs in the form validator. */
class SignUpValue<T>(private val read: () -> T, private val write: (T) -> Unit) {
    var value: T
        get() = read()
        set(newValue) = write(newValue)
}

/** What a sign-up screen hands the view model (on the main thread). */
class SignUpInput<T>(private val onValue: (T) -> Unit) {
    fun emit(value: T) = onValue(value)
}
