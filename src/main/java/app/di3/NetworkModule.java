package app.di3;

import com.google.gson.Gson;

import java.util.Arrays;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sg.com.brilalor.spservices.api.Auth0Error;
import sg.com.brilalor.spservices.api.ForceLinkError;
import sg.com.brilalor.spservices.api.MfaRequiredError;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.PitstopApi;
import sg.com.brilalor.spservices.api.PitstopApi_Factory;
import sg.com.brilalor.spservices.api.ProfileApi;
import sg.com.brilalor.spservices.api.ProfileApi_Factory;
import sg.com.brilalor.spservices.api.ResourceV2CallAdapterFactory;
import sg.com.brilalor.spservices.api.ResourceV2FlowCallAdapterFactory;
import sg.com.brilalor.spservices.api.SpApiError;
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser;
import sg.com.brilalor.spservices.api.error.Auth0MFAErrorCodeDomainParser;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.api.error.SkalboxErrorCodeDomainParser;
import sg.com.brilalor.spservices.api.error.SpErrorCodeDomainParser;

/**
 * The HTTP clients and the API clients. Every API host of the app is one backend; its address is
 * the setting "sp.api.host" (a system property), so that runs and tests can point the app at
 * this machine. Without it the production host is used.
 */
@Module
public final class NetworkModule {

  /** The system property that holds the backend's base URL, e.g. http://127.0.0.1:8089/. */
  public static final String API_HOST_PROPERTY = "sp.api.host";

  private static final String DEFAULT_API_HOST = "https://b2c.api.acme-utility.example/";

  /** The client id that the sign-in service knows this app by. */
  static final String AUTHENTICATION_CLIENT_ID = "infinity";

  private NetworkModule() {
  }

  @Provides
  @Named("apiHost")
  static String apiHost() {
    String host = System.getProperty(API_HOST_PROPERTY, DEFAULT_API_HOST);
    return host.endsWith("/") ? host : host + "/";
  }

  @Provides
  @Singleton
  static Gson gson() {
    return new Gson();
  }

  @Provides
  @Singleton
  static OkHttpClient okHttpClient() {
    return new OkHttpClient.Builder().build();
  }

  /**
   * A plain Retrofit for the backend: JSON bodies, no call adapters; the error parsers read error
   * bodies with it.
   */
  @Provides
  @Singleton
  static Retrofit retrofit(@Named("apiHost") String apiHost, OkHttpClient client, Gson gson) {
    return new Retrofit.Builder()
        .baseUrl(apiHost)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }

  @Provides
  @Singleton
  static ErrorConverter errorConverter(Retrofit retrofit) {
    return new ErrorConverter(
        new SpErrorCodeDomainParser(retrofit.responseBodyConverter(SpApiError.class, new java.lang.annotation.Annotation[0])),
        new Auth0ErrorCodeDomainParser(retrofit.responseBodyConverter(Auth0Error.class, new java.lang.annotation.Annotation[0])),
        new Auth0MFAErrorCodeDomainParser(retrofit.responseBodyConverter(MfaRequiredError.class, new java.lang.annotation.Annotation[0])),
        new SkalboxErrorCodeDomainParser(retrofit.responseBodyConverter(ForceLinkError.class, new java.lang.annotation.Annotation[0])));
  }

  @Provides
  @Singleton
  static MuleSoftRetrofitBuilder muleSoftRetrofitBuilder(@Named("apiHost") String apiHost, OkHttpClient client,
      @Named("auth") OkHttpClient authClient, Gson gson, Lazy<ErrorConverter> errorConverter) {
    return new MuleSoftRetrofitBuilder(apiHost, client, authClient, gson, Arrays.asList(
        ResourceV2FlowCallAdapterFactory.Companion.create(errorConverter),
        ResourceV2CallAdapterFactory.create(errorConverter),
        new sg.com.brilalor.spservices.api.ResponseObservableCallAdapterFactory(errorConverter,
            app.executor.SharedTaskExecutor.getInstance())));
  }

  @Provides
  @Singleton
  static ProfileApi profileApi(Retrofit retrofit, MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return ProfileApi_Factory.newInstance(retrofit, builder, errorConverter, AUTHENTICATION_CLIENT_ID);
  }

  @Provides
  @Singleton
  static PitstopApi pitstopApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return PitstopApi_Factory.newInstance(builder, errorConverter);
  }
}
