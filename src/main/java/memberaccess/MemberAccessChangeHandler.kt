package memberaccess

import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessDetails
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel

/**
 * The access choice of one member row ([details]) on the old manage access screen: the row in the
 * view model's pending list takes the chosen access, then [onAccessChanged] (the Save button) runs.
 */
class MemberAccessChangeHandler(
    private val viewModel: ManageMemberAccessViewModel,
    private val details: MemberAccessDetails,
    private val onAccessChanged: () -> Unit
) : (MemberAccessDetails, AccessType) -> Unit {

    override fun invoke(changed: MemberAccessDetails, accessType: AccessType) {
        viewModel.pendingItems.replaceAll { item ->
            if (item.data?.iamId == details.iamId) item.copy(data = changed.copy(accessType = accessType)) else item
        }
        onAccessChanged()
    }
}
