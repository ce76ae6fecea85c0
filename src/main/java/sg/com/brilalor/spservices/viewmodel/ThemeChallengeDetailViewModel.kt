/*
 * Extends ChallengeDetailViewModel for theme challenges, forwarding its dependencies to the parent
 * in the parent's own order. It adds LiveData for theme data, a notice and theme completion state.
 * On proceed, the parent's handling runs first; then, if the user has not accepted terms, the
 * notice LiveData is passed to installFactory. onClaimedSuccess clears the quest cache held by the
 * QuestDetailUseCase.
 */
package sg.com.brilalor.spservices.viewmodel

import app.analytics.StringResolver
import androidx.lifecycle.MutableLiveData
import app.community.ui.CompletingThemeData
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import app.databinding.ViewModelFactories.installFactory
import app.event.ConsumableEvent
import greenup.QuestDetailUseCase
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider
import app.viewmodel.coroutines.ViewModelDependencies

/**
 * Only communityProvider, userProvider and themeRepository are kept as properties here; the other
 * arguments are just handed to the parent constructor.
 */
open class ThemeChallengeDetailViewModel(
        vmInjectionWrapper: ViewModelDependencies,
        internal val communityProvider: GreenUpRepository,
        plantViewFactory: PlantViewFactory,
        internal val userProvider: UserProvider,
        userSettingsManager: FeatureToggleStore,
        stringProvider: StringResolver,
        shareLinkGenerator: ShareLinkGenerator,
        firebaseDynamicLinkService: FirebaseDynamicLinkService,
        appReviewProvider: AppReviewProvider,
        uriResolver: UriResolver,
        plantLevelRepository: PlantLevelRepository,
        internal val themeRepository: QuestDetailUseCase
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
        themeRepository

) {

    val mutableThemeData = MutableLiveData<GreenUpThemeData>()
    /**
     * Handed to installFactory by onProceedClicked when terms are not accepted.
     */
    val mutableNotice = MutableLiveData<ConsumableEvent>()
    val mutableThemeState = MutableLiveData<CompletingThemeData>()

    override fun onProceedClicked() {
        // The parent runs for every click, so a user without accepted terms gets both the parent's
        // handling and the notice.
        super.onProceedClicked()
        if (!userProvider.hasAcceptedTerms()) {
            installFactory(mutableNotice)
        }

    }

    /** Points were claimed: the quests read so far are out of date. */
    fun onClaimedSuccess() = themeRepository.clearCache()
}
