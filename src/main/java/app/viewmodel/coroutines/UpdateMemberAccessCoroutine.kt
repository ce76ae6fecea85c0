/*
 * Sends one access update for an account. It lists the kept members first and the removed user ids
 * after them, then installs the view model's snackbar event for each successful emission from the
 * repository.
 */
package app.viewmodel.coroutines

import app.databinding.install
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.ycs.SharedUserAccessYcs
import sg.com.brilalor.spservices.model.ycs.UpdateAccountStatus
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel

suspend fun updateMemberAccessYcs(
    memberAccessItems: List<MemberAccessItem>,
    removedUserIds: List<String>,
    viewModel: ManageMemberAccessViewModel,
    accountNum: String
) {

    val sharedUserAccessYcs = mutableListOf<SharedUserAccessYcs>().apply {
        addAll(memberAccessItems.map { user ->
            SharedUserAccessYcs(
                invitationId = user.data?.invitationId ?: "",
                fullAccess = when (user.data?.accessType) {
                    AccessType.FULL -> true
                    else -> false
                })
        })
        // Removed ids are sent as entries carrying the DELETED status value.
        addAll(removedUserIds.map { id ->
            SharedUserAccessYcs(id,
                accountStatus = UpdateAccountStatus.DELETED.value)
        })
    }

    viewModel.handleErrorAndEmptyBody(viewModel.accountRepository.updateAccess(
        UpdateSharedAccountAccess(
            accountNum,
            sharedUserAccessYcs
        ),
        removedUserIds.isNotEmpty()
    )).collect {
        viewModel.snackbarEvent.install()
    }
}
