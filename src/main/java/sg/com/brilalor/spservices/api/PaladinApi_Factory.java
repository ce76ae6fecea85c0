/*
 * Supplies PaladinApi instances by resolving a MuleSoftRetrofitBuilder provider and an
 * ErrorConverter provider and handing both to newInstance. create wraps the providers without
 * resolving them, and newInstance builds the API from plain values.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class PaladinApi_Factory implements Provider<PaladinApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public PaladinApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public PaladinApi get() {
    // Both providers are resolved on each call and nothing is cached, so every call returns a
    // separate PaladinApi.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static PaladinApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new PaladinApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static PaladinApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new PaladinApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
