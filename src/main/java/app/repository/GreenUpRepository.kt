package app.repository

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sg.com.brilalor.spservices.api.response.CompleteQuestResponse
import sg.com.brilalor.spservices.api.response.ContestConsentResponse
import sg.com.brilalor.spservices.model.community.Claimables
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.GreenieUpQuiz
import sg.com.brilalor.spservices.model.community.QuestLog
import sg.com.brilalor.spservices.model.community.SocialShareResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Repository to use to get and update green up data.
 */
@Suppress("TooManyFunctions", "TopLevelPropertyNaming")
interface GreenUpRepository {

    /**
     * To invalidate green up theme, action groups & actions.
     */
    fun invalidate(notification: Boolean?, forceInvalidate: Boolean = false)

    /**
     * To fetch, cache & return green account data from green up service
     */
    fun getGreenAccount(): Flow<ResourceV2<GreenAccountV2>>

    /**
     * Get the flow of tiers.
     */
    suspend fun getTierFlow(): Flow<ResourceV2<List<GreenAccountV2.Tier>>>

    /**
     * To claim GreenUp earned points.
     *
     * @param earnType either Quest / Achievement and
     * @param accountId to which the points has to be redeemed.
     */
    suspend fun claimPoints(earnType: String?, accountId: String?): ResourceV2<Claimables>

    /**
     * To fetch the green up theme data
     */
    suspend fun getGreenUpBody(): ResourceV2<ResponseBody>

    /**
     * To complete quest.
     */
    fun completeQuest(accountId: String, questId: String?): Flow<ResourceV2<CompleteQuestResponse>>

    /**
     * To return the cached green account data for the given account.
     */
    fun getGreenAccountCached(accountId: String): GreenAccountV2?

    /**
     * To fetch the GreenieUp quiz.
     * @param quizId id of the quiz to fetch.
     */
    fun getGreenieUpQuizFlow(quizId: String): Flow<ResourceV2<GreenieUpQuiz>>

    /**
     * Set GreenAccount to in memory cache
     */
    fun setGreenAccount(accountId: String, greenAccount: GreenAccountV2)

    /**
     * To refresh GreenAccount data; [isRefresh] also drops the stored answer, so the next read asks
     * the server.
     */
    fun refreshGreenAccount(isRefresh: Boolean = false)

    /**
     * To share action completion on social
     */
    fun shareSocial(accountId:String?,questId: String?): Flow<ResourceV2<SocialShareResponse>>

    /**
     * To fetch quest logs.
     */
    suspend fun getQuestLogs(
        accountId: String?,
        fromLevelId: String?,
        latitude: Double?,
        longitude: Double?
    ): ResourceV2<List<QuestLog>>

    /**
     * To fetch the green up theme data from contest api
     */
    fun getGreenUpThemes(includingTiers:Boolean): Flow<ResourceV2<List<GreenUpThemeData>>>

    /**
     * To fetch the green up theme data from contest api
     */
    suspend fun getGreenUpResponseBody(): ResourceV2<ResponseBody>

    /**
     * To fetch the green account tiers from contest api
     */
    fun getGreenAccountTiers(): Flow<ResourceV2<List<GreenAccountV2.Tier>>>

    /**
     * To submit a green up action.
     */
    suspend fun submitGreenUpAction(accountId: String?, actionId: String?, payload: String?): ResourceV2<Unit>

    /**
     * To get a quest log.
     */
    suspend fun getQuestLog(questID: String?, questType: String?): ResourceV2<QuestLog>


    /**
     * fetch the terms and conditions for questIds for current user
     */
    fun getContestConsent(quests: List<String>?): Flow<ResourceV2<ContestConsentResponse>>

    /**
     * To fetch the green up theme data from contest api
     */
    suspend fun getGreenUpThemesSuspend(includingTiers:Boolean): Flow<ResourceV2<List<GreenUpThemeData>>>

    /** Clears green account from cache and flow. */
    fun clearGreenAccount()
}
