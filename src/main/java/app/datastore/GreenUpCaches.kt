package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.api.response.GreenAccountResponseV2
import sg.com.brilalor.spservices.api.response.ThemeQuestListResponse
import sg.com.brilalor.spservices.api.response.TierListResponseV2
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import java.util.concurrent.ConcurrentHashMap

/**
 * The GreenUP answers kept in memory: the green account, the tiers (V2 and V4), the theme quest
 * lists (by signed-in state) and the quests read one by one with the user's progress
 * ([campaignStats], by quest id). Completing or claiming a quest clears what it changes.
 */
class GreenUpCaches {

    val account = Cache<String, GreenAccountResponseV2>()
    val tiers = Cache<String, TierListResponseV2>()
    val tiersAlt = Cache<String, TierListResponseV2>()
    val themeQuests = Cache<Boolean, ThemeQuestListResponse>()
    val campaignStats = Cache<String, GreenUpQuest>()

    fun clearAll() {
        account.clear()
        tiers.clear()
        tiersAlt.clear()
        themeQuests.clear()
        campaignStats.clear()
    }

    /**
     * A quest of this challenge was completed or claimed: the points (account), the theme progress
     * and the challenge's quest itself change.
     */
    fun clearForChallenge(challengeId: String?) {
        account.clear()
        themeQuests.clear()
        if (challengeId == null) campaignStats.clear() else campaignStats.remove(challengeId)
    }

    /** A "more green challenges" task (linking, e-bill, a quiz) was done: points and lists change. */
    fun clearMoreGreenCaches() {
        account.clear()
        themeQuests.clear()
        campaignStats.clear()
    }

    /** Successful answers by key; an error is never kept, so the next read asks again. */
    class Cache<K : Any, V : Any> {
        private val values = ConcurrentHashMap<K, V>()

        val keys: Set<K> get() = values.keys.toSet()

        fun fromFlow(key: K, api: Flow<ResourceV2<V>>): Flow<ResourceV2<V>> = flow {
            val cached = values[key]
            if (cached != null) {
                emit(ResourceV2.Success(cached))
            } else {
                api.catch { emit(ResourceV2.Error(ResourceError())) }
                    .collect {
                        if (it is ResourceV2.Success) it.data?.let { data -> values[key] = data }
                        emit(it)
                    }
            }
        }

        fun fromSuspend(key: K, call: suspend (K) -> ResourceV2<V>): Flow<ResourceV2<V>> =
            fromFlow(key, flow { emit(call(key)) })

        fun put(key: K, value: V) {
            values[key] = value
        }

        fun remove(key: K) {
            values.remove(key)
        }

        fun clear() {
            values.clear()
        }
    }
}
