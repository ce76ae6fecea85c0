/*
 * Decides whether a user with no green points should see an introduction screen or a welcome, and
 * builds that welcome by finishing and claiming the onboarding quest. checkWelcomeToGreenUp first
 * checks the account balance and then fetches the onboarding quest. By the quest's status it
 * either logs and then claims the quest, or only claims it. It then refreshes the account and
 * reads the plant level. Any missing or non-success result along this chain yields Pair(false,
 * null).
 */
package app.domain

import app.model2.GreenUpWelcome
import app.repository.GreenUpRepository
import app.repository.UserAccessHelper
import greenup.QuestDetailUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceV2

class GreenUpLandingEventHelper @Inject constructor(
    private val questRepository: GreenUpRepository,
    private val questDetailUseCase: QuestDetailUseCase,
    private val plantLevelRepository: PlantLevelRepository,
    private val userPreferences: UserAccessHelper
) {
    /**
     * True only when the first account emission is a success with totalPoints at or below zero and
     * the introduction flag is unset.
     */
    suspend fun checkIntroductionScreen() =
        hasZeroGreenUpPoints() && !userPreferences.appDataStore.getIntroductionScreenSeen()

    suspend fun checkWelcomeToGreenUp(): Pair<Boolean, GreenUpWelcome?> {
        if (!hasZeroGreenUpPoints()) {
            return Pair(first = false, second = null)
        }

        // A missing quest, or a status other than ACTIVE or COMPLETED, gives no welcome.
        return getOnboardingQuest()?.let { quest ->
            when (quest.status) {
                "ACTIVE" -> completeAndClaimQuest(quest)
                "COMPLETED" -> claimQuest(quest)
                else -> Pair(false, null)
            }
        } ?: Pair(false, null)
    }

    private suspend fun completeAndClaimQuest(quest: GreenUpQuest): Pair<Boolean, GreenUpWelcome?> {
        // The log's content is not used; only a non-null success lets claiming go ahead.
        val questLog =
            (questRepository.getQuestLog(questID = quest.id, questType = quest.type) as? ResourceV2.Success)?.data
        return questLog?.let {
            claimQuest(quest)
        } ?: Pair(false, null)
    }

    private suspend fun claimQuest(quest: GreenUpQuest): Pair<Boolean, GreenUpWelcome?> {
        val claimables =
            (questRepository.claimPoints(quest.id, quest.type) as? ResourceV2.Success)?.data
        return claimables?.let {
            fetchUpdatedPlantLevel(quest.points)
        } ?: Pair(false, null)
    }

    private suspend fun fetchUpdatedPlantLevel(claimedPoints: Int): Pair<Boolean, GreenUpWelcome?> {
        // Keeps the last non-null plant level emitted; collect returns only once the flow
        // completes.
        var pair: Pair<Boolean, GreenUpWelcome?> = Pair(false, null)
        // Refresh green account balance
        questRepository.refreshGreenAccount(isRefresh = true)
        // Collect the latest plant level
        plantLevelRepository.observePlantLevel(isRefresh = false).collect {
            if (it != null) {
                // A claimedPoints of 0 shows 10, while 25 stays 25.
                pair = Pair(
                    true, GreenUpWelcome(
                        // Fall back to 10 points when the quest reports none
                        points = if (claimedPoints <= 0) 10 else claimedPoints,
                        plantLevelView = it
                    )
                )
            }
        }
        return pair
    }

    private suspend fun getOnboardingQuest(): GreenUpQuest? =
        (questDetailUseCase.getQuestDetail("A-GREENUP-ONBOARDING", true)
            .firstOrNull() as? ResourceV2.Success)?.data

    private suspend fun hasZeroGreenUpPoints(): Boolean =
        (questRepository.getGreenAccount()
            .firstOrNull() as? ResourceV2.Success)?.data?.run {
            // A failed resource or null data makes the equality false, so an unknown balance
            // counts as not zero.
            totalPoints <= 0
        } == true
}
