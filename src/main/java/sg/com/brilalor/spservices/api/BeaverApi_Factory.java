/*
 * Hands out BeaverApi objects built from a MuleSoftRetrofitBuilder and an ErrorConverter, both
 * read from providers stored at construction.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class BeaverApi_Factory implements Provider<BeaverApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public BeaverApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public BeaverApi get() {
    // Both providers are read on every call, in constructor-argument order, and a new BeaverApi
    // results each time; nothing is cached in this class.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without reading them, with the same effect as
   * calling the constructor directly.
   */
  public static BeaverApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new BeaverApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static BeaverApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new BeaverApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
