/*
 * Supplies PitstopApi instances by resolving a MuleSoftRetrofitBuilder provider and an
 * ErrorConverter provider and passing both to newInstance. create only stores the providers, and
 * newInstance builds the API from plain values without them.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class PitstopApi_Factory implements Provider<PitstopApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public PitstopApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public PitstopApi get() {
    // Resolution happens here on each call, with no caching, so each call returns a new
    // PitstopApi.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static PitstopApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new PitstopApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static PitstopApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new PitstopApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
