/*
 * Drives a form for linking a utilities account. It validates account-number, postal and NRIC
 * fields, sends a link request, and turns provider results into one-shot UI events. Two
 * MediatorLiveData sources added in the constructor do most of the work. The link-result source
 * posts the linked account on success, or, for errors that handleError does not take, a dialog or
 * a plain message chosen by feature toggles. The status source starts a utility-account fetch for
 * scoped users and reports whether verification succeeded. publishLinkOutcome serves the
 * already-linked case, and the remaining methods open web pages or clear the session.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.StringResolver
import app.analytics.TextContent
import app.billing.model.LinkFeedbackData
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import greenup.QuestDetailUseCase
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.GreenUpRepository
import app.util.UrlQueryUtils
import app.viewmodel.coroutines.FieldValidators
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.ForceLinkUtilityRequest
import sg.com.brilalor.spservices.api.request.LinkUtilityRequestV2
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.UtilitiesAccountResponseModel
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

open class UtilitiesViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    private val userProvider: UserProvider,
    private val appConfigManager: AppStateProvider,
    private val communityProvider: GreenUpRepository,
    private val questDetailUseCase: QuestDetailUseCase,
    private val featureToggleManager: FeatureToggleManager,
    private val utilitiesProvider: UtilitiesProvider,
    private val stringProvider: StringResolver
) : FormValidationViewModel(
    vmInjectionWrapper,
    formValidator
) {

    /**
     * Form fields for linking a utilities account.
     */
    val accountNumberField: FormField<CharSequence> =
        FieldValidators.textFieldBuilder(R.id.editTextAccountNumber).apply { validators.add(RegexValidator("[0-9]{9}[0-9-]$")) }.build()

    val postalField: FormField<CharSequence> =
        FieldValidators.textFieldBuilder(R.id.editTextPostal).run {
            // Six digits, as in 123456.
            validators.add(RegexValidator("[0-9]{6}"))
            build()
        }

    val nricField: FormField<CharSequence> =
        FieldValidators.lengthField(R.id.editTextNric, 4, 4)

    /**
     * Requests for utilities link.
     */
    var linkRequest: LinkUtilityRequestV2? = null
    var forceLinkRequest: ForceLinkUtilityRequest? = null

    /**
     * Set only when a pending link result succeeds with data.
     */
    private val accountState = MediatorLiveData<ContentEvent<UtilitiesAccountResponseModel>>()
    val accountStateLiveData: LiveData<ContentEvent<UtilitiesAccountResponseModel>> = accountState

    private val errorState = MutableLiveData<ContentEvent<LinkFeedbackData>>()
    val errorStateLiveData: LiveData<ContentEvent<LinkFeedbackData>> = errorState

    private val contactState = MutableLiveData<ContentEvent<ConsumableEvent>>()
    val contactStateLiveData: LiveData<ContentEvent<ConsumableEvent>> = contactState

    private val linkResultState = MutableLiveData<ContentEvent<ConsumableEvent>>()
    val linkResultStateLiveData: LiveData<ContentEvent<ConsumableEvent>> = linkResultState

    /**
     * Dialog and message states are alternatives. With the YCS link toggle on, failures go to
     * dialogState as LinkFeedbackData; otherwise they go to messageState as TextContent.
     */
    private val dialogState = MediatorLiveData<ContentEvent<LinkFeedbackData>>()
    val dialogStateLiveData: LiveData<ContentEvent<LinkFeedbackData>> = dialogState

    private val verifiedState = MediatorLiveData<ContentEvent<Boolean>>()
    val verifiedStateLiveData: LiveData<ContentEvent<Boolean>> = verifiedState

    private val messageState = MediatorLiveData<TextContent>()
    val messageStateLiveData: LiveData<TextContent> = messageState

    private val greenUpQuestState = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val greenUpQuestStateLiveData: LiveData<ContentEvent<GreenUpQuest>> = greenUpQuestState

    private val _refreshState = MutableLiveData<ConsumableEvent>()
    private val refreshState = MediatorLiveData<ConsumableEvent>()
    val refreshStateLiveData: LiveData<ConsumableEvent> = refreshState

    /**
     * Read once at construction, so later preference changes do not reach it.
     */
    val communityLinkUrl: String = appConfigManager.preferences.getString("community_config_link_utilities")

    init {
        // Initialize form validation with form fields.
        initFormValidation(arrayOf(accountNumberField, postalField, nricField))

        // Initialize repositories to work with.
        attachRepositories(userProvider, utilitiesProvider)

        // Null results and results that are not pending are ignored, so only pending results reach
        // the branches below.
        accountState.addSource(utilitiesProvider.observeLinkResult()) { resource ->
            if (resource?.isPending() != true) return@addSource

            // A success with data refreshes the quest details and posts the account. A success
            // without data reaches the final else and is dropped.
            if (resource.isSuccess() && resource.hasData()) {
                questDetailUseCase.refresh()
                accountState.setValue(ContentEvent(resource.data!!))
                return@addSource
            } else if (resource.isError()) {
                // An error with no error object stops here, as does one that handleError reports
                // as handled. Only the rest fall through to logging and the dialog or message.
                resource.error?.run {
                    if (handleError(this)) return@addSource
                } ?: return@addSource
            } else {
                return@addSource
            }

            // This point is reached only through the error branch above, whose error object was
            // non-null.
            val errorResource = resource.peekError()!!
            val errorMessage = "Unable link utility account with error type ${errorResource.type}"
            // Creates the shared LogDispatcher on first use. The second null check inside the lock
            // stops two threads from each creating one.
            val logDispatcher = LogDispatcher.instance ?: run {
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(
                "UtilitiesViewModel",
                errorMessage,
                LogLevel.ERROR
            )

            // Maps error types to scenarios: details invalid is 1, already linked is 2, commercial
            // account is 3, and any other type is -1, which uses the generic text.
            val errorScenario = when (errorResource.type) {
                ResourceError.ErrorType.ACCOUNT_DETAILS_INVALID -> 1
                ResourceError.ErrorType.ACCOUNT_ALREADY_LINKED -> 2
                ResourceError.ErrorType.LINK_COMMERCIAL_ACCOUNT -> 3
                else -> -1
            }

            // With this toggle on, the chosen LinkFeedbackData goes to dialogState. Scenario 2
            // yields null after publishLinkOutcome, so let sets nothing more. For example,
            // ACCOUNT_ALREADY_LINKED with force link off gives scenario 2, and publishLinkOutcome
            // posts the already-linked dialog with a forgot-password action.
            if (featureToggleManager.isYcsLinkAccountEnabled()) {
                when (errorScenario) {
                    1 -> {
                        LinkFeedbackData(
                            message = stringProvider.getString(R.string.utilities_error_account_details_message),
                            contactUs = stringProvider.getString(R.string.utilities_label_contact_us),
                            tryAgain = stringProvider.getString(R.string.utilities_button_try_again)
                        )
                    }
                    2 -> {
                        publishLinkOutcome()
                        null
                    }
                    3 -> {
                        when {
                            // The commercial-error toggle picks the access-limited dialog with a
                            // visit-webpage action. Without the toggle, the underlying error
                            // description is shown with contact-us and try-again, as for unmapped
                            // errors.
                            featureToggleManager.shouldDisplayCommercialLinkError() -> {
                                LinkFeedbackData(
                                    icon = R.drawable.ic_green_building,
                                    title = R.string.utilities_error_access_limited_title,
                                    message = stringProvider.getString(R.string.utilities_error_access_limited_message),
                                    tryAgain = stringProvider.getString(R.string.utilities_button_try_again),
                                    visitWebpage = stringProvider.getString(
                                        R.string.utilities_button_visit_webpage
                                    )
                                )
                            }
                            else -> {
                                LinkFeedbackData(
                                    message = errorResource.underlyingErrorDescription,
                                    contactUs = stringProvider.getString(R.string.utilities_label_contact_us),
                                    tryAgain = stringProvider.getString(R.string.utilities_button_try_again)
                                )
                            }
                        }
                    }
                    else -> {
                        LinkFeedbackData(
                            message = errorResource.underlyingErrorDescription,
                            contactUs = stringProvider.getString(R.string.utilities_label_contact_us),
                            tryAgain = stringProvider.getString(R.string.utilities_button_try_again)
                        )
                    }
                }?.let {
                    dialogState.setValue(ContentEvent(it))
                }
            } else {
                // Without the YCS toggle, the same scenarios become a TextContent for
                // messageState. It is built from a string resource or from the error's message.
                when (errorScenario) {
                    1 -> {
                        TextContent(R.string.message_utilities_error_account_details)
                    }
                    2 -> {
                        publishLinkOutcome()
                        null
                    }
                    3 -> {
                        when {
                            featureToggleManager.shouldDisplayCommercialLinkError() -> {
                                TextContent(R.string.utilities_error_access_limited_message)
                            }
                            else -> {
                                TextContent(errorResource.message)
                            }
                        }
                    }
                    else -> {
                        TextContent(errorResource.message)
                    }
                }?.let {
                    messageState.setValue(it)
                }
            }
        }

        // Follows the same pending and handleError rules as the link-result source. A pending
        // success is consumed and posts true; an error that handleError does not take posts false.
        verifiedState.addSource(userProvider.observeStatus()) { resource ->
            if (resource?.isPending() != true) return@addSource

            if (resource.isSuccess()) {
                resource.consume()
                (userProvider.observeUser().value)?.run {
                    // Fetches the utility account only when the current user has the uportal or
                    // RBAC scope. The true event below is posted without waiting for that fetch.
                    if (hasUportalScope() || hasRbacScope()) {
                        onIO { utilitiesProvider.fetchUtilityAccount() }
                    }
                }
                verifiedState.setValue(ContentEvent(true))
                return@addSource
            } else if (resource.isError()) {
                resource.error?.run {
                    if (handleError(this)) return@addSource
                } ?: return@addSource
            } else {
                return@addSource
            }

            verifiedState.setValue(ContentEvent(false))
        }
    }

    fun publishLinkOutcome() {
        // Force link takes priority: when its toggle is on, only linkResultState fires, whatever
        // the YCS toggle says. Otherwise the YCS toggle chooses between the dialog and the plain
        // message.
        if (featureToggleManager.isForceLinkEnabled()) {
            linkResultState.setValue(ContentEvent(ConsumableEvent()))
        } else if (featureToggleManager.isYcsLinkAccountEnabled()) {
            dialogState.setValue(
                ContentEvent(
                    LinkFeedbackData(
                        message = stringProvider.getString(R.string.utilities_error_account_already_linked_message),
                        contactUs = stringProvider.getString(R.string.utilities_label_sp_group_contact_us),
                        forgotPassword = stringProvider.getString(R.string.login_forgot_password)
                    )
                )
            )
        } else {
            messageState.setValue(
                TextContent(R.string.message_utilities_error_account_already_linked)
            )
        }
    }

    /**
     * Links the account that [linkRequest] names; the outcome comes through the provider's link
     * result (accountStateLiveData, dialogStateLiveData or messageStateLiveData).
     */
    fun linkAccount() {
        // Does nothing while linkRequest is null. The request is captured here, before the IO
        // block runs, so a later change to linkRequest does not affect this call.
        val request = linkRequest ?: return
        onIO { utilitiesProvider.linkAccount(request) }
    }

    /** The business portal, where business (commercial) accounts are managed. */
    fun openBusinessPortal() {
        navigateToWebView(appConfigManager.preferences.getString("urls_iam_sign_up_company"))
    }

    /**
     * An empty account-number field or an absent user still appends its parameter, with an empty
     * value. The page is titled with the contact-us label.
     */
    fun openContactUs() {
        // Links account number in request as query param.
        val params = Pair("utilitiesAccountNumber", accountNumberField.value?.toString().orEmpty())
        val url = UrlQueryUtils.appendQueryParam(
            appConfigManager.preferences.getString("urls_contact_us"), params
        )

        // Links user IAM ID as query param to web page.
        navigateToWebView(
            UrlQueryUtils.appendQueryParam(url, Pair("iamID",
                userProvider.observeUser().value?.id.orEmpty())),
                titleId = R.string.utilities_label_contact_us)
    }

    fun clearUserSession() {
        // Clears the utilities data first and then logs out.
        userManager.clearUtilitiesData()
        userManager.logout()
    }

}
