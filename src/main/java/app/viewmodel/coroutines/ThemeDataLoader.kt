/*
 * Loads green-up themes, passing whether the user is signed in, and posts only the first theme to
 * the view model with its current quest chosen. An empty list posts nothing.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.updateCurrentQuest
import sg.com.brilalor.spservices.viewmodel.ThemeChallengeDetailViewModel

internal class ThemeDataLoader(private val viewModel: ThemeChallengeDetailViewModel) {
    suspend fun load() {
        viewModel.handleErrorAndEmptyBody(
            viewModel.communityProvider.getGreenUpThemesSuspend(
                viewModel.userProvider.isSignedIn()
            )
        ).collect { themeList ->
            (themeList as List<GreenUpThemeData>).firstOrNull()?.let { theme ->
                // Prefer the active quest, else the first quest when it has an id
                val activeQuest = theme.currentQuests.firstOrNull { quest -> quest.status == "ACTIVE" }
                // For example, with quests [A without id, B ACTIVE], B is chosen. With [A id "x",
                // not active], A is chosen. With no quests, or a first quest with a null or empty
                // id, the theme is posted unchanged.
                if (activeQuest != null)
                    viewModel.mutableThemeData.postValue(
                        theme.updateCurrentQuest(activeQuest))
                else if (!theme.currentQuests.firstOrNull()?.id.isNullOrEmpty())
                    viewModel.mutableThemeData.postValue(
                        theme.updateCurrentQuest(theme.currentQuests.first()))
                else
                    viewModel.mutableThemeData.postValue(theme)
            }
        }
    }
}
