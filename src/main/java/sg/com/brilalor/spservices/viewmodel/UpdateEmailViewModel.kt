package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ConsumableEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.repository.UserRepository
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Update e-mail (UpdateEmailFragment, then UpdateEmailConfirmFragment and UpdateEmailSuccessFragment,
 * which share it through the activity): the new address typed, checked as an e-mail; Next goes on to
 * the confirm step when it is valid and not the current address; the confirm step sends it
 * ([updateEmail]) and the server keeps it pending until the user verifies it.
 */
class UpdateEmailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    private val userProvider: UserProvider,
    private val userRepository: UserRepository
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    /** Set by the first screen once it has run [initialize]. */
    var isInitialized = false

    /** The signed-in user, read at once. */
    val userSource: LiveData<User> = userProvider.observeUser()

    private val mutableUser = MediatorLiveData<User>()

    /** The signed-in user once [initialize] has run; the form starts with the current e-mail. */
    val userLiveData: LiveData<User> = mutableUser

    val emailInput = FormField.Builder<CharSequence>(R.id.editTextNewEmail).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*$"))
    }.build()

    private var isFormValid = false

    private val mutableNavigateToConfirm = MutableLiveData<ConsumableEvent>()
    val navigateToConfirmEvent: LiveData<ConsumableEvent> = mutableNavigateToConfirm

    private val mutableClose = MutableLiveData<ConsumableEvent>()
    val closeEvent: LiveData<ConsumableEvent> = mutableClose

    private val mutableFinish = MutableLiveData<ConsumableEvent>()
    val finishEvent: LiveData<ConsumableEvent> = mutableFinish

    private val mutableEmailUpdated = MutableLiveData<ConsumableEvent>()

    /** The server took the new e-mail (pending its verification). */
    val emailUpdatedEvent: LiveData<ConsumableEvent> = mutableEmailUpdated

    init {
        initFormValidation(arrayOf<FormField<*>>(emailInput))
    }

    /** Starts following the signed-in user. */
    fun initialize() {
        mutableUser.addSource(userSource) { mutableUser.value = it }
    }

    override fun formValidated(isValid: Boolean) {
        isFormValid = isValid
        super.formValidated(isValid)
    }

    /**
     * Next's check of the field is over ([loading] false): a valid address that is not the current
     * one goes on to the confirm step.
     */
    fun setLoading(loading: Boolean) {
        if (!loading && isFormValid && newEmail() != userSource.value?.email) {
            mutableNavigateToConfirm.value = ConsumableEvent()
        }
    }

    /** The new address as typed, without surrounding spaces. */
    fun newEmail(): String = emailInput.value?.toString()?.trim().orEmpty()

    /**
     * Sends the new address; on success [emailUpdatedEvent], else the error: an address another
     * account has gets its own message, others the server's.
     */
    fun updateEmail() {
        onIO {
            val result = userRepository.updateEmail(newEmail())
            withContext(vmInjectionWrapper.coroutineContext.main) {
                when (result) {
                    is ResourceV2.Success -> mutableEmailUpdated.value = ConsumableEvent()
                    is ResourceV2.Error -> if (!handleError(result.error)) {
                        _generalError.value = if (result.error.type == ResourceError.ErrorType.USER_EXISTS) {
                            TextContent(2131886985)
                        } else {
                            TextContent(result.error.message)
                        }
                    }
                }
            }
        }
    }
}
