/*
 * Sends an invitation for memberEmail on the given premise through the repository, then records a
 * failure or success analytics event under one shared label and passes on either the error message
 * or the email.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

internal suspend fun ShareAddMemberQRCodeViewModel.addMemberJarvisCoroutine(premiseId: String, memberEmail: String, notifyMember: Boolean) {
    val action = "Add Member Selected Premise"
    return handleErrorAndEmptyBody(repository.sendInvitation(ShareAddMember(premiseId, memberEmail, "",notifyMember))) {
            trackFailureResultEvent(action)
            _generalError.n(TextContent(it.message))
        }
        .collect {
            trackSuccessResultEvent(action)
            successEvent.n(memberEmail)
        }
}
