/*
 * Same adapter as FcuListFlowTransform but for integer resources, forwarding only successful,
 * non-null values to the given collector via SuccessIntCollector.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ResourceSuccessIntFlow(
    private val flow: Flow<ResourceV2<Int>>
) {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        flow.collect(SuccessIntCollector(collector))
    }
}
