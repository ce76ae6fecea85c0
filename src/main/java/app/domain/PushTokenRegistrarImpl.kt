/*
 * Registers the device's notification token with the notification settings repository, sending the
 * previously stored registration id, and saves the id that comes back in app storage.
 * registerStoredToken gets the token through the trace config manager's callback and drops null or
 * blank tokens. The request runs in a coroutine on the io context in an instance-owned scope.
 */
package app.domain

import app.datastore.AppStorage
import app.repository.NotificationSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.trace.TraceConfigManager
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PushTokenRegistrarImpl constructor(
    private val notificationApi: NotificationSettingsRepository,
    private val tokenStore: AppStorage,
    private val traceConfigManager: TraceConfigManager,
    private val coroutineContext: CoroutineContext
    ) : PushTokenRegistrar {

    /**
     * Fetches the notification Token and then calls [registerNotificationToken] with it when it isn't blank
     */
    override fun registerStoredToken() {
        traceConfigManager.fetchToken {
            it?.let { token ->
                if (token.isNotBlank()) {
                    registerNotificationToken(token)
                }
            }
        }
    }

    /**
     * Registers notification Token and stores the returned registration id
     */
    override fun registerNotificationToken(token: String) {
        // Each call starts its own request, so overlapping calls may finish in any order and the
        // last success decides the stored id.
        scope.launch(coroutineContext.io) {
            when (val result = notificationApi.registerNotificationToken(
                token,
                tokenStore.getNotificationRegistrationId()
            )) {
                is ResourceV2.Success -> {
                    // A success without data stores an empty id, while errors leave the stored id
                    // as it was.
                    tokenStore.setNotificationRegistrationId(result.data?.registrationId.orEmpty())
                }
                else -> {
                }
            }
        }
    }

    /**
     * SupervisorJob keeps one failed registration from cancelling the scope, so later calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext.main)
}
