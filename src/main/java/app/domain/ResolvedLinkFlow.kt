/*
 * Wraps a reopen-attribute result flow so that each item is checked on its way to the downstream
 * collector. collect hands the source a private collector that maps each value and forwards it,
 * keeping the source's order and emitting exactly one result per source item.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.dynamiclink.DynamicLinkReopenAttributeResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Passes on reopen-attribute results, turning a success without a resolved link into an error.
 */
internal class ResolvedLinkFlow(private val source: Flow<ResourceV2<DynamicLinkReopenAttributeResponse>>) :
    Flow<ResourceV2<DynamicLinkReopenAttributeResponse>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<DynamicLinkReopenAttributeResponse>>) {
        return source.collect(ResolvedLinkCollector(collector))
    }

    private class ResolvedLinkCollector(
        private val collector: FlowCollector<ResourceV2<DynamicLinkReopenAttributeResponse>>
    ) : FlowCollector<ResourceV2<DynamicLinkReopenAttributeResponse>> {

        override suspend fun emit(value: ResourceV2<DynamicLinkReopenAttributeResponse>) {
            val result = when (value) {
                is ResourceV2.Success -> {
                    // Only null and empty are rejected, so "" becomes an error while a blank " "
                    // still passes as a success.
                    if (!value.data?.resolvedLink.isNullOrEmpty())
                        ResourceV2.Success(value.data)
                    else
                        ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(value.error)
            }
            collector.emit(result)
        }
    }

}
