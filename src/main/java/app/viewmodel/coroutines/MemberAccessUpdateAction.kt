/*
 * Callback that replaces a member's entry in the view model's memberAccessItems, matched by iamId,
 * with a copy carrying the new access type, then calls onComplete.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessDetails
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModelV2

class MemberAccessUpdateAction(
    private val viewModel: ManageMemberAccessViewModelV2,
    private val onComplete: (() -> Unit)?
) : (MemberAccessDetails, AccessType) -> Unit {

    override fun invoke(member: MemberAccessDetails, latestAccessType: AccessType) {
        val updatedMemberIndex =
            viewModel.memberAccessItems.indexOfFirst { data -> data.data?.iamId == member.iamId }
        // With no matching iamId the list is left unchanged, yet onComplete below still runs.
        if (updatedMemberIndex >= 0) {
            viewModel.memberAccessItems[updatedMemberIndex] = viewModel.memberAccessItems[updatedMemberIndex].copy(
                    data = member.copy(accessType = latestAccessType)
            )
        }
        onComplete?.invoke()
    }

}
