package app.di3;

import com.google.gson.Gson;

import java.util.Arrays;

import javax.inject.Named;
import javax.inject.Singleton;

import app.repository.FlexigoSignTokenRepository;
import app.repository.HotDealsRepository;
import app.repository.HotDealsSource;
import app.repository.JarvisSignTokenRepository;
import app.repository.PledgeRepository;
import app.repository.PledgeRepositoryV2;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.datastore.AppStorage;
import app.datastore.GreenUpCaches;
import greenup.QuestDetailUseCase;
import greenup.QuestDetailUseCaseImpl;
import sg.com.brilalor.spservices.repository.UserProvider;
import app.repository.PlacementRepository;
import app.repository.PlacementRepositoryImpl;
import sg.com.brilalor.spservices.api.Auth0Api;
import sg.com.brilalor.spservices.api.BeaverApi;
import sg.com.brilalor.spservices.api.CheeseFactoryApi;
import sg.com.brilalor.spservices.api.CheeseFactoryApi_Factory;
import sg.com.brilalor.spservices.api.NotificationApi;
import sg.com.brilalor.spservices.api.FileApi;
import sg.com.brilalor.spservices.repository.StreamFileSaver;
import sg.com.brilalor.spservices.api.NotificationApi_Factory;
import sg.com.brilalor.spservices.api.BeaverApi_Factory;
import sg.com.brilalor.spservices.api.BffApi;
import sg.com.brilalor.spservices.api.BffApi_Factory;
import sg.com.brilalor.spservices.api.ExternalApi;
import sg.com.brilalor.spservices.api.ExternalApi_Factory;
import sg.com.brilalor.spservices.api.FirebaseApi;
import sg.com.brilalor.spservices.api.FirebaseApi_Factory;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.api.JarvisApi_Factory;
import sg.com.brilalor.spservices.api.MagnoliaApi;
import sg.com.brilalor.spservices.api.MagnoliaApi_Factory;
import sg.com.brilalor.spservices.api.MagnoliaRetrofitBuilder;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.OneUpApi;
import sg.com.brilalor.spservices.api.OneUpApi_Factory;
import sg.com.brilalor.spservices.api.PaladinApi;
import sg.com.brilalor.spservices.api.PaladinApi_Factory;
import sg.com.brilalor.spservices.api.ResourceV2CallAdapterFactory;
import sg.com.brilalor.spservices.api.ResourceV2FlowCallAdapterFactory;
import sg.com.brilalor.spservices.api.UserSegmentationApi;
import sg.com.brilalor.spservices.api.UserSegmentationApi_Factory;
import sg.com.brilalor.spservices.api.YggdrasilApi;
import sg.com.brilalor.spservices.api.YggdrasilApi_Factory;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

/**
 * The data layer: the API clients of the backend's services (besides the profile and status ones
 * that NetworkModule provides) and the repositories that several features share. Every client
 * talks to the host that NetworkModule's "apiHost" setting names.
 */
@Module(includes = app.dashboard.HomeModule.class)
public final class DataModule {

  private DataModule() {
  }

  @Provides
  @Singleton
  static JarvisApi jarvisApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return JarvisApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static OneUpApi oneUpApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter,
      FeatureToggleManager featureToggleManager) {
    return OneUpApi_Factory.newInstance(builder, errorConverter, featureToggleManager);
  }

  @Provides
  @Singleton
  static YggdrasilApi yggdrasilApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return YggdrasilApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static ExternalApi externalApi(Retrofit retrofit, ErrorConverter errorConverter) {
    return ExternalApi_Factory.newInstance(retrofit, errorConverter);
  }

  @Provides
  @Singleton
  static FirebaseApi firebaseApi(Retrofit retrofit, ErrorConverter errorConverter) {
    return FirebaseApi_Factory.newInstance(retrofit, errorConverter);
  }

  /** The content service is read with the same client and JSON as the other services. */
  @Provides
  @Singleton
  static MagnoliaRetrofitBuilder magnoliaRetrofitBuilder(
      @Named("apiHost") String apiHost, OkHttpClient client, Gson gson, Lazy<ErrorConverter> errorConverter) {
    return new MagnoliaRetrofitBuilder(apiHost, client, gson, Arrays.asList(
        ResourceV2FlowCallAdapterFactory.Companion.create(errorConverter),
        ResourceV2CallAdapterFactory.create(errorConverter)));
  }

  @Provides
  @Singleton
  static MagnoliaApi magnoliaApi(MagnoliaRetrofitBuilder builder, ErrorConverter errorConverter) {
    return MagnoliaApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static BeaverApi beaverApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return BeaverApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static BffApi bffApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return BffApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static PaladinApi paladinApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return PaladinApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static UserSegmentationApi userSegmentationApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return UserSegmentationApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static HotDealsSource hotDealsSource(ExternalApi api, CoroutineContext coroutineContext) {
    return new HotDealsRepository(api, coroutineContext);
  }

  @Provides
  @Singleton
  static FlexigoSignTokenRepository flexigoSignTokenRepository(JarvisApi api) {
    return new JarvisSignTokenRepository(api);
  }

  @Provides
  @Singleton
  static PledgeRepository pledgeRepository(JarvisApi api, CoroutineContext coroutineContext) {
    return new PledgeRepositoryV2(api, coroutineContext);
  }

  @Provides
  @Singleton
  static NotificationApi notificationApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return NotificationApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static CheeseFactoryApi cheeseFactoryApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return CheeseFactoryApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static PlacementRepository placementRepository(
      CheeseFactoryApi api, AppStorage appStorage, CoroutineContext coroutineContext) {
    return new PlacementRepositoryImpl(api, appStorage, coroutineContext);
  }

  /**
   * The sign-in service: the client id the service knows the app by, and the backend as the
   * audience of the tokens it issues.
   */
  @Provides
  @Singleton
  static Auth0Api auth0Api(Retrofit retrofit, ErrorConverter errorConverter, @Named("apiHost") String apiHost) {
    return new Auth0Api(retrofit, errorConverter, NetworkModule.AUTHENTICATION_CLIENT_ID, apiHost);
  }

  @Provides
  @Singleton
  static GreenUpCaches greenUpCaches() {
    return new GreenUpCaches();
  }

  @Provides
  @Singleton
  static QuestDetailUseCase questDetailUseCase(OneUpApi oneUpApi, UserProvider userProvider, GreenUpCaches caches) {
    return new QuestDetailUseCaseImpl(oneUpApi, userProvider, caches);
  }

  @Provides
  @Singleton
  static FileApi fileApi(MuleSoftRetrofitBuilder builder) {
    return new FileApi(builder);
  }

  @Provides
  static StreamFileSaver streamFileSaver(FileApi fileApi, CoroutineContext coroutineContext) {
    return new StreamFileSaver(fileApi, coroutineContext);
  }
}
