package app.rentebex

import app.repository.GreenUpRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.QuestUIModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The GreenUP theme challenge that Green Goals shows under its goals: the first ongoing theme of
 * the server, as the card model of its current quest. A user id (signed in) loads the user's own
 * theme progress.
 */
class ThemeChallengeRepository(private val greenUpRepository: GreenUpRepository) {

    fun getThemeChallenge(userId: String): Flow<ResourceV2<QuestUIModel?>> =
        greenUpRepository.getGreenUpThemes(userId.isNotEmpty()).map { result ->
            when (result) {
                is ResourceV2.Success -> ResourceV2.Success(result.data?.firstOrNull()?.let(::toQuestUIModel))
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }

    private fun toQuestUIModel(theme: GreenUpThemeData) = QuestUIModel(
        id = theme.mainQuest.id,
        title = theme.mainQuest.name,
        assertThumbNailUrl = theme.mainQuest.assetID,
        points = theme.currentQuest.points?.toString(),
        description = theme.mainQuest.description,
        quest = theme.currentQuest,
        themeData = theme,
        hasCompletedAllQuest = theme.themeMaxCount > 0 && theme.clearedQuests >= theme.themeMaxCount,
        isThemeQuestActive = theme.currentQuest.status == "ACTIVE"
    )
}
