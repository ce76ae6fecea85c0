package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.injection.QuestLiveDataUtil
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The quest that GreenUpQuestDetailsActivity opens by its id only (deep links, notifications, tasks).
 */
class GreenUpQuestDetailsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val questRepository: QuestDetailUseCase,
    private val userProvider: UserProvider
) : BaseViewModel(vmInjectionWrapper) {

    private val mutableQuest = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val quest: LiveData<ContentEvent<GreenUpQuest>> = mutableQuest

    /** Reads the quest [questId] from the server (with the user's progress once the terms are accepted). */
    fun loadQuest(questId: String) {
        onMain {
            questRepository.getQuestDetail(id = questId, skipCache = userProvider.hasAcceptedTerms())
                .handleErrorAndEmptyBody()
                .collect { QuestLiveDataUtil.postQuest(it, mutableQuest) }
        }
    }
}
