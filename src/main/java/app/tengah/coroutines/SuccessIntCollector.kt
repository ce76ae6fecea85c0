/*
 * Unwraps integer resources, passing only a Success's non-null data to the wrapped collector and
 * silently dropping everything else.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.resource.ResourceV2

class SuccessIntCollector(private val collector: FlowCollector<Int>): FlowCollector<ResourceV2<Int>> {
    override suspend fun emit(value: ResourceV2<Int>) {
        if (value is ResourceV2.Success) value.data?.let { collector.emit(it) }
    }
}
