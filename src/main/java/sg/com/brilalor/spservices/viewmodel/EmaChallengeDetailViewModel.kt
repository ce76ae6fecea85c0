/*
 * Detail view model for an EMA challenge. It forwards every dependency unchanged to
 * ActivityDetailViewModel and inherits that base behaviour. It keeps private copies of seven
 * dependencies for use inside this class. The challenge detail and progress are exposed as
 * LiveData built on empty MutableLiveData instances. Nothing in this class sets their values.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import taltania.reward.EmaChallengeUiModel
import taltania.reward.EventTarget

import common.StringProvider

import app.repository.AppReviewProvider
import datasource.CarbonFootprintRepositoryV2
import app.repository.GreenUpRepository
import datasource.NotificationProvider
import app.repository.ShareInvitesProvider

import greenup.CampaignRepository
import greenup.QuestDetailUseCase

import app.viewmodel.coroutines.ViewModelDependencies

import app.event.ContentEvent

import manager.AppConfigManager
import manager.ChallengeManager
import app.domain.FirebaseDynamicLinkService
import manager.PlantLevelRepository
import manager.UserSettingsManager

import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class EmaChallengeDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    userProvider: UserProvider,
    notificationProvider: NotificationProvider,
    carbonFootprintRepositoryV2: CarbonFootprintRepositoryV2,
    appConfigManager: AppConfigManager,
    userSettingsManager: UserSettingsManager,
    challengeManager: ChallengeManager?,
    firebaseDynamicLinkService: FirebaseDynamicLinkService?,
    appReviewProvider: AppReviewProvider,
    stringProvider: StringProvider,
    plantLevelRepository: PlantLevelRepository?,
    shareInvitesProvider: ShareInvitesProvider,
    questDetailUseCase: QuestDetailUseCase,
    campaignRepository: CampaignRepository?,
    utilitiesProvider: UtilitiesProvider
) : ActivityDetailViewModel(
    vmInjectionWrapper,
    communityProvider,
    plantViewFactory,
    userProvider,
    notificationProvider,
    carbonFootprintRepositoryV2,
    appConfigManager,
    userSettingsManager,
    challengeManager,
    firebaseDynamicLinkService,
    appReviewProvider,
    stringProvider,
    plantLevelRepository,
    shareInvitesProvider,
    questDetailUseCase,
    campaignRepository,
    utilitiesProvider
) {
    /**
     * Constructor parameters without val are not properties. These private vals keep seven of them
     * reachable in this class body, apart from whatever the base class stores.
     */
    private val userProvider = userProvider
    private val notificationProvider = notificationProvider
    private val carbonFootprintRepository = carbonFootprintRepositoryV2
    private val appConfigManager = appConfigManager
    private val userSettingsManager = userSettingsManager
    private val challengeManager = challengeManager
    private val stringProvider = stringProvider

    /**
     * Both are declared as read-only LiveData, so observers get nothing until a value is set on
     * the underlying MutableLiveData.
     */
    val challengeDetail: LiveData<ContentEvent<EmaChallengeUiModel>> = MutableLiveData()
    val challengeProgress: LiveData<ContentEvent<EventTarget>> = MutableLiveData()
}
