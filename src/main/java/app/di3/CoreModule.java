package app.di3;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Singleton;

import app.analytics.AlarmReminderScheduler;
import app.analytics.AppForegroundTracker;
import app.analytics.ContextStringResolver;
import app.analytics.DateProvider;
import app.analytics.JsonResourceSource;
import app.analytics.ReminderScheduler;
import app.analytics.ReminderPlanner;
import app.analytics.StringResolver;
import app.analytics.TrackingHelper;
import app.analytics.TrackingService;
import app.crypto3.AesTextCipher;
import app.crypto3.KeystoreKeyProvider;
import app.datastore.AppStorage;
import app.datastore.AppStorageImpl;
import app.datastore.ContextPreferencesProvider;
import app.domain.AdVisibilityChecker;
import app.domain.AppStateProvider;
import app.domain.FeatureToggleStore;
import app.domain.FeatureToggleStoreImpl;
import app.analytics.EventLogger;
import app.analytics.FirebaseEventLogger;
import app.repository.UserSegmentationSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import segmentation.SegmentationRepository;
import segmentation.UserSegmentationUseCaseImpl;
import sg.com.brilalor.spservices.repository.UserProvider;
import app.domain.FeatureToggleManagerImpl;
import app.domain.MaintenanceRepository;
import app.domain.MaintenanceAvailability;
import app.domain.MaintenanceAvailabilityImpl;
import app.domain.UserManager;
import app.repository.ClientConfigRepository;
import app.repository.UserAccessHelper;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import mapper.MaintenanceMapper;
import sg.com.brilalor.spservices.api.PitstopApi;
import sg.com.brilalor.spservices.api.ProfileApi;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.domain.AppConfigManagerImpl;
import sg.com.brilalor.spservices.domain.NetworkManager;
import sg.com.brilalor.spservices.domain.PitstopConfigFetcherImpl;

/**
 * The app-wide services: the app's lifecycle, the network state, storage, the client config, the
 * maintenance state, reminders and what every view model is given.
 */
@Module(includes = SessionModule.class)
public final class CoreModule {

  private CoreModule() {
  }

  @Provides
  @Singleton
  static AppForegroundTracker appForegroundTracker(Application application) {
    return new AppForegroundTracker(application);
  }

  @Provides
  static LifecycleOwner lifecycleOwner(AppForegroundTracker tracker) {
    return tracker;
  }

  @Provides
  @Singleton
  static CoroutineContext coroutineContext() {
    return new CoroutineContext();
  }

  @Provides
  @Singleton
  static NetworkManager networkManager(@ApplicationContext Context context, LifecycleOwner lifecycleOwner) {
    return new NetworkManager(
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE), lifecycleOwner);
  }

  /** The executors that lists compute their changes on (off the main thread). */
  @Provides
  @Singleton
  static app.analytics.AppExecutors appExecutors() {
    return new app.analytics.AppExecutors();
  }

  /** Opens the links of the app's content hosts (notifications that carry a link). */
  @Provides
  @Singleton
  static app.deeplink.ContentsHostHandler contentsHostHandler(@ApplicationContext Context context,
      app.deeplink.RootUriRouter uriRouter) {
    return new app.deeplink.ContentsHostHandler(context, uriRouter);
  }

  @Provides
  static DateProvider dateProvider() {
    return () -> Calendar.getInstance(TimeZone.getTimeZone("UTC"));
  }

  @Provides
  @Singleton
  static AppStorage appStorage(@ApplicationContext Context context, Gson gson) {
    return new AppStorageImpl(new ContextPreferencesProvider(context), new AesTextCipher(new KeystoreKeyProvider()), gson);
  }

  @Provides
  @Singleton
  static UserAccessHelper userAccessHelper(AppStorage appStorage) {
    return new UserAccessHelper(appStorage);
  }

  @Provides
  static JsonResourceSource clientConfigSource(ProfileApi profileApi, CoroutineContext coroutineContext) {
    return new ClientConfigRepository(profileApi, coroutineContext);
  }

  @Provides
  @Singleton
  static AppStateProvider appConfigManager(
      NetworkManager networkManager,
      JsonResourceSource configService,
      UserAccessHelper settings,
      CoroutineContext dispatchers,
      LifecycleOwner lifecycleOwner,
      DateProvider dateProvider) {
    return new AppConfigManagerImpl(networkManager, configService, settings, dispatchers, lifecycleOwner, dateProvider);
  }

  @Provides
  @Singleton
  static FeatureToggleManager featureToggleManager(AppStateProvider appConfigManager) {
    return new FeatureToggleManagerImpl(appConfigManager);
  }

  @Provides
  @Singleton
  static app.repository.MaintenanceRepository maintenanceSource(PitstopApi pitstopApi, CoroutineContext coroutineContext) {
    return new app.repository.MaintenanceRepositoryImpl(pitstopApi, coroutineContext);
  }

  @Provides
  @Singleton
  static MaintenanceRepository pitstopConfigFetcher(
      NetworkManager networkManager,
      app.repository.MaintenanceRepository maintenanceSource,
      LifecycleOwner lifecycleOwner,
      CoroutineContext dispatchers,
      DateProvider dateProvider) {
    return new PitstopConfigFetcherImpl(
        networkManager, maintenanceSource, lifecycleOwner, dispatchers, new MaintenanceMapper(), dateProvider);
  }

  @Provides
  @Singleton
  static MaintenanceAvailability maintenanceStates(MaintenanceRepository pitstopConfigFetcher) {
    return new MaintenanceAvailabilityImpl(pitstopConfigFetcher);
  }

  @Provides
  static StringResolver stringResolver(@ApplicationContext Context context) {
    return new ContextStringResolver(context);
  }

  @Provides
  @Singleton
  static ReminderScheduler reminderScheduler(@ApplicationContext Context context) {
    return new AlarmReminderScheduler(context);
  }

  @Provides
  static ReminderPlanner reminders(ReminderScheduler scheduler, StringResolver strings, UserAccessHelper store) {
    return new ReminderPlanner(scheduler, strings, store);
  }

  @Provides
  @Singleton
  static TrackingHelper trackingHelper(TrackingService trackingService) {
    return new TrackingHelper(trackingService);
  }

  @Provides
  static ViewModelDependencies viewModelDependencies(
      NetworkManager networkManager,
      AppStateProvider appConfigManager,
      UserManager userManager,
      CoroutineContext coroutineContext,
      TrackingHelper analyticsTracker,
      MaintenanceAvailability maintenance,
      FeatureToggleManager featureToggleManager,
      MaintenanceRepository pitstopConfigFetcher) {
    return new ViewModelDependencies(networkManager, appConfigManager, userManager, coroutineContext,
        analyticsTracker, maintenance, featureToggleManager, pitstopConfigFetcher);
  }

  @Provides
  @Singleton
  static FeatureToggleStore featureToggleStore(@ApplicationContext Context context) {
    return new FeatureToggleStoreImpl(context.getSharedPreferences("feature_toggles", Context.MODE_PRIVATE));
  }

  @Provides
  @Singleton
  static FirebaseRemoteConfig remoteConfig() {
    return FirebaseRemoteConfig.getInstance();
  }

  @Provides
  @Singleton
  static EventLogger eventLogger(@ApplicationContext Context context) {
    return new FirebaseEventLogger(FirebaseAnalytics.getInstance(context));
  }

  @Provides
  static AdVisibilityChecker adVisibilityChecker(UserAccessHelper userAccessHelper) {
    return new AdVisibilityChecker(userAccessHelper);
  }

  @Provides
  @Singleton
  static SegmentationRepository segmentationRepository(
      UserSegmentationSource api, FeatureToggleManager featureToggles, UserProvider userProvider) {
    return new UserSegmentationUseCaseImpl(api, featureToggles, userProvider);
  }
}
