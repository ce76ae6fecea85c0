package sg.com.brilalor.spservices.viewmodel

import app.analytics.StringResolver
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * A stamp challenge's details (STAMP quests: a stamp is collected at the merchant's outlet); the base of the
 * promo code challenge's view model.
 */
open class StampChallengeDetailViewModel(
  vmInjectionWrapper: ViewModelDependencies,
  communityProvider: GreenUpRepository,
  plantViewFactory: PlantViewFactory,
  userProvider: UserProvider,
  shareLinkGenerator: ShareLinkGenerator,
  firebaseDynamicLinkService: FirebaseDynamicLinkService,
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

  /** Set when a signed-out user's proceed on a promo code challenge sends them to log in first. */
  var isPromocodeChallengeFlow = false
}
