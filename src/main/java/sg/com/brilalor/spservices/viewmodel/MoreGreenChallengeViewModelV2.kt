/*
 * Shows green challenges filtered by merchant category. ChallengesDataLoader loads the data, and
 * updateChallengeItems filters the cached challenges by the chosen index and the current
 * categories. Each remaining quest becomes a numbered list item whose click posts the quest to
 * selectedChallenge. The chosen index is remembered in selectedFilterIndex.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ContentEvent
import app.ui.items.ListItemUi
import app.viewmodel.coroutines.ChallengesDataLoader
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.GreenUpQuestRepository
import app.community.toQuestItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class MoreGreenChallengeViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    val challengeRepository: GreenUpQuestRepository,
    val assetUrlBuilder: AssetUrlBuilder,
    val stringProvider: StringResolver
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Null until loaded; orEmpty makes filtering before a load give an empty list.
     */
    var challenges: List<GreenUpQuest>? = null
    var selectedFilterIndex = 0

    val challengeItems = MutableLiveData<List<ListItemUi>>()
    @JvmField
    val challengeItemsLiveData: LiveData<List<ListItemUi>> = challengeItems

    val selectedChallenge = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val merchantCategories = MutableLiveData<ContentEvent<List<MerchantCategory>>>()

    val merchantCategoriesLiveData: LiveData<ContentEvent<List<MerchantCategory>>> = merchantCategories

    fun updateChallengeItems(filterIndex: Int) {
        selectedFilterIndex = filterIndex
        // Categories that are not loaded yet count as an empty list.
        val filtered = challengeRepository.filterQuests(
            challenges.orEmpty(),
            filterIndex,
            merchantCategories.value?.content.orEmpty()
        )

        // Numbers are one-based, so the first filtered quest gets 1 in the completion-time text
        // and the third gets 3.
        val challengeItems = filtered
            .mapIndexed { index, challenge ->
                val numberSuffix = index + 1
                ListItemUi(
                    0,
                    challenge.toQuestItem(
                        assetUrlBuilder,
                        stringProvider.getStringFormatted(
                            R.string.challenge_completion_time,
                            numberSuffix
                        )
                    ),
                    {
                        // Set directly rather than posted, so the click must arrive on the main
                        // thread.
                        selectedChallenge.value = ContentEvent(challenge)
                    }
                )
            }
        // The qualified this targets the property, because the local val of the same name shadows
        // it.
        this@MoreGreenChallengeViewModelV2.challengeItems.value = challengeItems
    }

    /** Loads the challenges and their categories, on the page of [categoryId] when it is given. */
    fun loadChallenges(categoryId: Int?) {
        onMain {
            // Each call builds a new loader for the given category id, where null means none.
            ChallengesDataLoader(this@MoreGreenChallengeViewModelV2, categoryId).load()
        }
    }

    /** Reads the challenges again, staying on the page shown. */
    fun refresh() = refresh(this, selectedFilterIndex, 0)

    companion object {
        // JvmStatic lets Java callers use refresh as a static method.
        @JvmStatic
        fun refresh(viewModel: MoreGreenChallengeViewModelV2, filterIndex: Int?, page: Int) {
            viewModel.onMain {
                // Starts a new load with no category id on the given model's main scope.
                ChallengesDataLoader(viewModel, null).load()
            }
        }
    }
}
