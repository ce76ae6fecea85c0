/*
 * Supplies EmaApi objects by reading a MuleSoftRetrofitBuilder and an ErrorConverter from stored
 * providers and handing them to the EmaApi constructor.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class EmaApi_Factory implements Provider<EmaApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public EmaApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public EmaApi get() {
    // Each call reads both providers once and returns a new EmaApi; nothing is cached between
    // calls.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static EmaApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new EmaApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  /**
   * Builds an EmaApi straight from ready dependencies, the same path get takes after resolving its
   * providers.
   */
  public static EmaApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new EmaApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
