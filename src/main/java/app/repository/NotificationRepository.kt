package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.NotificationApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.InAppNotification
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The signed-in user's in-app notifications (`/notifications/v1/notifications`): the list, and
 * the state of the last read/read-all request in [notificationStatus].
 */
class NotificationRepository(
    private val notificationApi: NotificationApi,
    val dispatchers: CoroutineContext
) : BaseRepository() {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    val mutableNotifications = MutableLiveData<Resource<List<InAppNotification>>>()
    private val mutableNotificationStatus = MutableLiveData<Resource<ResponseBody>>()

    val notifications: LiveData<Resource<List<InAppNotification>>> get() = mutableNotifications

    /** The state of the last request that marked notifications read. */
    val notificationStatus: LiveData<Resource<ResponseBody>> get() = mutableNotificationStatus

    val dispatcherProvider: CoroutineContext get() = dispatchers

    /** The notifications of the last successful load. */
    @Volatile
    var notificationList: List<InAppNotification> = emptyList()

    fun getNotificationAt(index: Int): InAppNotification? = notificationList.getOrNull(index)

    /** Loads the notifications and posts the result to [notifications]. */
    suspend fun fetchNotifications(): ResourceV2<List<InAppNotification>> {
        setRefreshing(true)
        val result = when (val response = notificationApi.getNotifications()) {
            is ResourceV2.Success -> {
                val list = response.data?.notifications.orEmpty()
                notificationList = list
                mutableNotifications.postValue(Resource.success(list))
                ResourceV2.Success(list)
            }
            is ResourceV2.Error -> {
                mutableNotifications.postValue(Resource.error(notificationList, response.error))
                response
            }
        }
        setRefreshing(false)
        return result
    }

    /** Reloads the notifications in the background, keeping the shown list while loading. */
    fun refreshNotifications() {
        mutableNotifications.postValue(Resource.loading(notificationList))
        scope.launch { fetchNotifications() }
    }

    /** Marks the notification [id] read (opened from the list); the list is reloaded after. */
    fun markNotificationAsRead(id: String): Flow<ResourceV2<ResponseBody>> =
        notificationApi.markNotificationAsRead(id, EVENT_READ).onEach { result ->
            postStatus(result)
            if (result is ResourceV2.Success) fetchNotifications()
        }

    suspend fun markAllNotificationsRead(): ResourceV2<ResponseBody> =
        notificationApi.markNotificationsRead().also { postStatus(it) }

    private fun postStatus(result: ResourceV2<ResponseBody>) {
        mutableNotificationStatus.postValue(
            when (result) {
                is ResourceV2.Success -> Resource.success(result.data)
                is ResourceV2.Error -> Resource.error(result.error)
            }
        )
    }

    private companion object {
        const val EVENT_READ = "read"
    }
}
