package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.api.NotificationApi
import sg.com.brilalor.spservices.api.response.RegisterNotificationTokenResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.NotificationSettingsResponseModel
import sg.com.brilalor.spservices.model.UpdatePushNotificationSetting
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The signed-in user's notification settings (`/notifications/v1/settings`) and the push token
 * registration, over [NotificationApi].
 */
class NotificationSettingsRepository(
    private val notificationApi: NotificationApi,
    dispatchers: CoroutineContext
) {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /** One load of the settings each time the flow is collected. */
    fun getNotificationSettings(): Flow<ResourceV2<NotificationSettingsResponseModel>> = flow {
        emit(notificationApi.getNotificationSettings())
    }

    /** Sends the changed settings in the background; nobody waits for the answer. */
    fun updateNotificationSettings(settings: List<UpdatePushNotificationSetting>) {
        scope.launch { notificationApi.updateNotificationSettings(settings) }
    }

    /**
     * Saves the settings and answers with the server's settings after the change; [ensureCompleted]
     * asks the server to complete what waits on the change (the mailing-list quest of GreenUP).
     */
    suspend fun saveNotificationSettings(
        settings: List<UpdatePushNotificationSetting>,
        ensureCompleted: Boolean
    ): ResourceV2<NotificationSettingsResponseModel> =
        notificationApi.updateNotificationSettings(settings, ensureCompleted)

    suspend fun registerNotificationToken(
        token: String,
        registrationId: String?
    ): ResourceV2<RegisterNotificationTokenResponse> =
        notificationApi.registerNotificationToken(token, registrationId)
}
