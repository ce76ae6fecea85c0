package app.repository

import sg.com.brilalor.spservices.model.account.SmsChallengeOldNumberResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** Sends an SMS challenge to the authenticator [oldPhoneNumber] (its id) with the MFA [token]. */
class SendSmsMfaChallengeToOldNumberJob(
    private val repo: AuthRepository,
    private val token: String,
    private val oldPhoneNumber: String
) {
    suspend fun run(): ResourceV2<SmsChallengeOldNumberResponseModel> =
        repo.auth0Api.challengeSms(token, oldPhoneNumber)
}
