/*
 * Turns each payables response into a list of at most two pending tasks, created by the use case's
 * task factory: one for payables owned by the user and one for payables that are not. Every
 * upstream value yields exactly one Success downstream, so errors never reach the collector as
 * errors.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.PendingTask
import app.model2.PendingTaskType
import sg.com.brilalor.spservices.api.response.payment.PayablesV3
import sg.com.brilalor.spservices.api.response.payment.isValid
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Flow that maps the payables of the source Flow into outstanding bill tasks
 */
class OutstandingBillsFlow(
    private val source: Flow<ResourceV2<PayablesV3>>,
    private val useCase: PendingTasksUseCaseImpl
) : Flow<ResourceV2.Success<List<PendingTask>>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2.Success<List<PendingTask>>>) {
        val flowCollector = OutstandingBillsCollector(collector, useCase)
        source.collect(flowCollector)
    }

    /**
     * Collector that emits the outstanding bill tasks to the downstream Flow Collector
     */
    class OutstandingBillsCollector(
        private val collector: FlowCollector<ResourceV2.Success<List<PendingTask>>>,
        private val useCase: PendingTasksUseCaseImpl
    ) : FlowCollector<ResourceV2<PayablesV3>> {

        override suspend fun emit(value: ResourceV2<PayablesV3>) {
            // Any value that is not a success, such as an error, maps to an empty success list.
            val result = when (value) {
                is ResourceV2.Success -> ResourceV2.Success(
                    buildList {
                        // A payable counts only if it is non-null and valid and its isOwner
                        // matches; a null isOwner matches neither check. For example, one valid
                        // owned payable and one valid non-owned payable give OUTSTANDING_PAYMENT
                        // then OUTSTANDING_POB.
                        if (value.data?.payables.orEmpty().any { it != null && it.isOwner == true && it.isValid() }) {
                            add(useCase.taskFactory.createTask(PendingTaskType.OUTSTANDING_PAYMENT))
                        }
                        if (value.data?.payables.orEmpty().any { it != null && it.isOwner == false && it.isValid() }) {
                            add(useCase.taskFactory.createTask(PendingTaskType.OUTSTANDING_POB))
                        }
                    }
                )
                else -> ResourceV2.Success(emptyList<PendingTask>())
            }

            collector.emit(result)
        }
    }
}
