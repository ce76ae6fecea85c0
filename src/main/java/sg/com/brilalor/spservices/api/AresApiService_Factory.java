/*
 * Supplies AresApiService objects by reading a MuleSoftRetrofitBuilder and an ErrorConverter from
 * two providers and passing them to the service's constructor. The constructor only stores the
 * providers, and they are first read when get runs, so building the factory resolves no
 * dependency.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class AresApiService_Factory implements Provider<AresApiService> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public AresApiService_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public AresApiService get() {
    // Each call reads both providers once, the builder first, and constructs a new AresApiService,
    // so two calls never return the same object from this method.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static AresApiService_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new AresApiService_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static AresApiService newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new AresApiService(muleSoftRetrofitBuilder, errorConverter);
  }
}
