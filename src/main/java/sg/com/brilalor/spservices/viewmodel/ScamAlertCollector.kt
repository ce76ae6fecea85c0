/*
 * Collects placement results for the scam-alert check and passes the first placement's first text
 * creative to the view model. It does so only when that creative has a non-empty title or
 * description. Non-success results, empty lists and blank creatives produce no event.
 */
package sg.com.brilalor.spservices.viewmodel

import app.event.ContentEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.TextCreative
import sg.com.brilalor.spservices.model.resource.ResourceV2

internal class ScamAlertCollector (private val model: ManagePaymentViewModel) :
    FlowCollector<ResourceV2<List<Placement>>> {

    override suspend fun emit(value: ResourceV2<List<Placement>>) {
        // Any result that is not a success casts to null, so nothing further is emitted.
        val resource = value as? ResourceV2.Success<List<Placement>>
        val textCreative = resource?.data?.firstOrNull()?.content?.firstOrNull()?.textCreative
        val validTextCreative: TextCreative? = textCreative?.takeIf { it.title.isNullOrEmpty().not() || it.description.isNullOrEmpty().not() }?.let { textCreative }

        // Sets the value directly, which LiveData allows only on the main thread; checkScamAlert
        // collects inside onMain.
        validTextCreative?.let { model._textCreative.value = ContentEvent(it) }
    }
}
