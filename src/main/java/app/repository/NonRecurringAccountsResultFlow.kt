package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The account numbers that have no recurring payment yet, as the payment service lists them;
 * errors pass through with their ResourceError.
 */
class NonRecurringAccountsResultFlow(private val source: Flow<ResourceV2<List<String>>>) :
    Flow<ResourceV2<List<String>?>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<List<String>?>>) {
        source.collect {
            collector.emit(
                when (it) {
                    is ResourceV2.Success -> ResourceV2.Success(it.data?.filter { number -> number.isNotBlank() })
                    is ResourceV2.Error -> ResourceV2.Error(it.error)
                }
            )
        }
    }
}
