/*
 * Checks a promo code for the selected external ID through the profile repository. It writes each
 * result into promoData and recomputes the price summary after every write.
 */
package app.viewmodel.coroutines

import app.rec.order.PromoCodeModel
import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel

class PromoCodeValidator(
    private val viewModel: RecPurchaseViewModel,
    private val promoCode: String
) {
    suspend fun validate() {
        // With no selected external ID, nothing is fetched and promoData is left unchanged.
        val externalId = viewModel.getSelectedExternalId() ?: return
        val flow = viewModel.handleErrorAndEmptyBody(
            viewModel.profileRepository.fetchProfile(externalId, promoCode)
        ) { error ->
            viewModel.trackFailureResultEvent(
                "My Green Credits - Promo Code",
                "error_message" to "$promoCode - ${error.message}"
            )
            // The error callback tracks the failure with the code and error message. It then
            // stores a model built from the code and a fixed string resource, so the summary still
            // updates.
            val description = viewModel.stringProvider.getString(2131887439)
            viewModel.promoData.value = PromoCodeModel(promoCode, true, false, description, null)
            viewModel.updatePriceSummary()
        }
        flow.collect { value ->
            viewModel.promoData.value = value
            viewModel.updatePriceSummary()
        }
    }
}
