/*
 * Produces BffApi objects by pulling a MuleSoftRetrofitBuilder and an ErrorConverter from stored
 * providers and feeding them to the BffApi constructor.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class BffApi_Factory implements Provider<BffApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public BffApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public BffApi get() {
    // Reads the builder and then the converter provider on each call, so each returned BffApi is a
    // separate instance.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static BffApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new BffApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  /**
   * Builds a BffApi from ready dependencies, skipping the providers; get routes through this
   * method, so both paths construct the service the same way.
   */
  public static BffApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new BffApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
