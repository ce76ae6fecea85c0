/*
 * Keeps the user stream from UserProvider observed for the view model's whole life, attaching the
 * observer in init and detaching it in onCleared. Quest, event and user are exposed as read-only
 * LiveData backed by private mutable holders.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.TextContent
import app.repository.GreenUpRepository
import greenup.QuestDetailUseCase
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import app.viewmodel.coroutines.ViewModelObserver
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

open class AxsGreenUpConsentViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider,
    private val questDetailUseCase: QuestDetailUseCase,
    private val communityProvider: GreenUpRepository
) : BaseViewModel(viewModelInjectionWrapper) {

    private val mutableGreenUpQuest = MutableLiveData<GreenUpQuest>()
    private val mutableEvent = MutableLiveData<TextContent>()
    private val mutableUser: MediatorLiveData<User> = MediatorLiveData()

    val greenUpQuest: LiveData<GreenUpQuest> = mutableGreenUpQuest
    val event: LiveData<TextContent> = mutableEvent
    val user: LiveData<User> = mutableUser

    /**
     * Held in a field because removeObserver needs the same instance that was added; a fresh
     * ViewModelObserver in onCleared would leave this one attached.
     */
    private val getUser: Observer<User> = ViewModelObserver(this)

    init {
        // observeForever has no lifecycle owner, so only the removal in onCleared stops delivery.
        userProvider.observeUser().observeForever(getUser)
    }

    override fun onCleared() {
        super.onCleared()
        userProvider.observeUser().removeObserver(getUser)
    }

}
