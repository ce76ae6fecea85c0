/*
 * Turns an upstream flow of notification-settings responses into a flow of just the settings list,
 * and keeps errors as errors. The flow is cold. Each call to collect subscribes upstream with a
 * new wrapping collector. That collector converts every element and passes it straight on, so
 * there is exactly one output per input, in the same order.
 */
package app.notification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.NotificationSetting
import sg.com.brilalor.spservices.model.NotificationSettingsResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Maps [NotificationSettingsResponseModel] results to the [NotificationSetting] list they carry.
 */
class NotificationSettingsFlow(
    private val upstream: Flow<ResourceV2<NotificationSettingsResponseModel>>
) : Flow<ResourceV2<List<NotificationSetting>>> {

    /**
     * A new wrapper is made for each collection, so no state is shared between collectors.
     */
    override suspend fun collect(
        collector: FlowCollector<ResourceV2<List<NotificationSetting>>>
    ) = upstream.collect(NotificationSettingsCollector(collector))

    class NotificationSettingsCollector(
        private val collector: FlowCollector<ResourceV2<List<NotificationSetting>>>
    ) : FlowCollector<ResourceV2<NotificationSettingsResponseModel>> {
        override suspend fun emit(value: ResourceV2<NotificationSettingsResponseModel>) {
            val setting: ResourceV2<List<NotificationSetting>> = when (value) {
                is ResourceV2.Error -> ResourceV2.Error(value.error)
                is ResourceV2.Success -> {
                    // A success with no body becomes an error with a default ResourceError, so
                    // Success(null) emits Error(ResourceError()).
                    if (value.data == null) ResourceV2.Error(ResourceError())
                    else {
                        val notifSettings = value.data!!.notifSettings
                        ResourceV2.Success<List<NotificationSetting>>(notifSettings)
                    }
                }
            }
            collector.emit(setting)
        }
    }
}
