/*
 * Edits the signed-in user's display name: the user is mirrored from userProvider, the name field
 * is validated as a form, and updateDisplayName sends the trimmed value through userRepository.
 * The result comes back through the repository's shared resource LiveData, which is observed for
 * the view model's whole life and detached in onCleared. hasPendingUpdate ties that stream to this
 * screen's own request.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ObservedValueReceiver
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver
import app.analytics.TextContent
import app.repository.UserRepository
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class UpdateDisplayNameViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    private val appConfigManager: AppStateProvider,
    private val userProvider: UserProvider,
    private val userRepository: UserRepository,
    private val utilitiesProvider: UtilitiesProvider
) : FormValidationViewModel(vmInjectionWrapper, formValidator), ObservedValueReceiver<Resource<*>> {

    /**
     * Set only between updateDisplayName and the first non-loading resource after it, so results
     * of other callers sharing userRepository are ignored.
     */
    private var hasPendingUpdate = false
    private val mutableUser = MediatorLiveData<User>()
    private val mutableSaveResult = MutableLiveData<ConsumableEvent>()
    private val mutableMessage = MediatorLiveData<String>()
    private val mutableUpdateResult = MutableLiveData<ConsumableEvent>()
    val user: LiveData<User> = mutableUser
    val saveResult: LiveData<ConsumableEvent> = mutableSaveResult
    val message: LiveData<String> = mutableMessage
    val updateResult: LiveData<ConsumableEvent> = mutableUpdateResult
    private val mutableError = MutableLiveData<TextContent>()
    val error: LiveData<TextContent> = mutableError

    private val mutableTitle = MediatorLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val displayNameField = FormField.Builder<CharSequence>(R.id.editTextDisplayName).apply {
        defaultValue = ""

        validators.add(RequiredRule)
        // The pattern is anchored only at the start and checks the untrimmed field; surrounding
        // spaces are removed later in updateDisplayName.
        validators.add(RegexValidator("^[a-zA-Z0-9]{1,30}"))
    }.build()

    /**
     * Kept in a field so the very instance added in init can be removed in onCleared.
     */
    private val resourceObserver: Observer<Resource<*>> = ViewModelObserver(this)

    init {
        mutableUser.addSource(userProvider.observeUser()) {
            mutableUser.value = it
        }

        // observeForever has no lifecycle owner, so without the removal in onCleared the
        // repository would keep calling this cleared view model.
        userRepository.resource.observeForever(resourceObserver)

        initFormValidation(arrayOf<FormField<*>>(displayNameField))
    }

    /** Sends the typed name to the server; [onObservedValue] passes its result on. */
    fun updateDisplayName() {
        // Raised before the request starts so its result is not dropped by onObservedValue.
        hasPendingUpdate = true
        val name = displayNameField.value.toString().trim()
        onIO { userRepository.updateDisplayName(name) }
    }

    /**
     * The repository's last change: only the result of this screen's own request counts, a
     * success once as [updateResult], a failure as [error].
     */
    override fun onObservedValue(value: Resource<*>) {
        // Example: loading then success posts one updateResult; a later success with the flag down
        // is ignored.
        if (!hasPendingUpdate || value.isLoading) return
        hasPendingUpdate = false
        if (value.isSuccess) {
            mutableUpdateResult.value = ConsumableEvent()
        } else {
            mutableError.value = TextContent(value.error?.message)
        }
    }

    override fun onCleared() {
        userRepository.resource.removeObserver(resourceObserver)

        super.onCleared()
    }
}
