/*
 * Presents the repository's in-app notifications, their read/unread update results and the
 * signed-in user to the screen as LiveData, together with one-shot events for URLs and navigation.
 * The init block connects mediator sources: the notifications resource sets the list and the
 * unread flag, and the status resource sets the error message. The user is observed forever
 * through a ViewModelObserver that calls back into onObservedValue, and onCleared removes that
 * observer. A refresh posts a loading resource and then fetches on IO, and selecting an item marks
 * it read through a repository flow.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.markNotificationsRead
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.analytics.MapUtils
import app.analytics.TextContent

import app.repository.NotificationRepository

import app.deeplink.ContentsHostHandler

import app.model.Label
import app.model.BundleData

import app.event.ConsumableEvent
import app.event.ContentEvent

import app.executor.SharedTaskExecutor

import app.databinding.ViewModelFactories

import app.viewmodel.coroutines.NotificationClickTask
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver
import app.viewmodel.coroutines.ObservedValueReceiver
import presentation.postEvent

import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.InAppNotification
import sg.com.brilalor.spservices.model.NotificationPreference
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/**
 * View model for the in-app notification list.
 */
class NotificationViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider,
    val notificationRepository: NotificationRepository,
    private val featureToggleManager: FeatureToggleManager,
    val contentsHostHandler: ContentsHostHandler?
) : BaseViewModel(vmInjectionWrapper), ObservedValueReceiver<User?> {

    // notifications for display to the user
    private val notificationsSource = MediatorLiveData<List<InAppNotification>>()

    /** Notifications or `null` if not yet fetched. */
    val notifications: LiveData<List<InAppNotification>> = notificationsSource

    /**
     * Internal, so code in the same module can post info text, which screens read through
     * refreshEvent.
     */
    internal val infoMessageSource = MutableLiveData<TextContent>()

    /** Information to show the user about the list. */
    val refreshEvent: LiveData<TextContent> = infoMessageSource

    private val errorMessageSource = MediatorLiveData<TextContent?>()

    /** Any error message text to display to the user. */
    val errorMessage: LiveData<TextContent?> = errorMessageSource

    private val userSource = MediatorLiveData<User>()

    val user: LiveData<User> = userSource

    val countEventSource = MutableLiveData<ContentEvent<Int>>()

    val countEvent: LiveData<ContentEvent<Int>> = countEventSource

    val preferencesEventSource = MutableLiveData<ContentEvent<ArrayList<NotificationPreference>?>>()

    /** Event containing the notification preferences. */
    val preferencesEvent: LiveData<ContentEvent<ArrayList<NotificationPreference>?>> =
        preferencesEventSource

    val navigateEventSource = MutableLiveData<ContentEvent<String?>>()

    private val urlEventSource = MutableLiveData<ContentEvent<String>>()

    /** Event containing the url of a selected notification. */
    val urlEvent: LiveData<ContentEvent<String>> = urlEventSource

    val messageEventSource = MutableLiveData<ContentEvent<ConsumableEvent?>>()

    val messageEvent: LiveData<ContentEvent<ConsumableEvent?>> = messageEventSource

    private val refreshTriggerSource = MutableLiveData<ConsumableEvent>()
    val refreshTrigger: LiveData<ConsumableEvent> = refreshTriggerSource

    private val emptyStateSource = MediatorLiveData<Boolean>()

    /** Whether any notification is unread. */
    val emptyState: LiveData<Boolean> = emptyStateSource

    /**
     * Kept so that onCleared can remove the same instance that init registers with observeForever.
     */
    private val userObserver: Observer<User>

    init {
        attachRepositories(userProvider, notificationRepository)

        // ViewModelObserver passes each user value to onObservedValue, because this class is the
        // ObservedValueReceiver.
        userObserver = ViewModelObserver<User>(this).let { observer ->
            userProvider.observeUser().observeForever(observer)
            observer
        }

        notificationRepository.notifications.let { notificationsSourceLiveData ->
            notificationsSource.addSource(notificationsSourceLiveData) { resource ->
                if (resource == null) {
                    // A null resource changes nothing, so the last list and flag stay shown.
                    return@addSource
                }
                if (resource.isSuccess()) {
                    notificationsSource.value = resource.peekData()
                    // True when at least one entry has read == false; null entries and null data
                    // count as false, e.g. [read=true, read=false] gives true.
                    emptyStateSource.value =
                        resource.peekData()?.any { it?.read == false } ?: false
                } else if (resource.isError()) {
                    // On error the list becomes empty and the flag false, so no stale entries
                    // remain.
                    notificationsSource.value = ArrayList()
                    emptyStateSource.value = false
                    // The error is passed to handleError only when the resource is also pending.
                    if (resource.isPending()) {
                        val resourceError = resource.error
                        if (resourceError != null) {
                            handleError(resourceError)
                        }
                    }
                }
            }
        }

        notificationRepository.notificationStatus.let { readUnreadLiveData ->
            errorMessageSource.addSource(readUnreadLiveData) { resource ->
                if (resource == null || !resource.isPending()) {
                    // Null or non-pending status resources are ignored.
                    return@addSource
                }
                if (resource.isSuccess()) {
                    // Success needs no message and is only consumed.
                    resource.consume()
                }
                if (resource.isError()) {
                    val resourceError = resource.error
                    // handleError returns false when it did not deal with the error, and only then
                    // is the raw error message shown.
                    if (resourceError != null && !handleError(resourceError)) {
                        errorMessageSource.value = TextContent(resourceError.message)
                    }
                }
            }
        }
    }

    /** The signed-in user, as the user provider reports it. */
    override fun onObservedValue(value: User?) {
        userSource.value = value
    }

    override fun onCleared() {
        // Removes the forever observer before base cleanup; otherwise the provider would keep a
        // reference to this view model.
        userProvider.observeUser().removeObserver(userObserver)
        super.onCleared()
    }

    fun openNotificationUrl(notification: InAppNotification) {
        // A notification with no data or no url posts no event.
        notification.data?.url?.let { url: String ->
            postEvent(url, urlEventSource)
        }
    }

    fun consumeRefreshTrigger() {
        ViewModelFactories.installFactory(refreshTriggerSource)
    }

    fun navigateToRoute(route: String?, key: String, value: String) {
        // The Label carries only a single key/value map as bundle extras, and every other
        // BundleData argument is a fixed value.
        navigate(
            Label(
                route,
                BundleData(
                    0, 0, false, false, 0, -1, -1, -1, -1,
                    MapUtils.singleEntryMap(key, value), null, null, null
                )
            )
        )
    }

    fun notificationSelected(iotIndex: Int, fromList: Boolean) {
        // An index with no notification makes the call do nothing.
        val selectedIot = notificationRepository.getNotificationAt(iotIndex)
        // The click task runs on the shared executor 500 ms later and receives the notification,
        // its index and the list flag.
        if (selectedIot != null) {
            // the selection is handled after a short delay
            NotificationClickTask(selectedIot, fromList, this, iotIndex).let { task ->
                SharedTaskExecutor.getInstance().executeDelayed(task, 500L)
            }
        }
    }

    /**
     * Fetches the latest notifications.
     */
    fun refreshNotifications() {
        onIO {
            refreshNotificationsBody()
        }
    }

    /**
     * Marks the notification at [iotIndex] read on the server (the list reloads after).
     */
    suspend fun notificationSelected(iotIndex: Int) {
        NotificationSelectedCoroutine(this, iotIndex).run()
    }

    /**
     * Marks every notification read on the server, then reloads the list.
     */
    suspend fun markAllMessageRead() {
        // markNotificationsRead is switched to the repository's main dispatcher.
        withContext(notificationRepository.dispatcherProvider.main) { markNotificationsRead() }
    }

    private suspend fun refreshNotificationsBody() {
        notificationRepository.run {
            // The loading resource carries the current list, so observers keep the entries while
            // the fetch runs; postValue is used because this runs off the main thread.
            mutableNotifications.postValue(Resource.loading(notificationList))
            // The fetch itself runs on the repository's IO dispatcher.
            withContext(dispatchers.io) { fetchNotifications() }
        }
    }

    /**
     * Collects the repository flow for the notification at [iotIndex].
     */
    class NotificationSelectedCoroutine(
        private val model: NotificationViewModel,
        private val iotIndex: Int,
    ) {
        suspend fun run() {
            model.notificationRepository.run {
                // An index at or past the end gives an error flow instead of a server call, e.g.
                // size 3 and index 3; the index must not be negative.
                val flow = if (iotIndex < notificationList.size) {
                    val notificationId = notificationList[iotIndex].id
                    if (notificationId != null) {
                        markNotificationAsRead(notificationId)
                    } else {
                        // A notification without an id also gives an error flow.
                        flowOf(ResourceV2.Error(ResourceError()))
                    }
                } else {
                    flowOf(ResourceV2.Error(ResourceError()))
                }

                // Collecting with no action runs the flow to completion and discards its values
                // here.
                flow.collect()
            }
        }
    }
}
