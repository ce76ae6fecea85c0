package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.net.Uri
import app.analytics.TextContent
import app.analytics.StringResolver
import app.domain.FirebaseDynamicLinkService
import app.domain.SharedPremiseRepository
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.share.ShareMemberModel
import app.share.SharePremiseInformationModel
import app.repository.ShareInvitesProvider
import app.share.SharePremiseModel
import app.ui.items.PremiseSharingItem
import app.viewmodel.coroutines.AddMemberYcsCoroutine
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ShareAddMemberQrHandler
import app.viewmodel.coroutines.ViewModelDependencies
import dialog.DialogConfig
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs

/**
 * Add a member to a premise (SHARE_ADD_MEMBER_ACTIVITY): the premises the user may share (owned,
 * active, with a free place) to choose from, the member's e-mail (its field validated here), and
 * the share itself, whose result is [addMemberResult]. From a member's own link (external_user/...,
 * [shareMemberEvent]), or their QR code (a dynamic link, looked up to that link first), the member
 * is added to the chosen premise by IAM id ([pendingMember]).
 */
class ShareAddMemberQRCodeViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val repository: ShareInvitesProvider,
    private val sharePremiseManager: SharedPremiseRepository,
    val resources: StringResolver,
    private val dynamicLinks: FirebaseDynamicLinkService,
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    private val emailField = FormField.Builder<CharSequence>(R.id.editTextEmailMember).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*$"))
    }.build()

    init {
        initFormValidation(arrayOf<FormField<*>>(emailField))
    }

    override fun fieldValidated(fieldId: Int, isValid: Boolean) {
        if (fieldId == R.id.editTextEmailMember) memberEmail.value = emailField.value?.toString()?.trim()
        super.fieldValidated(fieldId, isValid)
    }

    /** The premises to choose from; the chosen one is [sharePremise]. */
    @JvmField
    val listItems = MutableLiveData<List<PremiseSharingItem>>()

    val memberEmail = MutableLiveData<String>()

    /** The premise the member joins (preset from the screen's premise id, or chosen in the list). */
    var sharePremise: SharePremiseModel? = null

    val addMemberResult: LiveData<Resource<ResponseBody>> get() = repository.addMemberResult

    /** The premise the member joins, as the link handler reads it. */
    val premise: SharePremiseModel? get() = sharePremise

    /** Its id; the premise the add-member action preselects. */
    val premiseId: String? get() = sharePremise?.premiseId

    val sharedPremiseRepository: SharedPremiseRepository get() = sharePremiseManager

    /** The shared premise list, as the add-member action reads the user's premises. */
    val premiseRepository: SharedPremiseRepository get() = sharePremiseManager

    /** The member read from a link or QR code, with the premises to share with them. */
    val shareMemberEvent = MutableLiveData<ContentEvent<SharePremiseInformationModel>>()

    /** The member read from a scanned code: the add-member screen goes on to add them. */
    val memberActionEvent: LiveData<ContentEvent<SharePremiseInformationModel>> get() = shareMemberEvent

    /** The add-member screen's scan button: the scanner opens. */
    val openQrScanEvent = MutableLiveData<ContentEvent<Unit>>()

    val mutableShowDialogEvent = MutableLiveData<ContentEvent<DialogConfig>>()
    val updateShowDialogEvent: LiveData<ContentEvent<DialogConfig>> get() = mutableShowDialogEvent
    val showDialogEvent: LiveData<ContentEvent<DialogConfig>> get() = mutableShowDialogEvent

    val mutableSelectPremiseEvent = MutableLiveData<ContentEvent<SharePremiseInformationModel>>()
    val updateSelectPremiseEvent: LiveData<ContentEvent<SharePremiseInformationModel>> get() = mutableSelectPremiseEvent

    val showListDialogEvent = MutableLiveData<ContentEvent<DialogConfig>>()

    /** The member being added by the Jarvis call (its masked e-mail kept for the success screen). */
    var pendingMember: ShareAddMember? = null

    /** The member being added to a YCS account. */
    var pendingYcsMember: ShareAddMemberYcs? = null

    /**
     * The member of the last add whose masked e-mail the success screen shows; an add by e-mail
     * (whose reply carries no member) leaves it empty, and the typed e-mail is shown.
     */
    var memberResult: ShareMemberModel? = null

    /** The YCS member of the last add by e-mail. */
    var ycsMemberResult: ShareAddMemberYcs? = null

    /** The shared e-mail of a YCS member added with the flag on. */
    val sharedEmailSource = MutableLiveData<String>()

    val successEvent = MutableLiveData<ContentEvent<Unit>>()

    /** Whether a Jarvis add of this screen is under way (its loading was seen). */
    private var sending = false

    /**
     * The member was added: a YCS add ([successEvent]), or the result of a Jarvis call of this
     * screen, by e-mail or for [pendingMember] (the repository keeps its last result for the whole
     * process, so only a result that follows a loading seen here counts).
     */
    val addMemberSuccessEvent: LiveData<ContentEvent<Unit>> = MediatorLiveData<ContentEvent<Unit>>().apply {
        addSource(successEvent) { value = it }
        addSource(repository.addMemberResult) { resource ->
            when {
                resource == null -> Unit
                resource.isLoading -> sending = true
                !sending -> Unit
                resource.isSuccess -> {
                    sending = false
                    pendingMember = null
                    value = ContentEvent(Unit)
                }
                resource.isError -> {
                    sending = false
                    pendingMember = null
                    _generalError.value = TextContent(resource.error?.message)
                }
            }
        }
    }

    private val premisesObserver = Observer<Resource<List<SharedPremiseModel>>> { res ->
        if (res != null && res.isSuccess) onPremises(res.peekData().orEmpty())
    }
    private var observing = false

    /** Lists the shareable premises, [premiseId] (if any) chosen. */
    fun loadPremises(premiseId: String?) {
        premiseId?.let { id -> sharePremise = SharePremiseModel(id, "", true) }
        if (!observing) {
            observing = true
            sharePremiseManager.getSharedPremises().observeForever(premisesObserver)
        }
    }

    /** Lists [premises] to choose from (the selected one chosen). */
    fun loadPremises(premises: List<SharePremiseModel>) {
        sharePremise = premises.firstOrNull { it.isSelected }
        listItems.value = premises.map { PremiseSharingItem(it) { model -> select(model) } }
    }

    /** The premises the user may share (owned, active, with a free place), from the shared premise list. */
    fun getUPortalPremisesFromDb(repository: SharedPremiseRepository): List<SharePremiseModel> =
        repository.getSharedPremises().value?.takeIf { it.isSuccess }?.peekData().orEmpty()
            .filter { it.active && it.me.isOwner && it.currentMembersSize < it.maxUsers }
            .map { SharePremiseModel(it.premiseId, it.fullAddress) }

    /** The user lacks the utilities account scope: the dialog's button closes it. */
    fun onUportalAccessDialogConfirmed() = Unit

    /** The YCS account number of [premiseId], when it is a YCS account. */
    fun toYcsPremise(premiseId: String?): String? = sharePremiseManager.getSharedPremises().value?.peekData()
        ?.firstOrNull { it.premiseId == premiseId }?.accountNo

    /** Whether the chosen premise is a YCS account. */
    fun isYcs(): Boolean = toYcsPremise(sharePremise?.premiseId) != null

    fun isYcsPremise(): Boolean = isYcs()

    fun getYcBillingAccountNo(premiseId: String?): String? = toYcsPremise(premiseId)

    /** Adds [model] to its YCS account, as the add-member screen does. */
    fun addYcsMember(model: ShareAddMemberYcs) {
        ycsMemberResult = model
        onMain(block = AddMemberYcsCoroutine(this, model, true, null))
    }

    /** The scanned text is looked up as a dynamic link; a failed lookup ends in [onInvalidCode]. */
    fun onQRScanned(qrValue: String) {
        dynamicLinks.withCallbacks(Uri.parse(qrValue.trim()), { onInvalidCode() }, ShareAddMemberQrHandler(this))
    }

    /** The link or code read is not a member's code: the scan ends in a message. */
    fun onInvalidCode() {
        mutableShowDialogEvent.value = ContentEvent(
            DialogConfig(
                R.drawable.fail_2_240_px,
                resources.getString(R.string.oops),
                resources.getString(R.string.share_add_member_qr_invalid),
                resources.getString(R.string.ok)
            )
        )
    }

    private fun onPremises(premises: List<SharedPremiseModel>) {
        val chosen = sharePremise?.premiseId
        val shareable = premises.filter { it.active && it.me.isOwner && it.currentMembersSize < it.maxUsers }
        shareable.firstOrNull { it.premiseId == chosen }?.let { sharePremise = SharePremiseModel(it.premiseId, it.fullAddress, true) }
        listItems.value = shareable.map {
            PremiseSharingItem(SharePremiseModel(it.premiseId, it.fullAddress, it.premiseId == chosen)) { model -> select(model) }
        }
    }

    fun select(model: SharePremiseModel) {
        sharePremise = model.copy(isSelected = true)
        listItems.value = listItems.value.orEmpty().map { item ->
            PremiseSharingItem(item.model.copy(isSelected = item.model.premiseId == model.premiseId), item.onSelected)
        }
    }

    /** The add-member screen's scan button (its data binding's click). */
    fun onShareClicked() {
        openQrScanEvent.value = ContentEvent(Unit)
    }

    override fun onCleared() {
        if (observing) sharePremiseManager.getSharedPremises().removeObserver(premisesObserver)
        super.onCleared()
    }
}
