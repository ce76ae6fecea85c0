package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.repository.ShareInvitesProvider
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R

/**
 * Add a member to a premise by e-mail (SHARE_ADD_MEMBER_ACTIVITY, ShareAddMemberFragment): the
 * e-mail field and its rules; the fragment sends the invite through [repository], and a success
 * of that request is passed on once as [successEvent] (an error shows its message).
 */
class ShareAddMemberViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val repository: ShareInvitesProvider
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    private val emailField = FormField.Builder<CharSequence>(R.id.editTextEmail).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*$"))
    }.build()

    init {
        initFormValidation(arrayOf<FormField<*>>(emailField))
    }

    /** The member's e-mail as typed. */
    private val mutableEmail = MutableLiveData<String>()
    val email: LiveData<String> = mutableEmail

    /**
     * The repository keeps its last result for the whole process, so only a result that follows a
     * loading seen here (a request of this screen) counts.
     */
    private var sending = false

    val successEvent: LiveData<ContentEvent<Unit>> = MediatorLiveData<ContentEvent<Unit>>().apply {
        addSource(repository.addMemberResult) { resource ->
            when {
                resource == null -> Unit
                resource.isLoading -> sending = true
                !sending -> Unit
                resource.isSuccess -> {
                    sending = false
                    value = ContentEvent(Unit)
                }
                resource.isError -> {
                    sending = false
                    _generalError.value = TextContent(resource.error?.message)
                }
            }
        }
    }

    override fun fieldValidated(fieldId: Int, isValid: Boolean) {
        if (fieldId == R.id.editTextEmail) mutableEmail.value = emailField.value?.toString()?.trim()
        super.fieldValidated(fieldId, isValid)
    }
}
