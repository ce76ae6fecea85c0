package sg.com.brilalor.spservices.viewmodel.susdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.model.RenteBexState
import app.rentebex.QuestRepository
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * The Green Goals challenge card (ChallengeCardFragment): the quest that the placement puts
 * forward, or an empty card once all of its quests are claimed. A tap opens the quest, or GreenUP
 * when there is none.
 */
class RenteBexChallengeViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val questRepository: QuestRepository,
    private val assetUrlBuilder: AssetUrlBuilder,
) : BaseViewModel(vmInjectionWrapper) {

    /** Read by the layout's binding (RenteBexChallengeBinding) as a field. */
    @JvmField
    val state: LiveData<RenteBexState?> = MutableLiveData()

    private val mutableQuest = MutableLiveData<ContentEvent<GreenUpQuest?>>()
    val quest: LiveData<ContentEvent<GreenUpQuest?>> get() = mutableQuest

    fun loadQuest(placementType: String) {
        onMain(false) {
            questRepository.getQuestDetail(placementType).collect { resource ->
                when (resource) {
                    is ResourceV2.Success -> {
                        val quest = resource.data
                        (state as MutableLiveData).value = RenteBexState(quest, assetUrlBuilder, true, R.drawable.ic_stamp_smallv2) {
                            mutableQuest.value = ContentEvent(quest)
                        }
                    }
                    is ResourceV2.Error -> handleError(resource.error)
                }
            }
        }
    }
}
