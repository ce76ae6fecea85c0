/*
 * Produces DyipneApi objects from a MuleSoftRetrofitBuilder and an ErrorConverter held behind
 * providers, which are first read only when get is called.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class DyipneApi_Factory implements Provider<DyipneApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public DyipneApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public DyipneApi get() {
    // Every call resolves both providers, builder first, and constructs a new DyipneApi, so no
    // instance is shared through this factory.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  /**
   * Static shortcut for the constructor; it stores the providers and reads neither.
   */
  public static DyipneApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new DyipneApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static DyipneApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new DyipneApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
