/*
 * Lists more green challenges as list items. Loading starts on the main scope as soon as the model
 * is built and can be repeated through fetchChallenges, both through the shared
 * fetchMoreGreenChallenges extension. challengesLiveData is a read-only view of challenges that
 * JvmField exposes to Java as a plain field, and selectedChallenge carries a picked quest wrapped
 * in ContentEvent.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ContentEvent
import app.ui.items.ListItemUi
import app.viewmodel.coroutines.fetchMoreGreenChallenges
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.GreenUpQuestRepository
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class MoreGreenChallengeViewModel(
        vmInjectionWrapper: ViewModelDependencies,
        val challengeRepository: GreenUpQuestRepository,
        val assetUrlBuilder: AssetUrlBuilder,
        val stringProvider: StringResolver
) : BaseViewModel(vmInjectionWrapper) {
    val challenges = MutableLiveData<List<ListItemUi>>()
    @JvmField
    val challengesLiveData: LiveData<List<ListItemUi>> = challenges

    val selectedChallenge = MutableLiveData<ContentEvent<GreenUpQuest>>()

    /**
     * Starts the first load at construction, without waiting for the screen to ask.
     */
    init {
        onMain {
            fetchMoreGreenChallenges()
        }
    }

    /** Reads the challenges again (e.g. after a quest was done). */
    fun fetchChallenges() {
        onMain {
            fetchMoreGreenChallenges()
        }
    }
}
