/*
 * Sends member-access edits for a shared premise or account to the shared-account repository, and
 * turns each emitted result into a success event or a general error. Both update methods build a
 * request from the changed rows. Each collects the repository flow in the caller's coroutine and
 * sends every emission through onSaved.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.domain.SharedAccountAccessRepository
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.analytics.TextContent
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.SharedResourceAccessDetail
import sg.com.brilalor.spservices.model.SharedUserAccess
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.ycs.SharedUserAccessYcs
import sg.com.brilalor.spservices.model.ycs.UpdateAccountStatus
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import app.ui.adapter.MemberAccessRowItem
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.utility.MemberAccessItem

class ManageMemberAccessViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val sharedAccountAccessRepository: SharedAccountAccessRepository,
    val stringProvider: StringResolver
) : BaseViewModel(viewModelInjectionWrapper) {


    var memberAccessItems: List<MemberAccessItem>? = null

    val memberRows = MutableLiveData<List<MemberAccessRowItem>>()
    val memberRowsLiveData: LiveData<List<MemberAccessRowItem>> = memberRows

    val messageEvent = MutableLiveData<ConsumableEvent>()
    val messageEventLiveData: LiveData<ConsumableEvent> = messageEvent

    val pendingItems = ArrayList<MemberAccessItem>()


    /** Saves the changed rows and removes [removedIds] of the premise [premiseId]; [messageEvent] when done. */
    suspend fun updateMembersAccess(changedItems: List<MemberAccessItem>, premiseId: String, removedIds: List<String>) {
        // Rows without data are dropped. FULL maps to true and every other access type to false.
        // For example, A FULL, B other and C without data give [A true, B false].
        val users = changedItems.mapNotNull { it.data }.map { SharedUserAccess(it.iamId, it.accessType == AccessType.FULL) }
        sharedAccountAccessRepository.updateMemberAccess(removedIds, MemberAccessRequest(SharedResourceAccessDetail(premiseId, users)))
            .collect { onSaved(it) }
    }

    /** The same for an account-based share ([accountNo]), through the shared-account service. */
    suspend fun updateMembersAccessByAccountNo(changedItems: List<MemberAccessItem>, removedIds: List<String>, accountNo: String?) {
        // Changed rows are keyed by invitationId here, not iamId, and each removed id is appended
        // as a DELETED entry. For example, one change plus ids x and y give three entries.
        val accesses = changedItems.mapNotNull { it.data }.map { SharedUserAccessYcs(it.invitationId, it.accessType == AccessType.FULL) } +
            removedIds.map { SharedUserAccessYcs(it, status = UpdateAccountStatus.DELETED.value) }
        // The flag tells the repository whether any removal is part of the request.
        sharedAccountAccessRepository.updateAccountAccess(UpdateSharedAccountAccess(accountNo, accesses), removedIds.isNotEmpty())
            .collect { onSaved(it) }
    }

    /**
     * Success sets a Unit event and Error the inherited _generalError text; any other result kind
     * changes nothing. Both use setValue, so the flow must be collected on the main thread.
     */
    private fun onSaved(result: ResourceV2<*>) {
        when (result) {
            is ResourceV2.Success -> messageEvent.value = ContentEvent(Unit)
            is ResourceV2.Error -> _generalError.value = TextContent(result.error?.message)
        }
    }
}
