/*
 * Each provider returns a new view model typed as ViewModel and puts it in the Hilt view model map
 * under its class; the nested Keys module puts true under the same classes in the key set. The two
 * maps must list the same classes: ten here, matched one to one, while HomeModule and
 * UtilitiesServicesModule add theirs through their ViewModels and Keys classes. None of the
 * providers is scoped, so every call builds a fresh instance and keeping it across configuration
 * changes is left to the ViewModelStore. The outer module's includes do not list Keys, so Keys
 * takes effect only where it is installed itself.
 */
package app.di3;

import androidx.lifecycle.ViewModel;

import app.analytics.ReminderPlanner;
import app.analytics.StringResolver;
import app.domain.AppStateProvider;
import app.domain.FirebaseDynamicLinkService;
import app.repository.UserAccessHelper;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.BaseViewModel;
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel;
import sg.com.brilalor.spservices.viewmodel.MainViewModel;
import sg.com.brilalor.spservices.viewmodel.OnboardingViewModel;
import sg.com.brilalor.spservices.viewmodel.PdfViewViewModel;
import sg.com.brilalor.spservices.repository.StreamFileSaver;
import app.domain.AdVisibilityChecker;
import app.domain.FeatureToggleStore;
import app.domain.PremiseRepository;
import app.repository.NotificationRepository;
import app.repository.PlacementRepository;
import app.repository.UserRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import greenup.QuestDetailUseCase;
import segmentation.SegmentationRepository;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import app.deeplink.ContentsHostHandler;
import sg.com.brilalor.spservices.domain.RefreshCredentialsManager;
import sg.com.brilalor.spservices.viewmodel.NotificationTabViewModel;
import sg.com.brilalor.spservices.viewmodel.NotificationViewModel;
import sg.com.brilalor.spservices.viewmodel.SecureWebViewViewModel;
import sg.com.brilalor.spservices.viewmodel.WebViewViewModel;

/**
 * Makes the view models: each one is put into the Hilt view model map under its class, and its
 * class into the key set, so that the Hilt factory makes it instead of the default factory.
 */
@Module(includes = {app.dashboard.HomeModule.ViewModels.class, app.services.UtilitiesServicesModule.ViewModels.class})
public final class ViewModelModule {

  // Only static providers and the nested Keys module live here; nothing creates an instance.
  private ViewModelModule() {
  }

  // A screen's request for a view model class is looked up by this ClassKey, so the key must name
  // the class actually constructed; here both are BaseViewModel.
  @Provides
  @IntoMap
  @ClassKey(BaseViewModel.class)
  @HiltViewModelMap
  static ViewModel baseViewModel(ViewModelDependencies dependencies) {
    return new BaseViewModel(dependencies);
  }

  // Fully qualified names stand in for imports; key and constructed class are still the same
  // HotDealsViewModel.
  @Provides
  @IntoMap
  @ClassKey(sg.com.brilalor.spservices.viewmodel.HotDealsViewModel.class)
  @HiltViewModelMap
  static ViewModel hotDealsViewModel(ViewModelDependencies dependencies, AppStateProvider appConfigManager,
      app.repository.HotDealsSource hotDealsProvider) {
    return new sg.com.brilalor.spservices.viewmodel.HotDealsViewModel(dependencies, appConfigManager, hotDealsProvider);
  }

  // The FirebaseDynamicLinkService here is SessionModule's FirebaseDynamicLinkManagerV2Impl
  // singleton, passed in as deepLinkResolver.
  @Provides
  @IntoMap
  @ClassKey(LaunchViewModel.class)
  @HiltViewModelMap
  static ViewModel launchViewModel(
      ViewModelDependencies dependencies,
      AppStateProvider appConfigManager,
      UserAccessHelper userAccessHelper,
      ReminderPlanner reminderPlanner,
      UserProvider userProvider,
      StringResolver stringProvider,
      FirebaseDynamicLinkService deepLinkResolver) {
    return new LaunchViewModel(dependencies, appConfigManager, userAccessHelper, reminderPlanner,
        userProvider, stringProvider, deepLinkResolver);
  }

  // UserRepository is SessionModule's singleton wrapping ProfileApi and UserProvider.
  @Provides
  @IntoMap
  @ClassKey(OnboardingViewModel.class)
  @HiltViewModelMap
  static ViewModel onboardingViewModel(
      ViewModelDependencies dependencies,
      UserAccessHelper userAccessHelper,
      UserRepository userRepository,
      FeatureToggleManager featureToggleManager) {
    return new OnboardingViewModel(dependencies, userAccessHelper, userRepository, featureToggleManager);
  }

  // Thirteen arguments passed positionally in constructor order, among them the PremiseRepository
  // singleton, which is LandingEventProcessorImpl, and the FeatureToggleStore under the name
  // userSettingsManager.
  @Provides
  @IntoMap
  @ClassKey(MainViewModel.class)
  @HiltViewModelMap
  static ViewModel mainViewModel(
      ViewModelDependencies dependencies,
      UserProvider userProvider,
      NotificationRepository notificationRepository,
      QuestDetailUseCase questDetailUseCase,
      PremiseRepository premiseRepository,
      UserAccessHelper userAccessHelper,
      FeatureToggleStore userSettingsManager,
      UtilitiesProvider utilitiesProvider,
      AdVisibilityChecker adVisibilityChecker,
      PlacementRepository placementProvider,
      FirebaseRemoteConfig remoteConfig,
      SegmentationRepository segmentationRepository,
      FeatureToggleManager featureToggleManager) {
    return new MainViewModel(dependencies, userProvider, notificationRepository, questDetailUseCase,
        premiseRepository, userAccessHelper, userSettingsManager, utilitiesProvider,
        adVisibilityChecker, placementProvider, remoteConfig, segmentationRepository, featureToggleManager);
  }

  // Needs no user or config state, only the file saver and strings.
  @Provides
  @IntoMap
  @ClassKey(PdfViewViewModel.class)
  @HiltViewModelMap
  static ViewModel pdfViewViewModel(
      ViewModelDependencies dependencies, StreamFileSaver fileRepository, StringResolver stringProvider) {
    return new PdfViewViewModel(dependencies, fileRepository, stringProvider);
  }

  // Only the feature toggles beyond the shared dependencies.
  @Provides
  @IntoMap
  @ClassKey(NotificationTabViewModel.class)
  @HiltViewModelMap
  static ViewModel notificationTabViewModel(ViewModelDependencies dependencies, FeatureToggleManager featureToggleManager) {
    return new NotificationTabViewModel(dependencies, featureToggleManager);
  }

  // Its ContentsHostHandler comes from the graph, so it is not the instance that
  // deepLinkIntentResolver makes for itself.
  @Provides
  @IntoMap
  @ClassKey(NotificationViewModel.class)
  @HiltViewModelMap
  static ViewModel notificationViewModel(
      ViewModelDependencies dependencies,
      UserProvider userProvider,
      NotificationRepository notificationRepository,
      FeatureToggleManager featureToggleManager,
      ContentsHostHandler contentsHostHandler) {
    return new NotificationViewModel(dependencies, userProvider, notificationRepository, featureToggleManager,
        contentsHostHandler);
  }

  // Gets the app config but, unlike SecureWebViewViewModel, no credentials manager.
  @Provides
  @IntoMap
  @ClassKey(WebViewViewModel.class)
  @HiltViewModelMap
  static ViewModel webViewViewModel(ViewModelDependencies dependencies, AppStateProvider appConfigManager) {
    return new WebViewViewModel(dependencies, appConfigManager);
  }

  // The RefreshCredentialsManager is the same singleton that backs the "auth" client's
  // interceptor.
  @Provides
  @IntoMap
  @ClassKey(SecureWebViewViewModel.class)
  @HiltViewModelMap
  static ViewModel secureWebViewViewModel(
      ViewModelDependencies dependencies,
      AppStateProvider appConfigManager,
      RefreshCredentialsManager credentialsManager) {
    return new SecureWebViewViewModel(dependencies, appConfigManager, credentialsManager);
  }

  /**
   * The classes the Hilt factory makes.
   */
  @Module(includes = {app.dashboard.HomeModule.Keys.class, app.services.UtilitiesServicesModule.Keys.class})
  public static final class Keys {

    // Holds only static key providers; never instantiated.
    private Keys() {
    }

    // Only the key is read from this map; every value is true. Each class with a provider above
    // has one key method here, in a different order, which does not matter for a map.
    @Provides
    @IntoMap
    @ClassKey(BaseViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean baseViewModelKey() {
      return true;
    }

    // Matches hotDealsViewModel() above; dropping either side leaves the two maps out of step.
    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.HotDealsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean hotDealsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(NotificationTabViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean notificationTabViewModelKey() {
      return true;
    }

    // Pairs with notificationViewModel(); each key must be unique across all included Keys
    // modules, as Dagger rejects duplicate map keys.
    @Provides
    @IntoMap
    @ClassKey(NotificationViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean notificationViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(WebViewViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean webViewViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(SecureWebViewViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean secureWebViewViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(LaunchViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean launchViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(OnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean onboardingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mainViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PdfViewViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean pdfViewViewModelKey() {
      // The last of the ten keys, pairing with pdfViewViewModel().
      return true;
    }
  }
}
