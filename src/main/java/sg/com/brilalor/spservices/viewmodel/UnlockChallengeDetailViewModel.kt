/*
 * Declares a challenge-detail view model that adds no behaviour of its own: every dependency but
 * appConfigManager is forwarded to ChallengeDetailViewModel, and appConfigManager is kept as a
 * public property.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.StringResolver
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.domain.AppStateProvider
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider
import greenup.QuestDetailUseCase

/**
 * All twelve are passed by position in the superclass's order, which puts shareLinkGenerator
 * before userProvider, unlike this constructor; a change to ChallengeDetailViewModel's parameter
 * list must be mirrored here.
 */
class UnlockChallengeDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    userProvider: UserProvider,
    val appConfigManager: AppStateProvider,
    shareLinkGenerator: ShareLinkGenerator,
    firebaseDynamicLinkService: FirebaseDynamicLinkService,
    appReviewProvider: AppReviewProvider,
    userSettingsManager: FeatureToggleStore,
    uriResolver: UriResolver,
    stringProvider: StringResolver,
    plantLevelRepository: PlantLevelRepository,
    questDetailUseCase: QuestDetailUseCase
) : ChallengeDetailViewModel(
    vmInjectionWrapper, communityProvider, plantViewFactory, shareLinkGenerator, userProvider, firebaseDynamicLinkService, appReviewProvider,
    userSettingsManager, uriResolver, stringProvider, plantLevelRepository, questDetailUseCase
)
