package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.request.MarkNotificationReadRequest
import sg.com.brilalor.spservices.api.request.RegisterNotificationTokenRequest
import sg.com.brilalor.spservices.api.response.RegisterNotificationTokenResponse
import sg.com.brilalor.spservices.model.InAppNotificationsResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Every method here uses the service built by buildAuthEndpoint. The suspend methods await the
 * deferred result before returning.
 */
class NotificationApi(
    retrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {

    private val publicApiService = retrofitBuilder.buildPublicEndpoint()
        .create(NotificationApiService::class.java)
    private val authenticatedApiService = retrofitBuilder.buildAuthEndpoint()
        .create(NotificationApiService::class.java)

    suspend fun getNotifications(): ResourceV2<InAppNotificationsResponseModel> {
        return authenticatedApiService.getNotificationsAsync().await()
    }

    /**
     * Returns a Flow instead of suspending, unlike the other calls here, so the caller decides
     * when to collect it.
     */
    fun markNotificationAsRead(id: String, event: String): Flow<ResourceV2<ResponseBody>> {
        return authenticatedApiService.markNotificationAsRead(
            MarkNotificationReadRequest(id, event)
        )
    }

    suspend fun markNotificationsRead(): ResourceV2<ResponseBody> {
        return authenticatedApiService.markNotificationRead().await()
    }

    /**
     * All four values may be null and are passed into the request unchecked.
     */
    suspend fun registerNotificationToken(
        token: String?,
        deviceId: String?,
        platform: String?,
        appVersion: String?
    ): ResourceV2<RegisterNotificationTokenResponse> {
        return authenticatedApiService.registerNotificationTokenAsync(
            RegisterNotificationTokenRequest(
                token, deviceId, platform, appVersion
            )
        ).await()
    }
}
