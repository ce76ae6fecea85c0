/*
 * Holds the state of the notification settings screen: the loaded preference groups, the default
 * groups, the set of selected keys, and LiveData channels for saves, messages, preference lists
 * and updates. Loading is handed to RetrieveSettingsJob, which refresh runs on the main scope and
 * which is given this model.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.notification.CommunicationPreferenceUseCase
import app.viewmodel.coroutines.RetrieveSettingsJob
import app.viewmodel.coroutines.ViewModelDependencies
import preferences.CommunicationPreferenceModel
import sg.com.brilalor.spservices.model.NotificationPreference

class NotificationSettingsViewModel(
        viewModelInjectionWrapper: ViewModelDependencies,
        val settingsRepository: CommunicationPreferenceUseCase
) : BaseViewModel(viewModelInjectionWrapper) {

    init {
        MediatorLiveData<Pair<Any?, Any?>>()
    }

    val saveEvent = MutableLiveData<TextContent>()
    val saveEventLiveData: LiveData<TextContent> = saveEvent

    val preferenceItems = MutableLiveData<ContentEvent<List<CommunicationPreferenceModel>>>()
    val preferenceGroupsLiveData: LiveData<ContentEvent<List<CommunicationPreferenceModel>>> = preferenceItems

    val preferences = MutableLiveData<ContentEvent<List<NotificationPreference>>>()
    val preferencesLiveData: LiveData<ContentEvent<List<NotificationPreference>>> = preferences

    val messageEvent = MutableLiveData<ConsumableEvent>()
    val messageEventLiveData: LiveData<ConsumableEvent> = messageEvent

    /**
     * Starts empty and is a reassignable mutable list, while defaultGroups is read-only.
     */
    var loadedGroups: MutableList<CommunicationPreferenceModel> = mutableListOf()
    var defaultGroups: List<CommunicationPreferenceModel> = emptyList()
    /**
     * A HashSet, so adding the same key twice keeps one entry and no order is kept.
     */
    var selectedKeys: HashSet<String> = hashSetOf()
    val updatesState = MutableLiveData<ContentEvent<List<CommunicationPreferenceModel>>>()
    val updatesStateLiveData: LiveData<ContentEvent<List<CommunicationPreferenceModel>>> = updatesState

    /** Loads the settings again (see [RetrieveSettingsJob]). */
    fun refresh() {
        // The job object itself is the coroutine block and holds a reference to this model.
        onMain(block = RetrieveSettingsJob(this))
    }
}
