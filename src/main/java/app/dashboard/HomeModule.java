package app.dashboard;

import androidx.lifecycle.ViewModel;

import javax.inject.Singleton;

import app.analytics.StringResolver;
import app.avatar.AvatarUrlProvider;
import app.avatar.AvatarUrlProviderImpl;
import app.avatar.AvatarUseCase;
import app.domain.AppStateProvider;
import app.domain.ExploreItemProvider;
import app.domain.ExploreItemProviderImpl;
import app.domain.ExploreItemsProviderImpl;
import app.domain.GreenAccountRepository;
import app.domain.TaskListProvider;
import app.payment2.PaymentAvailability;
import app.repository.ChargingRepository;
import app.repository.FcuRepository;
import app.repository.GreenUpRepository;
import app.repository.JarvisChartRepository;
import app.repository.PlacementRepository;
import app.repository.UserAccessHelper;
import app.time.Clock;
import app.viewmodel.coroutines.ViewModelDependencies;
import app.welcomecard.WelcomeCardFactory;
import app.welcomecard.WelcomeCardManagerImpl;
import app.welcomecard.WelcomeCardManagerV2;
import app.welcomecard.WelcomeCardManagerV2Impl;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import ev.MaintenanceConfig;
import fcu.status.FcuStatusManager;
import fcu.status.AccessRules;
import sg.com.brilalor.spservices.api.CheeseFactoryApi;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV2;
import sg.com.brilalor.spservices.viewmodel.HomeViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel;
import sg.com.brilalor.spservices.viewmodel.VideoListViewModel;
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel;

/**
 * The home tab: its welcome cards (old and new home), the shortcuts and explore items, the chart
 * repository and the seasonal wallpaper. {@link ViewModels} makes the home view model (view model
 * level) and {@link Keys} names it for the Hilt factory (retained activity level). Explore, which the
 * home tab's More shortcut opens, has its view model here too.
 */
@Module
public final class HomeModule {

  private HomeModule() {
  }

  @Provides
  @Singleton
  static JarvisChartRepository jarvisChartRepository(sg.com.brilalor.spservices.api.JarvisApi api,
      sg.com.brilalor.spservices.arch.coroutine.CoroutineContext dispatchers) {
    return new JarvisChartRepository(api, dispatchers);
  }

  @Provides
  static WelcomeCardFactory welcomeCardFactory(StringResolver strings, GreenUpRepository greenUpRepository,
      GreenAccountRepository greenAccountRepository, AvatarUseCase avatarUseCase) {
    return new WelcomeCardManagerImpl(strings, greenUpRepository, greenAccountRepository, avatarUseCase);
  }

  @Provides
  static WelcomeCardManagerV2 welcomeCardManagerV2(StringResolver strings, GreenUpRepository greenUpRepository,
      GreenAccountRepository greenAccountRepository, AvatarUseCase avatarUseCase, UserProvider userProvider,
      PlacementRepository placementRepository) {
    return new WelcomeCardManagerV2Impl(strings, greenUpRepository, greenAccountRepository, avatarUseCase,
        userProvider, placementRepository);
  }

  @Provides
  static AvatarUrlProvider avatarUrlProvider(FeatureToggleManager featureToggles, AssetUrlBuilder assetUrlBuilder) {
    return new AvatarUrlProviderImpl(featureToggles, assetUrlBuilder);
  }

  @Provides
  static ExploreItemProvider exploreItemProvider(UserAccessHelper userAccessHelper, UserProvider userProvider,
      StringResolver strings) {
    return new ExploreItemProviderImpl(userAccessHelper, userProvider, strings);
  }

  @Provides
  static TaskListProvider taskListProvider(AppStateProvider appState, FeatureToggleManager featureToggles,
      StringResolver strings, UserProvider userProvider, UtilitiesProvider utilitiesProvider,
      UserAccessHelper userAccessHelper) {
    return new ExploreItemsProviderImpl(appState, featureToggles, strings, userProvider, utilitiesProvider,
        userAccessHelper);
  }

  /** The home view model; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap
    static ViewModel homeViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, ChargingRepository chargingRepository,
        JarvisChartRepository chartRepository, PlacementRepository placementRepository,
        FeatureToggleManager featureToggleManager, UserAccessHelper userAccessHelper, StringResolver strings,
        WelcomeCardFactory welcomeCardFactory, WelcomeCardManagerV2 welcomeCardManagerV2,
        MaintenanceConfig maintenanceConfig, AvatarUrlProvider avatarUrlProvider,
        ExploreItemProvider exploreItemProvider, TaskListProvider taskListProvider) {
      return new HomeViewModel(dependencies, userProvider, utilitiesProvider, chargingRepository, chartRepository,
          placementRepository, featureToggleManager, userAccessHelper, strings, welcomeCardFactory,
          welcomeCardManagerV2, maintenanceConfig, avatarUrlProvider, exploreItemProvider, taskListProvider,
          Clock.INSTANCE);
    }

    /** Explore, opened from the home tab's More shortcut. */
    @Provides
    @IntoMap
    @ClassKey(ExploreViewModelV2.class)
    @HiltViewModelMap
    static ViewModel exploreViewModelV2(ViewModelDependencies dependencies, UtilitiesProvider utilitiesProvider,
        UserProvider userProvider, FeatureToggleManager featureToggleManager, PlacementRepository placementRepository,
        StringResolver strings, MaintenanceConfig maintenanceConfig, UserAccessHelper userAccessHelper,
        TaskListProvider taskListProvider) {
      return new ExploreViewModelV2(dependencies, utilitiesProvider, userProvider, featureToggleManager,
          placementRepository, strings, maintenanceConfig, userAccessHelper, taskListProvider, Clock.INSTANCE);
    }

    /** The MyTengah air-con card of the home tab. */
    @Provides
    @IntoMap
    @ClassKey(TengahHomeAirConControlViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahHomeAirConControlViewModel(ViewModelDependencies dependencies,
        FcuStatusManager fcuStatusManager, UtilitiesProvider utilitiesProvider, FcuRepository fcuRepository,
        FeatureToggleManager featureToggleManager, AccessRules accessRules,
        PaymentAvailability paymentAvailability) {
      return new TengahHomeAirConControlViewModel(dependencies, fcuStatusManager, utilitiesProvider, fcuRepository,
          featureToggleManager, accessRules, paymentAvailability);
    }

    /** The Green Feed, opened from Explore's tile and the greenfeed link. */
    @Provides
    @IntoMap
    @ClassKey(VelvaVelViewModel.class)
    @HiltViewModelMap
    static ViewModel velvaVelViewModel(ViewModelDependencies dependencies, PlacementRepository placementRepository,
        StringResolver strings, AppStateProvider appStateProvider, FeatureToggleManager featureToggleManager) {
      return new VelvaVelViewModel(dependencies, placementRepository, strings, appStateProvider, featureToggleManager);
    }

    /** The video player, opened from a Green Feed video and the video link; its videos are the video-list placement. */
    @Provides
    @IntoMap
    @ClassKey(VideoListViewModel.class)
    @HiltViewModelMap
    static ViewModel videoListViewModel(ViewModelDependencies dependencies, CheeseFactoryApi videos,
        AppStateProvider appStateProvider) {
      return new VideoListViewModel(dependencies, videos, appStateProvider);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean homeViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ExploreViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean exploreViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahHomeAirConControlViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahHomeAirConControlViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(VelvaVelViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean velvaVelViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(VideoListViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean videoListViewModelKey() {
      return true;
    }
  }
}
