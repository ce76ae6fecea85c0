/*
 * Builds the Flexigo website URL from a signed token fetched for the user's customer category.
 * Users who accepted terms are tagged "CCU" when any premise on their utility account passes
 * hasCoolingAndSharedOwner, and "SP" otherwise, including when no account data is loaded. All
 * other users are tagged "Others". Each token emission is mapped to a URL, and repository errors
 * are passed through unchanged.
 */
package ev

import app.domain.AppStateProvider
import app.repository.FlexigoSignTokenRepository
import app.utility.hasCoolingAndSharedOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.ev.FlexigoSignTokenRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class FlexigoRedirectUseCaseImpl(
    private val utilitiesProvider: UtilitiesProvider,
    private val userProvider: UserProvider,
    private val flexigoRepository: FlexigoSignTokenRepository,
    private val appConfigManager: AppStateProvider
): FlexigoRedirectUseCase {

    override fun getFlexigoRedirectUrl(): Flow<ResourceV2<String>> {

        val hasAcceptedTerms = userProvider.hasAcceptedTerms()

        val flexRequest = if (userProvider.hasAcceptedTerms()) {
            val accountInfo = utilitiesProvider.getUtilityAccount().value?.peekData()
            val isCCU = accountInfo?.premises?.any { hasCoolingAndSharedOwner(it) } ?: false
            FlexigoSignTokenRequest(
                "flexigo.sg",
                if (isCCU) "CCU" else "SP")
        } else {
            FlexigoSignTokenRequest(
                "flexigo.sg",
                "Others")
        }

        return flexigoRepository.getFlexigoSignedToken(hasAcceptedTerms, flexRequest).map {
            when(it) {
                is ResourceV2.Success -> {
                    val token = it.data
                    // The base URL is read from preferences on every emission; a null or empty
                    // token yields that URL alone, and any other token is appended as the
                    // session_id query parameter.
                    val urlRoute = token?.takeIf { value -> value.isNotEmpty() }?.let { sessionToken ->
                        "${appConfigManager.preferences.getString("urls_flexigo_website")}?session_id=$sessionToken"
                    } ?: appConfigManager.preferences.getString("urls_flexigo_website")
                    ResourceV2.Success(urlRoute)
                }
                is ResourceV2.Error -> {
                    ResourceV2.Error(error = it.error)
                }
            }
        }
    }
}
