package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.domain.SharedPremiseRepository
import app.repository.ShareInvitesProvider
import app.share.SharePremiseModel
import app.ui.items.PremiseSharingItem
import app.viewmodel.coroutines.ViewModelDependencies
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * Add a member to a premise (SHARE_ADD_MEMBER_ACTIVITY): the premises the user may share (owned,
 * active, with a free place) to choose from, the member's e-mail, and the share itself, whose
 * result is [addMemberResult].
 */
class ShareAddMemberQRCodeViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val repository: ShareInvitesProvider,
    private val sharePremiseManager: SharedPremiseRepository,
) : BaseViewModel(vmInjectionWrapper) {

    /** The premises to choose from; the chosen one is [sharePremise]. */
    @JvmField
    val listItems = MutableLiveData<List<PremiseSharingItem>>()

    val memberEmail = MutableLiveData<String>()

    /** The premise the member joins (preset from the screen's premise id, or chosen in the list). */
    var sharePremise: SharePremiseModel? = null
        private set

    val addMemberResult: LiveData<Resource<ResponseBody>> get() = repository.addMemberResult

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
