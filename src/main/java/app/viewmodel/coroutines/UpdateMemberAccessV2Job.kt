/*
 * Suspending job that builds a member-access request from the given items and sends it for the
 * listed accounts. Each item becomes a shared-user entry whose flag is true only when its access
 * type is FULL. The request runs inside the view model's onMain block. A true result emits a
 * navigation event and false notifies a general error.
 */
package app.viewmodel.coroutines

import event.notify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.SharedResourceAccessDetail
import sg.com.brilalor.spservices.model.SharedUserAccess
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModelV2
import util.emit

class UpdateMemberAccessV2Job(
    val items: List<MemberAccessItem>,
    val resourceId: String,
    val viewModel: ManageMemberAccessViewModelV2,
    val accountIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val accessDetail = SharedResourceAccessDetail(
            resourceId,
            items.map {
                // An item with no data yields an empty ID and a false flag rather than being
                // dropped.
                SharedUserAccess(it.data?.iamId ?: "", it.data?.accessType == AccessType.FULL)
            })
        val request = MemberAccessRequest(accessDetail)
        viewModel.onMain {
            viewModel.handleErrorAndEmptyBody(viewModel.repository.updateMemberAccess(accountIds, request)).collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    if (value) {
                        viewModel.navigationEvent.emit()
                    } else {
                        viewModel._generalError.notify()
                    }
                }
            })
        }
    }
}
