/*
 * Supplies NomismaApi instances by resolving a MuleSoftRetrofitBuilder provider and an
 * ErrorConverter provider and handing both to newInstance. create wraps the providers without
 * resolving them, so resolution happens only in get, and newInstance builds the API from plain
 * values.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class NomismaApi_Factory implements Provider<NomismaApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public NomismaApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public NomismaApi get() {
    // Both providers are resolved on every call and nothing is cached, so each call returns a
    // separate NomismaApi.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static NomismaApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new NomismaApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static NomismaApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new NomismaApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
