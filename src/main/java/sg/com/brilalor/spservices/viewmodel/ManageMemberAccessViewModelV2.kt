/*
 * Keeps an editable copy of a premise's member-access rows and compares it with the rows first
 * loaded to decide whether saving is allowed. It then sends the edits to the shared-account
 * repository. The screen fills originalMemberAccessItems and memberAccessItems, changes rows
 * through updateMemberAccessItem and asks canSave. It then calls one of the two update methods,
 * whose results reach messageEvent or the inherited general error through onSaved.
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
import sg.com.brilalor.spservices.model.utility.MemberAccessDetails
import sg.com.brilalor.spservices.model.ycs.SharedUserAccessYcs
import sg.com.brilalor.spservices.model.ycs.UpdateAccountStatus
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.utility.MemberViewType

class ManageMemberAccessViewModelV2(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val sharedAccountAccessRepository: SharedAccountAccessRepository,
    val stringProvider: StringResolver
) : BaseViewModel(viewModelInjectionWrapper) {

    val messageEvent = MutableLiveData<ConsumableEvent>()
    val messageEventLiveData: LiveData<ConsumableEvent> = messageEvent
    /**
     * Snapshot that edits are compared against; null counts as an empty list.
     */
    var originalMemberAccessItems : List<MemberAccessItem>? = null
    /**
     * Working rows, changed in place; updateMemberAccessItem does not set memberAccessItemsState.
     */
    val memberAccessItems = ArrayList<MemberAccessItem>()
    val memberAccessItemsState = MutableLiveData<List<MemberAccessItem>>()
    val memberAccessItemsStateLiveData: LiveData<List<MemberAccessItem>> = memberAccessItemsState;

    // True when a member's access type differs from its original value
    fun hasChanges(): Boolean {
        // Only MEMBER_ACCESS_DETAIL rows count, on both sides. For each original row, any current
        // row with the same iamId but a different access type gives true. Members found only in
        // the current list add no change. For example, original A FULL against current A with
        // another type gives true.
        return originalMemberAccessItems.orEmpty().filter {
            it.type == MemberViewType.MEMBER_ACCESS_DETAIL
        }.map {
            it.data
        }.any { item ->

           memberAccessItems.filter {
               it.type == MemberViewType.MEMBER_ACCESS_DETAIL
           }.map {
               it.data
           }.forEach {
               if (item?.iamId == it?.iamId) {
                   if (item?.accessType != it?.accessType) {
                       return@any true
                   }
               }
           }

            return@any false
        }
    }

    /** Save is open once a member's access differs from what was loaded. */
    fun canSave(): Boolean = hasChanges()

    /** A member row's new access ([accessType]; REMOVE takes the member out on save). */
    fun updateMemberAccessItem(details: MemberAccessDetails, accessType: AccessType) {
        // Every row whose iamId matches is replaced by a copy carrying the passed details with the
        // new access type. indexOf finds the first equal row, so equal duplicates are replaced one
        // after another. If no row matches, the list stays unchanged.
        memberAccessItems.filter { it.data?.iamId == details.iamId }.forEach { item ->
            memberAccessItems[memberAccessItems.indexOf(item)] = item.copy(data = details.copy(accessType = accessType))
        }
    }

    /** Saves the changed rows and removes [removedIds] of the premise [premiseId]; [messageEvent] when done. */
    suspend fun updateMembersAccess(changedItems: List<MemberAccessItem>, premiseId: String, removedIds: List<String>) {
        // Rows without data are skipped. Only FULL becomes true; any other access type, REMOVE
        // included, is sent as false.
        val users = changedItems.mapNotNull { it.data }.map { SharedUserAccess(it.iamId, it.accessType == AccessType.FULL) }
        sharedAccountAccessRepository.updateMemberAccess(removedIds, MemberAccessRequest(SharedResourceAccessDetail(premiseId, users)))
            .collect { onSaved(it) }
    }

    /** The same for an account-based share ([accountNo]), through the shared-account service. */
    suspend fun updateMembersAccessByAccountNo(changedItems: List<MemberAccessItem>, removedIds: List<String>, accountNo: String?) {
        // Changed rows go by invitationId, and each removed id is added as a DELETED entry after
        // them. For example, two changes and one removal give three entries.
        val accesses = changedItems.mapNotNull { it.data }.map { SharedUserAccessYcs(it.invitationId, it.accessType == AccessType.FULL) } +
            removedIds.map { SharedUserAccessYcs(it, status = UpdateAccountStatus.DELETED.value) }
        // The second argument is true only when at least one member is being removed.
        sharedAccountAccessRepository.updateAccountAccess(UpdateSharedAccountAccess(accountNo, accesses), removedIds.isNotEmpty())
            .collect { onSaved(it) }
    }

    /**
     * Success sets a Unit message event and Error the inherited general error text; other result
     * kinds are ignored. setValue needs the main thread, so collection must happen there.
     */
    private fun onSaved(result: ResourceV2<*>) {
        when (result) {
            is ResourceV2.Success -> messageEvent.value = ContentEvent(Unit)
            is ResourceV2.Error -> _generalError.value = TextContent(result.error?.message)
        }
    }
}
