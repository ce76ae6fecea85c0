package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.FormValidationViewModel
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
    formValidator: FormValidator?,
    private val authRepository: AuthRepository,
    private val userProvider: UserProvider,
    private val credentialsProvider: CredentialsStore
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    private val mutableUser = MediatorLiveData<User>()
    private val mutableBusy = MutableLiveData<Boolean>()
    private val mutableSendOtpResult = MutableLiveData<ConsumableEvent>()
    private val mutableNavigation = MutableLiveData<TextContent>()
    private val mutableVerifyResult = MutableLiveData<ConsumableEvent>()
    private val mutableUpdateResult = MutableLiveData<ConsumableEvent>()
    private val mutableErrorState = MutableLiveData<ConsumableEvent>()
    private val mutableErrorEvent = MutableLiveData<TextContent>()
    private val mutableResendResult = MutableLiveData<ConsumableEvent>()
    private val mutableCountdown = MutableLiveData<ConsumableEvent>()
    private val mutableMessageEvent = MutableLiveData<TextContent>()
    private val mutableSuccessEvent = MutableLiveData<TextContent>()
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
        // Accepts exactly 8 digits starting with 8 or 9. For example, "91234567" passes, while
        // "71234567" and "9123456" fail.
        validators.add(RegexValidator("^([89])([0-9]){7}$"))
    }.build()

    init {
        attachRepositories(userProvider)
        // mobileField is declared above this block, so it is already built here. Moving the
        // declaration below init would hand over an unset field.
        initFormValidation(mobileField)

        mutableUser.addSource(userProvider.observeUser()) {
            mutableUser.value = it
        }
    }

    // Strips leading and trailing whitespace and control characters from the entered number
    fun trimMobile(): CharSequence = mobileField.value.toString().run {
        // Works like String.trim: chars up to ' ' are cut from both ends and inner ones are kept.
        // For example, "  9123 4567\n" becomes "9123 4567".
        var first = 0
        var last = length - 1
        var startFromEnd = false

        while (first <= last) {
            val c = get(if (startFromEnd) last else first)
            // Covers the space and control chars below U+0020 only. Other Unicode spaces such as
            // U+00A0 are kept.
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

        // For empty or all-blank input, first ends at last + 1, so the result is "".
        subSequence(first, last + 1).toString()
    }

    /**
     * Gives false until a user is loaded. It compares the raw, untrimmed field, so " 91234567"
     * counts as changed from "91234567".
     */
    fun hasMobileChanged() = mutableUser.value?.let { it.mobile != mobileField.value?.toString() } ?: false
    /**
     * Reads mobileInput and lastSentNumber, not mobileField, so a valid field alone does not
     * enable submit.
     */
    fun canSubmit() = mobileInput.isNotEmpty() && lastSentNumber.isNotEmpty()
}
