package sg.com.brilalor.spservices.api

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import sg.com.brilalor.spservices.api.request.MarkNotificationReadRequest
import sg.com.brilalor.spservices.api.request.RegisterNotificationTokenRequest
import sg.com.brilalor.spservices.api.response.RegisterNotificationTokenResponse
import sg.com.brilalor.spservices.model.InAppNotificationsResponseModel
import sg.com.brilalor.spservices.model.NotificationSettingsResponseModel
import sg.com.brilalor.spservices.model.UpdateNotifSettingsRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface NotificationApiService {

    @GET(NotificationApiPath.GET_NOTIFICATIONS)
    fun getNotificationsAsync(): Deferred<ResourceV2<InAppNotificationsResponseModel>>

    /** Marks one notification read; the body names it and the event that read it. */
    @POST(NotificationApiPath.GET_NOTIFICATIONS + "/read")
    fun markNotificationAsRead(@Body request: MarkNotificationReadRequest): Flow<ResourceV2<ResponseBody>>

    /** Marks every notification of the user read. */
    @PUT(NotificationApiPath.GET_NOTIFICATIONS + "/read-all")
    fun markNotificationRead(): Deferred<ResourceV2<ResponseBody>>

    @POST("/notifications/v1/tokens")
    fun registerNotificationTokenAsync(@Body request: RegisterNotificationTokenRequest): Deferred<ResourceV2<RegisterNotificationTokenResponse>>

    @DELETE("/notifications/v1/tokens/{registration_id}")
    fun deleteNotificationTokenAsync(@Path("registration_id") registrationId: String): Deferred<ResourceV2<ResponseBody>>

    /** The user's notification settings: one entry a group, with its push, e-mail and SMS flags. */
    @GET(NotificationApiPath.NOTIFICATION_SETTINGS)
    fun getNotificationSettingsAsync(): Deferred<ResourceV2<NotificationSettingsResponseModel>>

    /** Saves the flags given for the listed groups; answers with all the settings after the change. */
    @PUT(NotificationApiPath.NOTIFICATION_SETTINGS)
    fun updateNotificationSettingsAsync(@Body request: UpdateNotifSettingsRequestModel): Deferred<ResourceV2<NotificationSettingsResponseModel>>
}
