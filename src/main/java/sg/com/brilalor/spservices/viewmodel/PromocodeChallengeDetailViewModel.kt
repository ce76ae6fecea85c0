/*
 * Adapts the stamp challenge detail screen to promo-code challenges by overriding two steps.
 * Errors are posted to a promo error LiveData instead of the base display. Proceeding either
 * installs the view model factory through an event or, for users who have not accepted terms,
 * marks the promo-code flow and opens login.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import app.event.ConsumableEvent
import app.model.Label
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.ViewModelDependencies
import app.databinding.ViewModelFactories
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.repository.UserProvider

class PromocodeChallengeDetailViewModel(
  vmInjectionWrapper: ViewModelDependencies,
  communityProvider: GreenUpRepository,
  plantViewFactory: PlantViewFactory,
  private val userProvider: UserProvider,
  private val shareLinkGenerator: ShareLinkGenerator,
  firebaseDynamicLinkService: FirebaseDynamicLinkService,
  appReviewProvider: AppReviewProvider,
  userSettingsManager: FeatureToggleStore,
  uriResolver: UriResolver,
  stringProvider: StringResolver,
  plantLevelRepository: PlantLevelRepository,
  questDetailUseCase: QuestDetailUseCase
) : StampChallengeDetailViewModel(
  vmInjectionWrapper,
  communityProvider,
  plantViewFactory,
  userProvider,
  shareLinkGenerator,
  firebaseDynamicLinkService,
  appReviewProvider,
  userSettingsManager,
  uriResolver,
  stringProvider,
  plantLevelRepository,
  questDetailUseCase
) {

  /**
   * Only read as factoryEvent outside this class, while mutablePromoError stays public and
   * writable.
   */
  private val mutableFactoryEvent = MutableLiveData<ConsumableEvent>()
  val factoryEvent: LiveData<ConsumableEvent> = mutableFactoryEvent
  val mutablePromoError: MutableLiveData<TextContent> = MutableLiveData()

  override fun showError(error: ResourceError) {
    // Only the exact underlying code "promo_code_insufficient" posts that code itself as the text.
    // Any other error, including a null underlying error, posts error.message instead. postValue
    // allows calls from a background thread.
    when(error.underlyingError) {
      "promo_code_insufficient" -> {
        mutablePromoError.postValue(TextContent(error.underlyingError))
      }
      else -> {
        mutablePromoError.postValue(TextContent(error.message))
      }
    }
  }

  override fun onProceedClicked() {
    // ViewModelFactories.installFactory receives the private event LiveData, and observers of
    // factoryEvent see what it posts.
    if (userProvider.hasAcceptedTerms()) {
      ViewModelFactories.installFactory(mutableFactoryEvent)
    } else {
      // The inherited flag is set before navigating, so it is already true when the login screen
      // starts.
      isPromocodeChallengeFlow = true
      navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
    }
  }
}
