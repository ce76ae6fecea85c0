/*
 * Holds the persona result screen state: the current user mirrored from UserProvider, the persona
 * result and questions, a UI event and a refresh event. Each mutable LiveData is private, with a
 * read-only public view plus an internal getter that same-module code uses to set values. The init
 * block wires the user source and turns every refreshEvent emission into a new TextContent on
 * refreshEventData.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.avatar.AvatarUseCase
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.profile.PersonalityData
import app.repository.PersonaRepository
import app.ui.items.ElectricUsersItem
import app.viewmodel.coroutines.ViewModelDependencies
import app.persona.ScoreCalculator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * ViewModel holding the persona result state.
 */
class PersonaResultViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val personaProvider: PersonaRepository,
    private val featureToggleManager: FeatureToggleManager,
    val appConfigManager: AppStateProvider,
    val avatarUseCase: AvatarUseCase,
) : BaseViewModel(vmInjectionWrapper) {

    val userData = MediatorLiveData<User>()

    private val _personaResult = MutableLiveData<PersonalityData?>()
    val personaResultData: LiveData<PersonalityData?> = _personaResult
    /**
     * Returns the mutable holder so same-module code can set the result; outside the module only
     * personaResultData is visible.
     */
    internal val personaResult get() = _personaResult

    private val _personaQuestions = MutableLiveData<List<ElectricUsersItem>?>()
    val personaQuestionsData: LiveData<List<ElectricUsersItem>?> = _personaQuestions
    /**
     * Same pattern as personaResult: an internal mutable handle behind the public read-only
     * personaQuestionsData.
     */
    internal val personaQuestions get() = _personaQuestions

    private val _uiState = MutableLiveData<ConsumableEvent>()
    val uiStateData: LiveData<ConsumableEvent> = _uiState

    private val _refreshEvent = MutableLiveData<TextContent>()
    val refreshEventData: LiveData<TextContent> = _refreshEvent

    /** A load that failed (UserPersonaLoader); each one shows the default error message. */
    val refreshEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val disposables = ScoreCalculator()
    /**
     * JvmName keeps the Java getter as getIsLoggedIn. The value is read once at construction, so
     * later changes to accepted terms do not show here.
     */
    @get:JvmName("getIsLoggedIn")
    val isLoggedIn = userProvider.hasAcceptedTerms()

    /**
     * Read once when the view model is created; later preference changes are not picked up.
     */
    val appNamePrefix = appConfigManager.preferences.getString("community_config_app_name_prefix")

    init {
        attachRepositories(userProvider)
        // MediatorLiveData listens to this source only while userData itself has an active
        // observer, and then copies every user emission across.
        userData.addSource(userProvider.observeUser()) {
            userData.value = it
        }
        // extraBufferCapacity 1 lets one emission be buffered for this collector. The collection
        // ends when viewModelScope is cancelled, and each emission posts a fresh TextContent.
        viewModelScope.launch { refreshEvent.collect { _refreshEvent.value = TextContent() } }
    }
}
