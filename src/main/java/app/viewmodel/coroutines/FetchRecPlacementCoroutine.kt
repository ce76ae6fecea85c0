package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.RecPaymentViewModel

/**
 * The body of the REC payment screen's start-up job: the REC payment placement (banner), when the
 * placement service has one, goes to [RecPaymentViewModel.placementLiveData]; an error leaves it
 * empty. [continuation] is unused (the job starts fresh).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FetchRecPlacementCoroutine(
    model: RecPaymentViewModel,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    model.placementProvider.getPlacement(PlacementType.REC_PAYMENT).collect { result ->
        (result as? ResourceV2.Success)?.data?.let { model.placementLiveData.postValue(it) }
    }
}
