/*
 * Sends a share-member request through the repository and turns the outcome into view-model state.
 * On failure it tracks the failure and exposes the error message as a general error. On each
 * success it tracks the success and then either publishes the shared email or fires a success
 * event and reloads the members. AddMemberYcsCoroutine wraps this call as a suspend block that
 * takes a CoroutineScope.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

internal suspend fun ShareAddMemberQRCodeViewModel.addMemberYcs(shareAddMemberYcs: ShareAddMemberYcs, fromAddMember: Boolean) {
    val resultFlow = repository.addMemberYcs(shareAddMemberYcs).handleErrorAndEmptyBody {
        trackFailureResultEvent("Add Member Selected Premise")
        _generalError.value = TextContent(it.message)
    }
    resultFlow.collect {
        trackSuccessResultEvent("Add Member Selected Premise")
        // The email is published only when the share-premises toggle is on and the call did not
        // come from the add-member flow; in every other case the success event fires first and the
        // member reload follows.
        if (vmInjectionWrapper.featureToggleManager.isSharePremisesEnabled() && !fromAddMember) {
            sharedEmailSource.value = shareAddMemberYcs.sharedUserEmail
        } else {
            successEvent.value = ContentEvent(Unit)
            onIO {
                refreshPremiseMembers()
            }
        }
    }
}

/**
 * Adds [shareAddMemberYcs] on [viewModel] as a coroutine block (BaseViewModel.onMain);
 * [fromAddMember] as in addMemberYcs. [completion] is unused.
 */
internal class AddMemberYcsCoroutine(
    private val viewModel: ShareAddMemberQRCodeViewModel,
    private val shareAddMemberYcs: ShareAddMemberYcs,
    private val fromAddMember: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addMemberYcs(shareAddMemberYcs, fromAddMember)
}
