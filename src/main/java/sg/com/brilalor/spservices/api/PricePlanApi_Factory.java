/*
 * Supplies PricePlanApi instances by resolving a MuleSoftRetrofitBuilder provider and an
 * ErrorConverter provider and passing both to newInstance. create only stores the providers, and
 * newInstance constructs the API from plain values.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class PricePlanApi_Factory implements Provider<PricePlanApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public PricePlanApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public PricePlanApi get() {
    // No instance is cached; both providers are read again on every call, and a new PricePlanApi
    // is built each time.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static PricePlanApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new PricePlanApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static PricePlanApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new PricePlanApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
