/*
 * Wraps the notification endpoints of the authenticated MuleSoft Retrofit service behind simple
 * calls. It covers fetching in-app notifications, marking them read, registering and removing the
 * device's push token, and reading and updating push settings. Most methods suspend until the
 * service's asynchronous result is ready and return the `ResourceV2` it yields.
 * `markNotificationAsRead` instead hands back the service's `Flow` for the caller to collect.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.request.MarkNotificationReadRequest
import sg.com.brilalor.spservices.api.request.RegisterNotificationTokenRequest
import sg.com.brilalor.spservices.api.response.RegisterNotificationTokenResponse
import sg.com.brilalor.spservices.model.InAppNotificationsResponseModel
import sg.com.brilalor.spservices.model.NotificationSettingsResponseModel
import sg.com.brilalor.spservices.model.UpdateNotifSettingsRequestModel
import sg.com.brilalor.spservices.model.UpdatePushNotificationSetting
import sg.com.brilalor.spservices.model.resource.ResourceV2

class NotificationApi(
    retrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {

    /**
     * Both services are created from the same interface, one from the public endpoint builder and
     * one from the authenticated endpoint builder.
     */
    private val publicApiService = retrofitBuilder.buildPublicEndpoint()
        .create(NotificationApiService::class.java)
    private val authenticatedApiService = retrofitBuilder.buildAuthEndpoint()
        .create(NotificationApiService::class.java)

    suspend fun getNotifications(): ResourceV2<InAppNotificationsResponseModel> {
        return authenticatedApiService.getNotificationsAsync().await()
    }

    /**
     * Targets a single notification by its `id` and the `event` being recorded. The call runs only
     * when the caller collects the returned Flow, unlike the suspend methods here.
     */
    fun markNotificationAsRead(id: String, event: String): Flow<ResourceV2<ResponseBody>> {
        return authenticatedApiService.markNotificationAsRead(
            MarkNotificationReadRequest(id, event)
        )
    }

    /**
     * Takes no ids and sends no body from here, so which notifications are affected is decided by
     * the service.
     */
    suspend fun markNotificationsRead(): ResourceV2<ResponseBody> {
        return authenticatedApiService.markNotificationRead().await()
    }

    /**
     * Registers the device's push token for this app; [registrationId] is the one the last
     * registration returned, null or empty the first time.
     */
    suspend fun registerNotificationToken(
        token: String,
        registrationId: String?
    ): ResourceV2<RegisterNotificationTokenResponse> {
        // The application id and environment are fixed constants, so every registration from this
        // build is reported under the same app and the production environment.
        return authenticatedApiService.registerNotificationTokenAsync(
            RegisterNotificationTokenRequest(
                APPLICATION_ID, ENVIRONMENT, token, registrationId
            )
        ).await()
    }

    /** Removes the push registration [registrationId] (made by [registerNotificationToken]). */
    suspend fun unregisterNotificationToken(registrationId: String): ResourceV2<ResponseBody> {
        return authenticatedApiService.deleteNotificationTokenAsync(registrationId).await()
    }

    suspend fun getNotificationSettings(): ResourceV2<NotificationSettingsResponseModel> {
        return authenticatedApiService.getNotificationSettingsAsync().await()
    }

    /**
     * `ensureCompleted` defaults to false and is forwarded unchanged in the request model next to
     * the settings list. The response is the settings model, the same type that
     * `getNotificationSettings` returns.
     */
    suspend fun updateNotificationSettings(
        settings: List<UpdatePushNotificationSetting>,
        ensureCompleted: Boolean = false
    ): ResourceV2<NotificationSettingsResponseModel> {
        return authenticatedApiService.updateNotificationSettingsAsync(UpdateNotifSettingsRequestModel(settings, ensureCompleted)).await()
    }

    private companion object {
        const val APPLICATION_ID = "sg.com.brilalor.spservices"
        const val ENVIRONMENT = "production"
    }
}
