/*
 * Unwraps FCU list resources for a downstream collector.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class SuccessFcuListCollector(
    private val collector: FlowCollector<List<GetPairedFCUsResponse.FcuInfo>>
): FlowCollector<ResourceV2<List<GetPairedFCUsResponse.FcuInfo>>> {
    override suspend fun emit(value: ResourceV2<List<GetPairedFCUsResponse.FcuInfo>>) {
        // Any non-Success resource, and a Success with null data, is dropped silently; an empty
        // list still passes.
        if (value is ResourceV2.Success) value.data?.let { collector.emit(it) }
    }
}
