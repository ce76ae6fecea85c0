/*
 * Sets a shared user's status to active or deleted with an API put; an error posts either the max
 * premise message or a general error, and a success either runs activation and the failed
 * migration check or reloads the invites list.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.postIntEvent
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.ycs.UpdateAccountStatus
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel
import sg.com.brilalor.spservices.viewmodel.ShareInvitesViewModel

suspend fun ShareInvitesViewModel.updateStatusBySharedUserYcs(
    sharedUserId: String,
    isActiveStatus: Boolean
) {
    val statusState =
        (if (isActiveStatus) UpdateAccountStatus.ACTIVE else UpdateAccountStatus.DELETED).value

    handleErrorAndEmptyBody(
        api.put(
            UpdateSharedAccountStatusModel(
                sharedUserId,
                statusState
            ),
            false
        )
    ) {
        // Only MAX_PREMISE_JOIN gets the dedicated string resource; every other error type passes
        // its own message as TextContent.
        if (it.type == ResourceError.ErrorType.MAX_PREMISE_JOIN) {
            R.string.max_premise_error_message.postIntEvent(messageEvent)
        } else {
            _generalError.n(TextContent(it.message))
        }
    }.collect {
        if (isActiveStatus) {
            vmInjectionWrapper.activationActivityLD.h()
            accountUtils.checkFailedMigration()
        } else {
            fetchInvitesList()
        }
        // Set after either branch, on every successful emission.
        hideEmptyInvites = true
    }
}
