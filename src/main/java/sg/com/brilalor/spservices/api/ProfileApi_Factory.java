/*
 * Supplies ProfileApi instances from four providers: a Retrofit, a MuleSoftRetrofitBuilder, an
 * ErrorConverter and a String used as the authentication client id. get resolves all four in that
 * order and forwards them to newInstance, the only call to the ProfileApi constructor. create
 * wraps the providers without resolving any of them.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class ProfileApi_Factory implements Provider<ProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  /**
   * Typed only as String, so the binding that supplies it decides which value arrives; the value
   * is read anew each time get is called.
   */
  private final Provider<String> authenticationClientIdProvider;

  public ProfileApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<String> authenticationClientIdProvider) {
    this.retrofitProvider = retrofitProvider;
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.authenticationClientIdProvider = authenticationClientIdProvider;
  }

  @Override
  public ProfileApi get() {
    // Each call resolves all four providers and builds a new ProfileApi; the argument order must
    // match the constructor's.
    return newInstance(retrofitProvider.get(), muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get(), authenticationClientIdProvider.get());
  }

  public static ProfileApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<String> authenticationClientIdProvider) {
    return new ProfileApi_Factory(retrofitProvider, muleSoftRetrofitBuilderProvider, errorConverterProvider, authenticationClientIdProvider);
  }

  public static ProfileApi newInstance(Retrofit retrofit,
      MuleSoftRetrofitBuilder muleSoftRetrofitBuilder, ErrorConverter errorConverter,
      String authenticationClientId) {
    return new ProfileApi(retrofit, muleSoftRetrofitBuilder, errorConverter, authenticationClientId);
  }
}
