package greenup

import app.datastore.GreenUpCaches
import app.greenup.GreenUpQuestMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.api.OneUpApi
import sg.com.brilalor.spservices.api.response.QuestByIDsListResponse
import sg.com.brilalor.spservices.api.response.toQuest
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Reads quests through OneUp's questsByIDs; once the user has accepted the GreenUP terms the quest
 * carries the user's status and claimables. Quests read are kept by id in the GreenUP caches
 * ([GreenUpCaches.campaignStats]), which completing or claiming a quest also clears.
 */
class QuestDetailUseCaseImpl(
    private val oneUpApi: OneUpApi,
    private val userProvider: UserProvider,
    private val caches: GreenUpCaches,
) : QuestDetailUseCase {

    private val cache = caches.campaignStats
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun getQuestDetail(id: String, skipCache: Boolean): Flow<ResourceV2<GreenUpQuest>> =
        if (skipCache) fetch(id) else cache.fromFlow(id, fetch(id))

    override fun clearCache() {
        cache.clear()
    }

    override fun refresh() {
        val ids = cache.keys.toList()
        if (ids.isEmpty()) return
        scope.launch {
            ids.forEach { id -> fetch(id).collect { } }
        }
    }

    /** Fetches one quest, stores it in the cache and emits it; an unknown id is QUEST_NOT_FOUND. */
    private fun fetch(id: String): Flow<ResourceV2<GreenUpQuest>> = flow {
        oneUpApi.getQuestsByIds(listOf(id), userProvider.hasAcceptedTerms()).collect { result ->
            when (result) {
                is ResourceV2.Success -> {
                    val quest = result.data?.firstQuest(id)
                    if (quest == null) {
                        cache.remove(id)
                        emit(ResourceV2.Error(ResourceError(ResourceError.ErrorType.QUEST_NOT_FOUND)))
                    } else {
                        cache.put(id, quest)
                        emit(ResourceV2.Success(quest))
                    }
                }
                is ResourceV2.Error -> emit(result)
            }
        }
    }

    private fun QuestByIDsListResponse.firstQuest(id: String): GreenUpQuest? =
        data.questsByIDs?.edges
            ?.mapNotNull { it.node }
            ?.firstOrNull { it.id == id }
            ?.let { GreenUpQuestMapper.toGreenUpQuest(it.toQuest()) }
}
