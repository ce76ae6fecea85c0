/*
 * Handles a quest detail whose proceed action either claims a pending reward, or opens the quest's
 * referral URL in a web view and completes the challenge by its id. A user who has not accepted
 * the terms is sent to the login screen instead, and isClaiming is set before navigating.
 */
package sg.com.brilalor.spservices.viewmodel

import app.analytics.ScreenRoutes
import app.analytics.StringResolver

import app.repository.AppReviewProvider
import app.repository.GreenUpRepository

import greenup.QuestDetailUseCase

import app.viewmodel.coroutines.ViewModelDependencies

import app.model.Label

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider

import app.domain.FirebaseDynamicLinkService
import app.domain.FeatureToggleStore
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver

/**
 * View model for a quest detail whose call to action opens a web view.
 */
class OpenWebviewDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    private val userProvider: UserProvider,
    shareLinkGenerator: ShareLinkGenerator,
    dynamicLinkService: FirebaseDynamicLinkService,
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
    dynamicLinkService,
    appReviewProvider,
    userSettingsManager,
    uriResolver,
    stringProvider,
    plantLevelRepository,
    questDetailUseCase
) {

    override fun onProceedClicked() {

        if (userProvider.hasAcceptedTerms()){
            quest.value?.apply {
                // A positive claimables count claims on IO and opens no web view.
                if (claimables > 0) {
                    // Quest rewards is claimable
                    onIO {
                        claimReward(type)
                    }
                }
                else{
                    // The web view opens before the completion call, whether or not the id is
                    // blank.
                    openQuestWebview(this)

                    // A blank id skips the claim, and isClaiming is left unchanged.
                    id.takeUnless { it.isBlank() }?.let {
                        completeChallengeAndClaim(it, type, null)
                        isClaiming = true
                    }

                }
            }
        } else {
            // isClaiming is set before login, so the claim state is already set when the user
            // returns.
            isClaiming = true
            navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        }


    }
    fun openQuestWebview(quest: GreenUpQuest) {

        // A blank referral URL opens nothing.
        quest.referralURL.takeUnless { it.isBlank() }?.let { url ->
            navigateToWebView(url)
        }
    }
}
