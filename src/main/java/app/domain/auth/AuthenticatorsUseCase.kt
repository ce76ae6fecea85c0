package app.domain.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Whether the signed-in user has set up a second sign-in factor: an active MFA authenticator of
 * their own at the sign-in service (recovery codes do not count).
 */
class AuthenticatorsUseCase(private val auth0Api: Auth0Api) {

    /** Emits once: true when an active authenticator other than a recovery code is enrolled. */
    fun checkAuthenticators(accessToken: String): Flow<ResourceV2<Boolean>> = flow {
        when (val result = auth0Api.getAuthenticators(accessToken)) {
            is ResourceV2.Success -> emit(ResourceV2.Success(result.data.orEmpty().any { authenticator ->
                authenticator.active == true && authenticator.authenticatorType != TYPE_RECOVERY_CODE
            }))
            is ResourceV2.Error -> emit(result)
        }
    }

    private companion object {
        const val TYPE_RECOVERY_CODE = "recovery-code"
    }
}
