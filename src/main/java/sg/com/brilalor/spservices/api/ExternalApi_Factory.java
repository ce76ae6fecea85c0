/*
 * Supplies ExternalApi objects built from a Retrofit instance and an ErrorConverter, both read
 * from providers only when get runs.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class ExternalApi_Factory implements Provider<ExternalApi> {
  /**
   * This provider yields a Retrofit instance itself rather than a builder, and it goes to the
   * ExternalApi constructor unchanged.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public ExternalApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public ExternalApi get() {
    // Each call reads both providers and constructs a new ExternalApi, with nothing cached.
    return newInstance(retrofitProvider.get(), errorConverterProvider.get());
  }

  public static ExternalApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new ExternalApi_Factory(retrofitProvider, errorConverterProvider);
  }

  public static ExternalApi newInstance(Retrofit retrofit, ErrorConverter errorConverter) {
    return new ExternalApi(retrofit, errorConverter);
  }
}
