/*
 * Starts ARes authentication for a card by mapping each repository result into an
 * AresInitAuthResult, with a null ID or null HTML replaced by an empty string.
 */
package app.payment2

import app.payment.model.AresInitAuthResult
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

internal class AresInitAuthUseCaseImpl(private val api: PaymentRepository) : AresInitAuthUseCase {

    override fun initAuth(
        cardExternalId: String,
        paymentType: String
    ): Flow<ResourceV2<AresInitAuthResult>> {
        return api.getAresInitAuth(cardExternalId, paymentType).map {
            // This runs on every emission, success or error, before the result is inspected, so
            // auto-pay is switched off whenever the init-auth flow emits.
            api.setAutoPayEnabled(isEnabled = false)
            when (it) {
                is ResourceV2.Success -> {
                    val res = it.data
                    if (res != null) {
                        ResourceV2.Success(
                            AresInitAuthResult(
                                initAuthId = res.initAuthId.orEmpty(),
                                redirectHtml = res.redirectHtml.orEmpty()
                            )
                        )
                    } else {
                        // A success with no data becomes an error carrying a default
                        // ResourceError.
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> ResourceV2.Error(it.error)
            }
        }
    }
}
