package app.di3;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import javax.inject.Named;
import javax.inject.Singleton;

import app.analytics.AnalyticsTracker2;
import app.analytics.EventLogger;
import app.analytics.RemoteAssetUrlBuilder;
import app.analytics.StringResolver;
import app.analytics.TrackingHelper;
import app.analytics.TrackingService;
import app.datastore.AppStorage;
import app.deeplink.ContentsHostHandler;
import app.deeplink.DeepLinkIntentResolver;
import app.deeplink.UriRouter2;
import app.domain.AppStateProvider;
import app.domain.FirebaseDynamicLinkManagerV2Impl;
import app.domain.FirebaseDynamicLinkService;
import app.domain.MaintenanceRepository;
import app.domain.MaintenanceRepository2;
import app.domain.MemberAccessViewModel;
import app.domain.PremiseRepository;
import app.domain.Resettable;
import app.domain.auth.AuthenticatorsUseCase;
import app.repository.CredentialsStore;
import app.repository.PlacementRepository;
import app.repository.UserAccessHelper;
import app.repository.UserSegmentationSource;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import sg.com.brilalor.spservices.api.FirebaseApi;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.core.trace.TraceConfigManager;
import sg.com.brilalor.spservices.domain.NetworkManager;
import sg.com.brilalor.spservices.domain.UserManagerImpl;
import sg.com.brilalor.spservices.model.tracker.UnderlyingTrackDataManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;

/**
 * The signed-in user and what follows them: the session (UserManagerImpl), analytics events about
 * the user, dynamic and deep links, and the asset URLs that the client config points at.
 */
@Module
public final class SessionModule {

  private SessionModule() {
  }

  @Provides
  @Singleton
  static MemberAccessViewModel userManager(
      NetworkManager networkManager,
      CredentialsStore authRepository,
      UserProvider userProvider,
      UtilitiesProvider utilitiesProvider,
      CoroutineContext coroutineContext,
      TraceConfigManager traceConfigManager,
      Resettable sessionManager,
      AppStorage preferencesStore,
      PremiseRepository tokenRefresher,
      LifecycleOwner lifecycleOwner,
      AppStateProvider appStateProvider,
      UserSegmentationSource userSource,
      MaintenanceRepository2 scopeSource,
      MaintenanceRepository stateMonitor,
      AuthenticatorsUseCase scopeFlowProvider,
      FeatureToggleManager featureToggleManager) {
    return new UserManagerImpl(networkManager, authRepository, userProvider, utilitiesProvider,
        coroutineContext, traceConfigManager, sessionManager, preferencesStore, tokenRefresher,
        lifecycleOwner, appStateProvider, userSource, scopeSource, stateMonitor, scopeFlowProvider,
        featureToggleManager);
  }

  @Provides
  @Singleton
  static UnderlyingTrackDataManager trackDataManager(UserProvider userProvider, UtilitiesProvider utilitiesProvider) {
    return new UnderlyingTrackDataManager(userProvider, utilitiesProvider);
  }

  @Provides
  @Singleton
  static TrackingService trackingService(
      EventLogger eventLogger,
      UnderlyingTrackDataManager dataManager,
      TraceConfigManager traceConfigManager,
      UserAccessHelper appDataStore) {
    return new AnalyticsTracker2(eventLogger, dataManager, traceConfigManager, appDataStore);
  }

  @Provides
  @Singleton
  static FirebaseDynamicLinkService dynamicLinks(
      @ApplicationContext Context context,
      CoroutineContext dispatchers,
      StringResolver strings,
      FirebaseApi firebaseApi) {
    return new FirebaseDynamicLinkManagerV2Impl(context, dispatchers, strings, firebaseApi);
  }

  @Provides
  @Singleton
  static DeepLinkIntentResolver deepLinkIntentResolver(
      @ApplicationContext Context context,
      TrackingHelper tracker,
      PlacementRepository placementRepository,
      UriRouter2 uriRouter,
      FeatureToggleManager featureToggles) {
    return new DeepLinkIntentResolver(context, tracker, placementRepository, uriRouter,
        new ContentsHostHandler(context, uriRouter), featureToggles);
  }

  /**
   * Asset URLs take their domains and paths from the client config; without one the app's
   * backend host is the domain.
   */
  @Provides
  static AssetUrlBuilder assetUrlBuilder(AppStateProvider config, @Named("apiHost") String apiHost) {
    return new RemoteAssetUrlBuilder(config, apiHost.endsWith("/") ? apiHost.substring(0, apiHost.length() - 1) : apiHost);
  }
}
