package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel

/**
 * Looks up again whether invites wait for the user (manage utilities' pending invites link).
 */
class FetchInvitesListCoroutine(private val viewModel: ManageUtilitiesViewModel) {
    operator fun invoke() {
        viewModel.loadPendingInvites()
    }
}
