/*
 * Builds a single access update request for an account from the kept members and the removed
 * invitation ids, then sends it through the repository. Each emission of the result fires the
 * access-updated event through UpdateAccessCollector.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.ycs.SharedUserAccessYcs
import sg.com.brilalor.spservices.model.ycs.UpdateAccountStatus
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModelV2

class UpdateMemberAccessTask(
    private val items: List<MemberAccessItem>,
    private val removedIds: List<String>,
    private val viewModel: ManageMemberAccessViewModelV2,
    private val accountId: String
) {
    suspend fun run() {
        val accessList = ArrayList<SharedUserAccessYcs>()
        // Each kept member becomes an entry with its invitation id and a flag that is true only
        // when accessType is FULL; a member with null data gives an empty id and false.
        val updated = items.map {
            SharedUserAccessYcs(
                it.data?.invitationId ?: "",
                it.data?.accessType == AccessType.FULL
            )
        }
        accessList.addAll(updated)
        // Removed ids are appended after the updates with the deleted status, and hasRemoved tells
        // the repository whether any exist.
        val deleted = removedIds.map { SharedUserAccessYcs(it, status = UpdateAccountStatus.DELETED.value) }
        accessList.addAll(deleted)
        viewModel.handleErrorAndEmptyBody(
            viewModel.memberAccessRepository
                .updateMemberAccess(UpdateSharedAccountAccess(accountId, accessList), hasRemoved = removedIds.isNotEmpty())
        )
            .collect(UpdateAccessCollector(viewModel))
    }
}
