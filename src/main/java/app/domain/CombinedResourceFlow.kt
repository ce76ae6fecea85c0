package app.domain

import app.model2.PendingTask
import app.model2.PendingTaskType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sg.com.brilalor.spservices.model.meterreading.MeterReadingModel
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * The meter readings of the owned premises (one flow each, in the order of [premises]) merged into
 * one list of meter-reading tasks: a task for each premise whose latest submission period is open.
 */
class CombinedResourceFlow(
    sources: Array<Flow<ResourceV2<MeterReadingModel>>>,
    useCase: PendingTasksUseCaseImpl,
    premises: List<PremiseResponseModel>
) : Flow<ResourceV2<List<PendingTask>>> by combine(*sources, transform = { readings ->
    ResourceV2.Success(readings.withIndex().mapNotNull { (index, reading) ->
        (reading as? ResourceV2.Success)?.data?.takeIf { it.latestSubmissionPeriod?.withinPeriod == true }?.let {
            useCase.taskFactory.createTask(PendingTaskType.SUBMIT_METER_READING).apply { premiseId = premises[index].id }
        }
    })
})
