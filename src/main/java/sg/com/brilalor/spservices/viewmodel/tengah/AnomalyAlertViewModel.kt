/*
 * Builds the state behind a mobile-number form and mirrors the signed-in user into [user]. The
 * init block registers the user provider with the base class, hands [mobileField] to the base form
 * validation and forwards each user from the provider into [mutableUser].
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import app.analytics.TextContent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.viewmodel.coroutines.ViewModelDependencies
import brarodor.BaseMeterReadingViewModel
import app.repository.FcuRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

class AnomalyAlertViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    userProvider: UserProvider,
    internal val tengahProvider: FcuRepository,
) : BaseMeterReadingViewModel(vmInjectionWrapper, formValidator) {

    /**
     * Written only by the source added in init, so [user] reflects whatever the provider last
     * emitted and stays empty until it emits.
     */
    private val mutableUser = MediatorLiveData<User>()
    val user: LiveData<User> = mutableUser

    internal val mutableMessage = MediatorLiveData<ConsumableEvent>()
    val message: LiveData<ConsumableEvent> = mutableMessage

    /**
     * Mobile number [FormField]
     */
    val mobileField: FormField<CharSequence> = FormField.Builder<CharSequence>(R.id.editTextMobile).apply {
        defaultValue = ""
        rules.add(RequiredRule)
        // Accepts exactly eight digits whose first digit is 8 or 9: "91234567" passes, while
        // "61234567" (wrong first digit) and "9123456" (seven digits) fail.
        rules.add(RegexValidator("""^([89])([0-9]){7}$"""))
    }.build()

    internal val mutableEvent = MutableLiveData<TextContent>()
    val event: LiveData<TextContent> = mutableEvent


    init {
        // initialize repositories
        attachRepositories(userProvider)

        // track UI forms
        initFormValidation(arrayOf(mobileField))

        // listen to User provider
        (user as MediatorLiveData<User>).addSource(userProvider.observeUser()) {
            mutableUser.value = it
        }
    }
}
