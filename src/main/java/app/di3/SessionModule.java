/*
 * Dagger bindings for the signed-in session; every method is static, so Dagger calls them without
 * an instance. UserProvider, built from ProfileApi, Auth0Api and NotificationApi, is the hub: the
 * user repository, user manager, landing events, URI router, tracking data and MFA announcement
 * helper all receive that one singleton. CredentialsStore is likewise shared by the user manager,
 * the token refresher and the MFA helper, and the refresher in turn backs the interceptor of the
 * "auth" HTTP client. Every binding here is a singleton except AuthenticatorsUseCase and
 * AssetUrlBuilder, which are built anew for each injection.
 */
package app.di3;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import javax.inject.Named;
import javax.inject.Singleton;

import app.analytics.EventLoggerTrackingService;
import app.analytics.EventLogger;
import app.analytics.RemoteAssetUrlBuilder;
import app.analytics.StringResolver;
import app.analytics.TrackingHelper;
import app.analytics.TrackingService;
import app.datastore.AppStorage;
import app.deeplink.ContentsHostHandler;
import app.deeplink.DeepLinkIntentResolver;
import app.deeplink.RootUriRouter;
import app.domain.AppStateProvider;
import app.domain.FirebaseDynamicLinkManagerV2Impl;
import app.domain.FirebaseDynamicLinkService;
import app.domain.MaintenanceRepository;
import app.domain.MaintenanceAvailability;
import app.domain.UserManager;
import app.domain.PremiseRepository;
import app.domain.Resettable;
import app.domain.SessionCaches;
import app.domain.LandingEventProcessorImpl;
import app.domain.GreenUpLandingEventHelper;
import app.domain.AdVisibilityChecker;
import app.domain.MfaAnnouncementHelper;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import app.repository.FcuRepository;
import app.repository.NotificationRepository;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import app.repository.UserRepository;
import sg.com.brilalor.spservices.api.AuthInterceptor;
import sg.com.brilalor.spservices.domain.RefreshCredentialsManager;
import sg.com.brilalor.spservices.api.Auth0Api;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.api.NotificationApi;
import sg.com.brilalor.spservices.api.ProfileApi;
import sg.com.brilalor.spservices.api.UserSegmentationApi;
import sg.com.brilalor.spservices.repository.UserProviderImpl;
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

  /**
   * Only static providers live here, so the module is never instantiated.
   */
  private SessionModule() {
  }

  /**
   * Binds the UserManager interface to UserManagerImpl. Dagger matches parameters by type, so
   * names such as sessionManager or stateMonitor mean nothing to it: sessionManager is the
   * SessionCaches from sessionCaches() and premiseRepository is the LandingEventProcessorImpl from
   * landingEvents().
   */
  @Provides
  @Singleton
  static UserManager userManager(
      NetworkManager networkManager,
      CredentialsStore authRepository,
      UserProvider userProvider,
      UtilitiesProvider utilitiesProvider,
      CoroutineContext coroutineContext,
      TraceConfigManager traceConfigManager,
      Resettable sessionManager,
      AppStorage preferencesStore,
      PremiseRepository premiseRepository,
      LifecycleOwner lifecycleOwner,
      AppStateProvider appStateProvider,
      UserSegmentationSource userSource,
      MaintenanceAvailability maintenance,
      MaintenanceRepository stateMonitor,
      AuthenticatorsUseCase authenticatorsUseCase,
      FeatureToggleManager featureToggleManager) {
    // Arguments go positionally, in the constructor's parameter order; adding a dependency means
    // changing both the parameter list above and this call.
    return new UserManagerImpl(networkManager, authRepository, userProvider, utilitiesProvider,
        coroutineContext, traceConfigManager, sessionManager, preferencesStore, premiseRepository,
        lifecycleOwner, appStateProvider, userSource, maintenance, stateMonitor, authenticatorsUseCase,
        featureToggleManager);
  }

  /**
   * The application context keeps this singleton from holding on to any screen; its one instance
   * is what every consumer in this module sees.
   */
  @Provides
  @Singleton
  static UserProvider userProvider(
      @ApplicationContext Context context,
      ProfileApi profileApi,
      Auth0Api auth0Api,
      NotificationApi notificationApi,
      AppStorage appStorage,
      CoroutineContext coroutineContext) {
    return new UserProviderImpl(context, profileApi, auth0Api, notificationApi, appStorage, coroutineContext);
  }

  /**
   * Takes ProfileApi directly as well as through the shared UserProvider.
   */
  @Provides
  @Singleton
  static UserRepository userRepository(ProfileApi profileApi, UserProvider userProvider) {
    return new UserRepository(profileApi, userProvider);
  }

  /**
   * Shares the one CredentialsStore singleton with the user manager and MFA helper, and is itself
   * shared by the "auth" client's interceptor and SecureWebViewViewModel.
   */
  @Provides
  @Singleton
  static RefreshCredentialsManager refreshCredentialsManager(CredentialsStore credentialsStore, @ApplicationContext Context context) {
    return new RefreshCredentialsManager(credentialsStore, context);
  }

  /**
   * The client of the signed-in user's calls: each request carries the user's access token, which
   * is refreshed when it has run out.
   */
  @Provides
  @Singleton
  @Named("auth")
  static OkHttpClient authClient(OkHttpClient client, RefreshCredentialsManager credentialsManager, CoroutineContext coroutineContext,
      @Named("apiHost") String apiHost) {
    // newBuilder() starts from the plain client's settings and shares its connection pool and
    // dispatcher, while the plain client stays without this interceptor, so requests sent through
    // it carry no user token.
    AuthInterceptor interceptor = new AuthInterceptor(credentialsManager, coroutineContext);
    // The interceptor signs only requests under its base URLs: every call of this client is the user's.
    interceptor.setBaseUrls(java.util.Collections.singletonList(apiHost));
    // addInterceptor registers an application interceptor, which runs once per call. The base URL
    // given above always ends in "/", since apiHost() adds one when the property lacks it.
    return client.newBuilder().addInterceptor(interceptor).build();
  }

  /**
   * One UtilitiesProvider serves both the user manager and the tracking data manager.
   */
  @Provides
  @Singleton
  static UtilitiesProvider utilitiesProvider(JarvisApi jarvisApi, CoroutineContext coroutineContext) {
    return new UtilitiesProvider(jarvisApi, coroutineContext);
  }

  /**
   * Uses the same Gson singleton as the plain Retrofit's JSON converter.
   */
  @Provides
  @Singleton
  static CredentialsStore credentialsStore(@ApplicationContext Context context, Auth0Api auth0Api, Gson gson) {
    return new CredentialsStore(context, auth0Api, gson);
  }

  /**
   * Shared by the user manager and the tracking service.
   */
  @Provides
  @Singleton
  static TraceConfigManager traceConfigManager(@ApplicationContext Context context, AppStorage appStorage) {
    return new TraceConfigManager(context, appStorage);
  }

  /**
   * Handed to the user manager as userSource.
   */
  @Provides
  @Singleton
  static UserSegmentationSource userSegmentationSource(UserSegmentationApi api, AppStorage appStorage, Gson gson) {
    return new UserSegmentationSource(api, appStorage, gson);
  }

  @Provides
  static AuthenticatorsUseCase authenticatorsUseCase(Auth0Api auth0Api) {
    return new AuthenticatorsUseCase(auth0Api);
  }

  /**
   * The user manager's Resettable is this SessionCaches, the only Resettable bound here, wrapping
   * the PlacementRepository.
   */
  @Provides
  @Singleton
  static Resettable sessionCaches(PlacementRepository placementRepository) {
    return new SessionCaches(placementRepository);
  }

  /**
   * Method name and return type differ: PremiseRepository is implemented by
   * LandingEventProcessorImpl, and that one instance reaches both the user manager and
   * MainViewModel.
   */
  @Provides
  @Singleton
  static PremiseRepository landingEvents(
      UserProvider userProvider,
      FeatureToggleManager featureToggles,
      GreenUpLandingEventHelper eventChecks,
      FcuRepository ccsService,
      AdVisibilityChecker adProvider,
      MfaAnnouncementHelper mfaChecker) {
    return new LandingEventProcessorImpl(userProvider, featureToggles, eventChecks, ccsService, adProvider, mfaChecker);
  }

  /**
   * Feeds the landing-event processor; its CredentialsStore and UserProvider are the same
   * singletons the user manager holds.
   */
  @Provides
  @Singleton
  static MfaAnnouncementHelper mfaAnnouncementChecks(
      CredentialsStore credentialsStore,
      AuthenticatorsUseCase authenticatorsUseCase,
      AppStateProvider appStateProvider,
      UserAccessHelper userAccessHelper,
      UserProvider userProvider) {
    return new MfaAnnouncementHelper(credentialsStore, authenticatorsUseCase, appStateProvider, userAccessHelper, userProvider);
  }

  /**
   * Receives the Retrofit builder rather than a finished API interface.
   */
  @Provides
  @Singleton
  static FcuRepository fcuRepository(MuleSoftRetrofitBuilder retrofitBuilder) {
    return new FcuRepository(retrofitBuilder);
  }

  /**
   * Shared by MainViewModel and NotificationViewModel.
   */
  @Provides
  @Singleton
  static NotificationRepository notificationRepository(NotificationApi notificationApi, CoroutineContext coroutineContext) {
    return new NotificationRepository(notificationApi, coroutineContext);
  }

  /**
   * One router serves the deep-link resolver and the ContentsHostHandler made inside it.
   */
  @Provides
  @Singleton
  static RootUriRouter uriRouter(
      @ApplicationContext Context context,
      FeatureToggleManager featureToggleManager,
      UserProvider userProvider,
      AppStateProvider appConfigManager) {
    return new RootUriRouter(context, featureToggleManager, userProvider, appConfigManager);
  }

  /**
   * Built on the same UserProvider and UtilitiesProvider singletons as the user manager.
   */
  @Provides
  @Singleton
  static UnderlyingTrackDataManager trackDataManager(UserProvider userProvider, UtilitiesProvider utilitiesProvider) {
    return new UnderlyingTrackDataManager(userProvider, utilitiesProvider);
  }

  /**
   * TrackingService callers get EventLoggerTrackingService, built from the event logger plus the
   * track data and trace config singletons above.
   */
  @Provides
  @Singleton
  static TrackingService trackingService(
      EventLogger eventLogger,
      UnderlyingTrackDataManager dataManager,
      TraceConfigManager traceConfigManager,
      UserAccessHelper appDataStore) {
    return new EventLoggerTrackingService(eventLogger, dataManager, traceConfigManager, appDataStore);
  }

  /**
   * Bound as the FirebaseDynamicLinkService that LaunchViewModel receives.
   */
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
      RootUriRouter uriRouter,
      FeatureToggleManager featureToggles) {
    // The ContentsHostHandler is made here with new, not taken from the graph, so it is a
    // different object from any ContentsHostHandler injected elsewhere, such as
    // NotificationViewModel's.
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
