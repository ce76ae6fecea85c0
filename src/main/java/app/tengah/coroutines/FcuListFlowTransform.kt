/*
 * Adapts a flow of FCU list resources into a function that pushes only successful, non-null lists
 * to a given collector; CheckDeviceListJob wraps it in a flow builder.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class FcuListFlowTransform(
    private val flow: Flow<ResourceV2<List<GetPairedFCUsResponse.FcuInfo>>>
) {
    suspend operator fun invoke(collector: FlowCollector<List<GetPairedFCUsResponse.FcuInfo>>) {
        flow.collect(SuccessFcuListCollector(collector))
    }
}
