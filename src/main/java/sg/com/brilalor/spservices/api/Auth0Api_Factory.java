/*
 * Supplies Auth0Api objects from four providers: a Retrofit instance, an ErrorConverter and two
 * strings passed on as the authentication client id and audience. The factory only keeps the
 * providers; get reads all four and hands the values to the Auth0Api constructor, producing a new
 * object on every call.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class Auth0Api_Factory implements Provider<Auth0Api> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  /**
   * Both string providers have the type Provider<String>, so the compiler cannot catch the client
   * id and audience being swapped; keep their order the same in the constructor, create and get.
   */
  private final Provider<String> authenticationClientIdProvider;

  private final Provider<String> authenticationAudienceProvider;

  public Auth0Api_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<String> authenticationClientIdProvider,
      Provider<String> authenticationAudienceProvider) {
    this.retrofitProvider = retrofitProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.authenticationClientIdProvider = authenticationClientIdProvider;
    this.authenticationAudienceProvider = authenticationAudienceProvider;
  }

  @Override
  public Auth0Api get() {
    return newInstance(retrofitProvider.get(), errorConverterProvider.get(),
        authenticationClientIdProvider.get(), authenticationAudienceProvider.get());
  }

  public static Auth0Api_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<String> authenticationClientIdProvider,
      Provider<String> authenticationAudienceProvider) {
    return new Auth0Api_Factory(retrofitProvider, errorConverterProvider,
        authenticationClientIdProvider, authenticationAudienceProvider);
  }

  /**
   * Builds Auth0Api from ready values without providers; the third argument is the client id and
   * the fourth the audience.
   */
  public static Auth0Api newInstance(Retrofit retrofit, ErrorConverter errorConverter,
      String authenticationClientId, String authenticationAudience) {
    return new Auth0Api(retrofit, errorConverter, authenticationClientId, authenticationAudience);
  }
}
