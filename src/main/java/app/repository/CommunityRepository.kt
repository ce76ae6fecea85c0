/*
 * Loads green-up account, tier, theme, quiz, quest and reward data from three APIs and turns every
 * reply into a ResourceV2 Success or Error, running the work on the io context. Reads of the
 * account, both tier lists and the themes pass their API source through greenUpDataCache under a
 * key; an invalid payload clears that cache entry, and for the account and tiers a failed request
 * clears it too. Write calls (claiming, completing quests, quizzes, utility linking) clear the
 * related caches before calling the API so later reads do not see old values. A separate in-memory
 * account per user is filled by setGreenAccount and read by getGreenAccountCached, and cachedFlag
 * decides when invalidate wipes the whole cache.
 */
package app.repository

import app.datastore.GreenUpCaches
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.logging.LogDispatcher
import app.logging.LogLevel
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.CheeseFactoryApi
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.api.OneUpApi
import sg.com.brilalor.spservices.api.response.CompleteQuestResponse
import sg.com.brilalor.spservices.api.response.ContestConsentResponse
import sg.com.brilalor.spservices.api.response.ThemeQuestListResponse
import sg.com.brilalor.spservices.api.response.getGreenAccountV2
import sg.com.brilalor.spservices.api.response.getTiersV2
import sg.com.brilalor.spservices.api.response.toGreenUpThemeData
import sg.com.brilalor.spservices.api.response.toGreenieUpQuiz
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.community.Claimables
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.GreenieUpQuiz
import sg.com.brilalor.spservices.model.community.QuestLog
import sg.com.brilalor.spservices.model.community.SocialShareResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Single key shared by the account, tiers and tiersAlt caches, whose requests take no arguments to
 * vary by.
 */
private const val DEFAULT_KEY = "default_key"

class CommunityRepository(
    private val api: OneUpApi,
    private val jarvisApi: JarvisApi,
    private val cheeseFactoryApi: CheeseFactoryApi,
    private val greenUpDataCache: GreenUpCaches,
    private val coroutineContext: CoroutineContext
) : GreenUpRepository {

    /**
     * Last flag passed to invalidate; starting at false means a first call with false clears
     * nothing while a first call with true clears everything.
     */
    private var cachedFlag = false
    /**
     * User id paired with that user's account; an empty id with null means nothing is held.
     */
    private var cachedAccount: Pair<String, GreenAccountV2?> = Pair("", null)

    /**
     * forceClear wins and ignores newFlag without updating cachedFlag; otherwise a null flag does
     * nothing and a clear happens only on a change, e.g. cachedFlag false then newFlag true clears
     * and stores true, and a second true does nothing.
     */
    override fun invalidate(newFlag: Boolean?, forceClear: Boolean) {
        if (forceClear) {
            greenUpDataCache.clearAll()
        } else {
            newFlag?.let {
                if (cachedFlag != it) {
                    cachedFlag = it
                    greenUpDataCache.clearAll()
                }
            }
        }
    }

    override fun getGreenAccount(): Flow<ResourceV2<GreenAccountV2>> {
        return greenUpDataCache.account.fromFlow(
            DEFAULT_KEY,
            api.getGreenUpAccountV2()
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    // isValid() returning true implies data is non-null, which is what makes the
                    // !! below hold; an invalid payload is cleared so the cache does not replay
                    // it.
                    if (result.data?.isValid() == true) {
                        ResourceV2.Success(result.data!!.getGreenAccountV2())
                    } else {
                        greenUpDataCache.account.clear()
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    // The error is passed on unchanged after the entry is cleared, so the next
                    // call goes back to the source.
                    greenUpDataCache.account.clear()
                    ResourceV2.Error(result.error)
                }
            }
        }
            .flowOn(coroutineContext.io)
    }

    override suspend fun getTierFlow(): Flow<ResourceV2<List<GreenAccountV2.Tier>>> {
        return greenUpDataCache.tiers.fromFlow(
            DEFAULT_KEY,
            api.getTiersV2()
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    // A reply whose tiers cannot be mapped counts as a failure and is dropped from
                    // the cache.
                    val mapped = result.data?.getTiersV2()
                    if (mapped != null) {
                        ResourceV2.Success(mapped)
                    } else {
                        greenUpDataCache.tiers.clear()
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    greenUpDataCache.tiers.clear()
                    ResourceV2.Error(result.error)
                }
            }
        }
            .flowOn(coroutineContext.io)
    }

    /**
     * Both caches are cleared before the claim request, so they are gone even if the claim then
     * fails.
     */
    override suspend fun claimPoints(rewardId: String?, challengeId: String?): ResourceV2<Claimables> {
        return withContext(coroutineContext.io) {
            greenUpDataCache.clearForChallenge(challengeId)
            greenUpDataCache.campaignStats.clear()
            return@withContext when (val response = api.claimRewards(rewardId)) {
                is ResourceV2.Success -> {
                    // Reward nodes that are null are dropped and a missing reward list becomes
                    // empty; only the first gift edge is used.
                    val success = response.data?.data?.rewardsGiftsCollection?.let { collection ->
                        val reward = collection.rewardsCollection?.edges?.mapNotNull {
                            it.node
                        } ?: emptyList()
                        val gift = collection.giftsCollection?.edges?.firstOrNull()?.node
                        ResourceV2.Success(Claimables(reward, gift))
                    }
                    // A reply with no rewardsGiftsCollection yields a default error instead of an
                    // empty Claimables.
                    success ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error ->  ResourceV2.Error(response.error)
            }
        }
    }

    override suspend fun getGreenUpBody(): ResourceV2<ResponseBody> {
        return withContext(coroutineContext.io) {
            // Runs before the utility link call, so those caches are cleared whether or not the
            // call succeeds.
            greenUpDataCache.clearMoreGreenCaches()
            when (val result = jarvisApi.completeLinkUtility()) {
                is ResourceV2.Success ->
                    result.data?.let { ResourceV2.Success(it) } ?: ResourceV2.Error(ResourceError())
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }
    }

    /**
     * The clearing below runs when this function is called, not when the returned flow is
     * collected, so even an uncollected flow clears the caches.
     */
    override fun completeQuest(questId: String, challengeId: String?): Flow<ResourceV2<CompleteQuestResponse>> {
        greenUpDataCache.clearForChallenge(challengeId)
        greenUpDataCache.campaignStats.clear()
        return api.completeQuestFlow(questId)
            .map { result ->
                when (result) {
                    is ResourceV2.Success -> result.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                    is ResourceV2.Error -> ResourceV2.Error(result.error)
                }
            }
            .flowOn(coroutineContext.io)
    }

    /**
     * No network and no cache lookup: a hit needs the id to match the one last stored by
     * setGreenAccount.
     */
    override fun getGreenAccountCached(userId: String): GreenAccountV2? {
        return if (cachedAccount.first == userId) {
            cachedAccount.second
        } else {
            null
        }
    }

    override fun getGreenieUpQuizFlow(quizId: String): Flow<ResourceV2<GreenieUpQuiz>> {
        return cheeseFactoryApi.getGreenieUpQuizFlow(quizId)
            .map { result ->
                when (result) {
                    is ResourceV2.Success -> {
                        // Quiz data is not cached, so an invalid payload is only logged and
                        // reported as an error.
                        if (result.data?.isValid() == true) {
                            ResourceV2.Success(result.data!!.toGreenieUpQuiz())
                        } else {
                            logError("CommunityRepository", "Invalid GreenieUp greenieUpQuiz payload")
                            ResourceV2.Error(ResourceError())
                        }
                    }
                    is ResourceV2.Error -> ResourceV2.Error(result.error)
                }
            }
            .flowOn(coroutineContext.io)
    }

    override fun setGreenAccount(userId: String, greenAccountV2: GreenAccountV2) {
        // Blank ids are ignored, leaving any earlier entry in place.
        if (!userId.isBlank()) {
            cachedAccount = Pair(userId, greenAccountV2)
        }
    }

    override fun refreshGreenAccount(isRefresh: Boolean) {
        // The in-memory account is always dropped; the account cache entry is cleared only when
        // isRefresh is true.
        cachedAccount = Pair("", null)
        if (isRefresh) greenUpDataCache.account.clear()
    }

    override fun shareSocial(shareId: String?, shareType: String?): Flow<ResourceV2<SocialShareResponse>> {
        // Uncached pass-through whose only check is that a success carries data.
        return api.getSocialShareDetails(shareId, shareType)
            .map { result ->
                when (result) {
                    is ResourceV2.Success -> result.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                    is ResourceV2.Error -> ResourceV2.Error(result.error)
                }
            }
            .flowOn(coroutineContext.io)
    }

    override suspend fun getQuestLogs(questId: String?, challengeId: String?, latitude: Double?, longitude: Double?): ResourceV2<List<QuestLog>> {
        return withContext(coroutineContext.io) {
            greenUpDataCache.clearForChallenge(challengeId)
            greenUpDataCache.campaignStats.clear()
            when (val result = api.completeGeoQuest(questId, latitude, longitude)) {
                is ResourceV2.Success -> {
                    // Labelled run returns the quest logs of all edges with null logs dropped;
                    // empty edges give a Success with an empty list, while missing data gives an
                    // error.
                    val questLogs = result.data?.run questLogs@{
                        return@questLogs this.data?.completeQuest?.edges?.mapNotNull {
                            it.questLog
                        }
                    }
                    questLogs?.let { ResourceV2.Success(it) } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }
    }

    override fun getGreenUpThemes(isLoggedIn: Boolean): Flow<ResourceV2<List<GreenUpThemeData>>> {
        // The login flag is the cache key, so logged-in and logged-out theme lists are stored
        // apart.
        return greenUpDataCache.themeQuests.fromFlow(
            isLoggedIn,
            if (isLoggedIn) {
                api.getThemeQuestsAsFlow()
            } else {
                api.getThemeQuestsUnauthenticatedAsFlow()
            }
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    if (result.data?.isValid() == true) {
                        ResourceV2.Success(mapOngoingThemes(result.data!!.data))
                    } else {
                        greenUpDataCache.themeQuests.clear()
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    // Unlike the account and tier reads, a failed request leaves the themes cache
                    // entry in place.
                    ResourceV2.Error(result.error)
                }
            }
        }
            .flowOn(coroutineContext.io)
    }

    override suspend fun getGreenUpResponseBody(): ResourceV2<ResponseBody> {
        return withContext(coroutineContext.io) {
            // Same shape as getGreenUpBody but clearing before the e-bill switch call.
            greenUpDataCache.clearMoreGreenCaches()
            when (val result = jarvisApi.switchEbill()) {
                is ResourceV2.Success ->
                    result.data?.let { ResourceV2.Success(it) } ?: ResourceV2.Error(ResourceError())
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }
    }

    override fun getGreenAccountTiers(): Flow<ResourceV2<List<GreenAccountV2.Tier>>> {
        // Uses its own tiersAlt cache with the V4 endpoint, so its entry and the one read by
        // getTierFlow do not overwrite each other.
        return greenUpDataCache.tiersAlt.fromFlow(
            DEFAULT_KEY,
            api.getTiersV4()
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    val mapped = result.data?.getTiersV2()
                    if (mapped != null) {
                        ResourceV2.Success(mapped)
                    } else {
                        greenUpDataCache.tiersAlt.clear()
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    greenUpDataCache.tiersAlt.clear()
                    ResourceV2.Error(result.error)
                }
            }
        }
            .flowOn(coroutineContext.io)
    }

    override suspend fun submitGreenUpAction(quizId: String?, questionId: String?, answerId: String?): ResourceV2<Unit> {
        return withContext(coroutineContext.io) {
            greenUpDataCache.clearMoreGreenCaches()
            when (val result = api.completeGreenieUpQuiz(quizId, questionId, answerId)) {
                is ResourceV2.Success -> {
                    if (result.data?.isValid() == true) {
                        // Success carries null data, so callers learn only that the quiz answer
                        // was accepted.
                        ResourceV2.Success<Unit>(null)
                    } else {
                        logError("CommunityRepository", "Invalid completeGreenieUpQuiz payload")
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }
    }

    override suspend fun getQuestLog(questId: String?, challengeId: String?): ResourceV2<QuestLog> {
        return withContext(coroutineContext.io) {
            greenUpDataCache.clearForChallenge(challengeId)
            greenUpDataCache.campaignStats.clear()
            // The quest log is read from the completeChallenge node of the reply; a missing node
            // is reported as an error.
            when (val result = api.completeQuest(questId)) {
                is ResourceV2.Success -> {
                    val questLog = result.data?.run {
                        return@run this.data?.completeChallenge?.node
                    }
                    questLog?.let { ResourceV2.Success(it) } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }
    }

    override fun getContestConsent(contestIds: List<String>?): Flow<ResourceV2<ContestConsentResponse>> {
        // Uncached pass-through; a success without data becomes a default error.
        return api.updateContestUserConsent(contestIds)
            .map { result ->
                when (result) {
                    is ResourceV2.Success -> result.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                    is ResourceV2.Error -> ResourceV2.Error(result.error)
                }
            }
            .flowOn(coroutineContext.io)
    }

    override suspend fun getGreenUpThemesSuspend(isLoggedIn: Boolean): Flow<ResourceV2<List<GreenUpThemeData>>> {
        // Shares the themeQuests cache and login-flag key with getGreenUpThemes and applies the
        // same validation and mapping, but takes its source as a suspend function reference
        // instead of a ready flow.
        return greenUpDataCache.themeQuests.fromSuspend(
            isLoggedIn,
            ::getThemeQuestsResponse
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    if (result.data?.isValid() == true) {
                        ResourceV2.Success(mapOngoingThemes(result.data!!.data))
                    } else {
                        greenUpDataCache.themeQuests.clear()
                        ResourceV2.Error(ResourceError())
                    }
                }
                is ResourceV2.Error -> {
                    ResourceV2.Error(result.error)
                }
            }
        }
            .flowOn(coroutineContext.io)
    }

    /**
     * Clears the account cache, the in-memory account and the tiersAlt cache; the tiers cache used
     * by getTierFlow is left as it is.
     */
    override fun clearGreenAccount() {
        greenUpDataCache.account.clear()
        cachedAccount = Pair("", null)
        greenUpDataCache.tiersAlt.clear()
    }

    /**
     * Suspend counterpart of the endpoint choice in getGreenUpThemes, picking the authenticated
     * call only when logged in.
     */
    private suspend fun getThemeQuestsResponse(isLoggedIn: Boolean) =
        if (isLoggedIn) api.getThemeQuests()
        else api.getThemeQuestsUnauthenticated()

    /**
     * Null edges give an empty list and null nodes are skipped, e.g. edges holding nodes A, null
     * and B map to two themes.
     */
    private fun mapOngoingThemes(container: ThemeQuestListResponse.ThemeListContainer): List<GreenUpThemeData> {
        return container.ongoingThemes?.edges
            ?.mapNotNull {
                it.node
            }.orEmpty().map {
                it.toGreenUpThemeData()
            }
    }

    private fun logError(location: String, error: String) {
        // Creates the shared dispatcher on first use before logging
        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            // Checked again inside the lock so two threads that both saw null on the fast path
            // create only one dispatcher.
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        // instance has a nullable type, hence the ?. even though it was just set.
        dispatcher?.log(location, error, LogLevel.ERROR)
    }
}
