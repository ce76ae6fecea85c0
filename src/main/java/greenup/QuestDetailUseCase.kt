package greenup

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Reads one GreenUP quest by its id (or quest code), merged with the user's progress on it, and
 * keeps the quests read so far so that the detail screens can show them again without a fetch.
 */
interface QuestDetailUseCase {

    /**
     * Emits the quest with this id. With [skipCache] the quest is always fetched again;
     * otherwise a quest read before is emitted from the cache.
     */
    fun getQuestDetail(id: String, skipCache: Boolean): Flow<ResourceV2<GreenUpQuest>>

    /**
     * Forgets every quest read so far, e.g. after points were claimed.
     */
    fun clearCache()

    /**
     * Reads the cached quests again in the background, e.g. after an account was linked.
     */
    fun refresh()
}
