package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.TextContent
import app.analytics.StringResolver
import app.domain.SharedPremiseRepository
import app.event.ContentEvent
import app.event.MessageHelper
import app.share.SharePremiseInformationModel
import app.repository.ShareInvitesProvider
import app.share.SharePremiseModel
import app.ui.items.PremiseSharingItem
import app.viewmodel.coroutines.ViewModelDependencies
import dialog.DialogConfig
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs

/**
 * Add a member to a premise (SHARE_ADD_MEMBER_ACTIVITY): the premises the user may share (owned,
 * active, with a free place) to choose from, the member's e-mail, and the share itself, whose
 * result is [addMemberResult]. From a member's own link or QR code (external_user/...,
 * [shareMemberEvent]), the member is added to the chosen premise by IAM id ([pendingMember]).
 */
class ShareAddMemberQRCodeViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val repository: ShareInvitesProvider,
    private val sharePremiseManager: SharedPremiseRepository,
    val resources: StringResolver,
) : BaseViewModel(vmInjectionWrapper) {

    /** The premises to choose from; the chosen one is [sharePremise]. */
    @JvmField
    val listItems = MutableLiveData<List<PremiseSharingItem>>()

    val memberEmail = MutableLiveData<String>()

    /** The premise the member joins (preset from the screen's premise id, or chosen in the list). */
    var sharePremise: SharePremiseModel? = null
        private set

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

    val mutableShowDialogEvent = MutableLiveData<ContentEvent<DialogConfig>>()
    val updateShowDialogEvent: LiveData<ContentEvent<DialogConfig>> get() = mutableShowDialogEvent

    val mutableSelectPremiseEvent = MutableLiveData<ContentEvent<SharePremiseInformationModel>>()
    val updateSelectPremiseEvent: LiveData<ContentEvent<SharePremiseInformationModel>> get() = mutableSelectPremiseEvent

    val showListDialogEvent = MutableLiveData<ContentEvent<DialogConfig>>()

    /** The member being added by the Jarvis call (its masked e-mail kept for the success screen). */
    var pendingMember: ShareAddMember? = null

    /** The member being added to a YCS account. */
    var pendingYcsMember: ShareAddMemberYcs? = null

    /** The shared e-mail of a YCS member added with the flag on. */
    val sharedEmailSource = MutableLiveData<String>()

    val successEvent = MutableLiveData<ContentEvent<Unit>>()

    /**
     * The member was added: a YCS add ([successEvent]), or the result of the Jarvis call that
     * follows [pendingMember] (the repository keeps its last result for the whole process).
     */
    val addMemberSuccessEvent: LiveData<ContentEvent<Unit>> = MediatorLiveData<ContentEvent<Unit>>().apply {
        addSource(successEvent) { value = it }
        addSource(repository.addMemberResult) { resource ->
            when {
                resource == null || resource.isLoading || pendingMember == null -> Unit
                resource.isSuccess -> {
                    pendingMember = null
                    value = ContentEvent(Unit)
                }
                resource.isError -> {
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

    /** The link or code read is not a member's code. */
    fun onInvalidCode() = MessageHelper.showMessage(0, 1, _generalError)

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

    /** Shares the chosen premise with the typed e-mail. */
    fun onShareClicked() {
        val premise = sharePremise ?: return
        val email = memberEmail.value?.trim().orEmpty()
        if (email.isEmpty()) return
        repository.postAddMember(ShareAddMember(premise.premiseId, email))
    }

    override fun onCleared() {
        if (observing) sharePremiseManager.getSharedPremises().removeObserver(premisesObserver)
        super.onCleared()
    }
}
