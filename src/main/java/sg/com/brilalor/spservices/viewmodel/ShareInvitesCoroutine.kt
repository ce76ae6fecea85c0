package sg.com.brilalor.spservices.viewmodel

import app.domain.SharedPremiseRepository

class ShareInvitesCoroutine(
    private val inviteController: SharedPremiseRepository
) {
    suspend operator fun invoke() {
        // Nothing is returned; this wrapper only triggers the refresh.
        inviteController.refreshSharedPremises()
    }
}
