/*
 * Collects the placement flow for the recurring-payment success slot and posts each successful
 * placement that carries data to placementState.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel

internal suspend fun RecPaymentResultViewModel.recPaymentBannerJob() {
    // Results that are not ResourceV2.Success, or that have null data, are skipped without posting
    // anything.
    this.placementProvider.getPlacement(PlacementType.REC_PAYMENT_SUCCESS).collect {
        (it as? ResourceV2.Success<Placement>)?.data?.let { placement ->
            this.placementState.postValue(placement)
        }
    }
}
