/*
 * Loads one quest when the view model is created and exposes it read-only as quest. The quest id
 * comes from a stored preference, and the fetch passes through handleErrorAndEmptyBody before each
 * emitted quest is handed to QuestLiveDataUtil to post into mutableQuest.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.AppStateProvider
import app.event.ContentEvent
import app.injection.QuestLiveDataUtil
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.QuestDetailUseCase
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.repository.UserProvider

class InviteFriendViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val questRepository: QuestDetailUseCase,
    val userProvider: UserProvider,
    val appConfigManager: AppStateProvider
) : BaseViewModel(viewModelInjectionWrapper) {

    private val mutableQuest = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val quest: LiveData<ContentEvent<GreenUpQuest>> = mutableQuest

    init {
        onMain {
            // skipCache follows hasAcceptedTerms, so the cache is bypassed only for users who have
            // accepted the terms.
            questRepository.getQuestDetail(
                id = appConfigManager.preferences.readString("community_config_refer_a_friend"),
                skipCache = userProvider.hasAcceptedTerms()
            ).handleErrorAndEmptyBody()
                .collect(QuestCollector(this@InviteFriendViewModel))
        }
    }

    /**
     * Keeps a reference to the view model so emitted quests can reach its private mutableQuest,
     * which only the view model and this nested class can write.
     */
    private class QuestCollector(
        private val model: InviteFriendViewModel
    ): FlowCollector<GreenUpQuest> {
        override suspend fun emit(value: GreenUpQuest) {
            QuestLiveDataUtil.postQuest(value, model.mutableQuest)
        }
    }


}
