/*
 * Adapts a flow of reverse-geocoding responses into a flow of single sites. It emits exactly one
 * result for each upstream result, in the same order.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.HwGeoCodingResponse
import sg.com.brilalor.spservices.model.HwSite
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * A Flow that maps reverse geocoding results from a source to the first returned [HwSite]
 */
class ReversedGeoCodingFlow(
    private val source: Flow<ResourceV2<HwGeoCodingResponse?>>
) : Flow<ResourceV2<HwSite?>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<HwSite?>>) {
        source.collect { result ->
            val resource = when (result) {
                is ResourceV2.Success -> {
                    val sites = result.data?.sites
                    // A Success needs return code "0" and at least one site. For example, code "0"
                    // with a null or empty site list, or any other code with sites, yields a
                    // default error. When it passes, only the first site is kept.
                    if ("0" == result.data?.returnCode && (sites?.size ?: 0) > 0) {
                        val site = sites?.first()
                        ResourceV2.Success(site)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    // Upstream errors keep their original error object.
                    ResourceV2.Error(result.error)
                }
            }
            // Emitting inside the source's collect block keeps one output per input and suspends
            // the source while the collector is busy.
            collector.emit(resource)
        }
    }
}
