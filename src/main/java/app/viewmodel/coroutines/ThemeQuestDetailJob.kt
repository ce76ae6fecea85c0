/*
 * Clears the theme cache and then, if a quest with a non-null ID is loaded, fetches its detail and
 * posts each emitted result.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ThemeChallengeDetailViewModel

internal suspend fun ThemeChallengeDetailViewModel.themeQuestDetailJob() {
    this.themeRepository.clearCache()
    // Without a quest or an ID nothing is fetched, though the cache has already been cleared.
    val it = this.quest.value
    it?.let { quest ->
        val id = quest.id
        if (id != null) {
            this.themeRepository.getQuestDetail(id, true).handleErrorAndEmptyBody().collect {
                this.postQuest(it)
            }
        }
    }
}
