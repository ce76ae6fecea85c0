/*
 * Supplies FirebaseApi objects from a Retrofit instance and an ErrorConverter, each read from a
 * provider stored at construction.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class FirebaseApi_Factory implements Provider<FirebaseApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public FirebaseApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public FirebaseApi get() {
    // Both providers are resolved on every call, Retrofit first, and a new FirebaseApi is returned
    // each time.
    return newInstance(retrofitProvider.get(), errorConverterProvider.get());
  }

  public static FirebaseApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new FirebaseApi_Factory(retrofitProvider, errorConverterProvider);
  }

  /**
   * Constructs FirebaseApi directly from ready values, the same path get uses once its providers
   * are resolved.
   */
  public static FirebaseApi newInstance(Retrofit retrofit, ErrorConverter errorConverter) {
    return new FirebaseApi(retrofit, errorConverter);
  }
}
