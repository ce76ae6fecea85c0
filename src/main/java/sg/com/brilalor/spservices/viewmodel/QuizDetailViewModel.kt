/*
 * Runs the detail screen of a quiz quest: it decides what tapping proceed does and checks scanned
 * QR codes before the quiz opens. onProceedClicked reads the quest held by the superclass. It then
 * starts a reward claim, emits QuizQuestDetails to questDetails, emits a status code, or logs why
 * nothing happened. For QR quests, hasAttempted and isRefreshing gate the flow: onScanResult
 * resolves the scanned text through the dynamic link service and passes it to handleScannedLink.
 * That method emits the details on a quizId match and clears isRefreshing, or posts to message
 * otherwise. Every LiveData write here uses value, which LiveData only allows on the main thread.
 */
package sg.com.brilalor.spservices.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import app.event.ContentEvent
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.community.QuizQuestDetails
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The quest, isSharing, isRefreshing, isClaiming and claimReward are not declared here and come
 * from ChallengeDetailViewModel. All twelve constructor parameters are forwarded to it, in its own
 * order.
 */
class QuizDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    userProvider: UserProvider,
    shareLinkGenerator: ShareLinkGenerator,
    private val firebaseDynamicLinkService: FirebaseDynamicLinkService,
    appReviewProvider: AppReviewProvider,
    userSettingsManager: FeatureToggleStore,
    uriResolver: UriResolver,
    stringProvider: StringResolver,
    plantLevelRepository: PlantLevelRepository,
    questDetailUseCase: QuestDetailUseCase
) : ChallengeDetailViewModel(
    vmInjectionWrapper,
    communityProvider,
    plantViewFactory,
    shareLinkGenerator,
    userProvider,
    firebaseDynamicLinkService,
    appReviewProvider,
    userSettingsManager,
    uriResolver,
    stringProvider,
    plantLevelRepository,
    questDetailUseCase
) {

    /**
     * Re-exposed as a property because a plain constructor parameter is not visible inside
     * methods, and onProceedClicked checks terms acceptance on it.
     */
    val userProvider = userProvider
    /**
     * On a QR quest it must be true, together with isRefreshing, before details are emitted
     * without a scan.
     */
    var hasAttempted = false

    /** Whether the quest was opened from a deep link; the quiz's details carry it. */
    var fromDeepLink = false

    /**
     * Emits 1 when terms have not been accepted. Emits 2 when a QR quest is tapped without both
     * hasAttempted and isRefreshing set.
     */
    private val mutableStatusCode = MutableLiveData<ContentEvent<Int>>()
    val statusCode: LiveData<ContentEvent<Int>> = mutableStatusCode

    /**
     * Fed from the null-action and QR branches of onProceedClicked and from a matching scan. The
     * first two skip the emit when quizId or id is blank, while handleScannedLink only needs a
     * non-blank quizId. All three default status to ACTIVE.
     */
    private val mutableQuestDetails = MutableLiveData<ContentEvent<QuizQuestDetails>>()
    val questDetails: LiveData<ContentEvent<QuizQuestDetails>> = mutableQuestDetails

    /**
     * Posted with a default TextContent on every scan that does not match, so it works only as a
     * signal.
     */
    private val mutableMessage = MutableLiveData<TextContent>()
    val message: LiveData<TextContent> = mutableMessage

    /**
     * Checks run in order: terms, then a quest, then claimables before status. A quest with
     * something to claim is therefore claimed even while ACTIVE.
     */
    public override fun onProceedClicked() {
        if (userProvider.hasAcceptedTerms()) {
            val quest = quest.value
            if (quest != null) {
                // For example, claimables 1 with status ACTIVE runs claimReward inside onIO and
                // never opens the quiz. Here result is whatever onIO returns.
                val result = if (quest.claimables > 0) {
                    onIO {
                        claimReward(quest.type)
                    }
                } else if ("ACTIVE" == quest.status) {
                    when (quest.action) {
                        null -> {
                            // The quest's quizId is index 0 and its id index 1.
                            // If either is blank, no event is emitted and nothing is logged; for
                            // example, a quizId of "" ends the branch silently.
                            arrayOf(
                                quest.quizId.takeUnless { it.isBlank() },
                                quest.id.takeUnless { it.isBlank() }
                            )
                                .takeIf { it.all { str -> str != null } }
                                ?.filterNotNull()
                                ?.run {
                                    ContentEvent(
                                        QuizQuestDetails(
                                            quizId = this[0],
                                            questId = this[1],
                                            assetId = quest.assetId,
                                            status = quest.status ?: "ACTIVE",
                                            fromDeepLink = fromDeepLink,
                                            stayInDetail = isSharing,
                                            questType = quest.type
                                        )
                                    ).let {
                                        mutableQuestDetails.value = it
                                    }
                                }
                        }
                        "QR" -> {
                            // Both flags are needed; either one alone falls to status 2.
                            // handleScannedLink clears isRefreshing after a match, so a later tap
                            // gets status 2 until isRefreshing is set again.
                            if (hasAttempted && isRefreshing) {
                                // Same blank check as the null-action branch: a blank quizId or id
                                // emits nothing and logs nothing.
                                arrayOf(
                                    quest.quizId.takeUnless { it.isBlank() },
                                    quest.id.takeUnless { it.isBlank() }
                                )
                                    .takeIf { it.all { str -> str != null } }
                                    ?.filterNotNull()
                                    ?.run {
                                        ContentEvent(
                                            QuizQuestDetails(
                                                quizId = this[0],
                                                questId = this[1],
                                                assetId = quest.assetId,
                                                status = quest.status ?: "ACTIVE",
                                                fromDeepLink = fromDeepLink,
                                                stayInDetail = isSharing,
                                                questType = quest.type
                                            )
                                        ).let {
                                            mutableQuestDetails.value = it
                                        }
                                    }
                            } else {
                                mutableStatusCode.value = ContentEvent(2)
                            }
                        }
                        else -> {
                            // shared dispatcher, created on first use
                            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                // Checked again under the lock, so two threads that both pass the
                                // first null test create only one LogDispatcher.
                                if (LogDispatcher.instance == null) {
                                    LogDispatcher.instance = LogDispatcher()
                                }
                                LogDispatcher.instance
                            }
                            // An action other than null or QR only logs an error. result still
                            // becomes Unit, so the Quest not set log below is skipped.
                            logger?.log(
                                "QuizDetailVM",
                                "Unknown action given: ${quest.action}",
                                LogLevel.ERROR
                            )
                        }
                    }
                    // Unit marks every ACTIVE case as handled, including the blank-id and
                    // unknown-action cases that emit nothing.
                    Unit
                } else {
                    // A quest that is neither claimable nor ACTIVE, e.g. claimables 0 with status
                    // COMPLETED, yields null. It then drops through to the Quest not set log even
                    // though a quest exists.
                    null
                }

                // For the claim branch, whether the call returns here depends on what onIO
                // returns; the ACTIVE branch always returns.
                if (result != null) {
                    return
                }
            }
            // Reached when quest.value is null or result stayed null.
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("QuizDetailVM", "Quest not set", LogLevel.ERROR)
        } else {
            // isClaiming is set before status 1 is emitted, so an observer that runs synchronously
            // on the emit already sees it.
            isClaiming = true
            mutableStatusCode.value = ContentEvent(1)
        }
    }

    override fun onScanResult(result: String) {
        try {
            // Offline scans never reach the link service.
            if (vmInjectionWrapper.networkManager.isConnected()) {
                // The first callback passes the raw scanned text on. The second prefers the link
                // it receives and falls back to the raw text when that value or its link is null,
                // so handleScannedLink always gets a string.
                firebaseDynamicLinkService.withCallbacks(
                    Uri.parse(result),
                    { handleScannedLink(result) },
                    {
                        val item = it?.link?.toString() ?: result
                        handleScannedLink(item)
                    }
                )
            } else {
                showNetworkUnavailable()
            }
        } catch (e: RuntimeException) {
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("QuizDetailVM", "Quest Scan RuntimeException: $result", LogLevel.INFO)
        }
    }

    fun handleScannedLink(link: String) {
        // A quest with a blank quizId is treated as unavailable.
        val quest = quest.value?.takeUnless { it.quizId.isBlank() }
        if (quest != null) {
            // A match needs isRefreshing to be set. With quizId "abc", a link containing
            // "quest_id=abc" followed by "&", "#" or its end, or the exact text "abc", matches.
            val match = isRefreshing && (Regex("quest_id=${Regex.escape(quest.quizId)}(?=[&#]|$)").containsMatchIn(link)
                    || link == quest.quizId)
            if (match) {
                // Cleared before emitting, so a second scan of the same code counts as a mismatch
                // instead of opening the quiz twice.
                isRefreshing = false
                mutableQuestDetails.value = ContentEvent(
                    QuizQuestDetails(
                        quizId = quest.quizId,
                        questId = quest.id,
                        assetId = quest.assetId,
                        status = quest.status ?: "ACTIVE",
                        fromDeepLink = fromDeepLink,
                        stayInDetail = isSharing,
                        questType = quest.type
                    )
                )
            } else {
                // Also reached for every scan made while isRefreshing is false, whatever the link.
                mutableMessage.value = TextContent()
            }
        } else {
            // A missing quest, or one with a blank quizId, only logs the link; message is not
            // posted.
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("QuizDetailVM", "Quest not available: $link", LogLevel.ERROR)
        }
    }

}
