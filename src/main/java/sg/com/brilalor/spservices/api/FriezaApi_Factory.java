/*
 * Produces FriezaApi objects by reading a MuleSoftRetrofitBuilder and an ErrorConverter from
 * stored providers and passing them to the FriezaApi constructor.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class FriezaApi_Factory implements Provider<FriezaApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public FriezaApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public FriezaApi get() {
    // Each call reads both providers once, builder first, and returns a new FriezaApi, so no
    // instance is shared across calls.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  /**
   * Static form of the constructor; it only stores the providers.
   */
  public static FriezaApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new FriezaApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static FriezaApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new FriezaApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
