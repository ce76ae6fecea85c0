/*
 * Produces GreenUpApi objects by pulling a MuleSoftRetrofitBuilder and an ErrorConverter from two
 * stored providers and handing them to the GreenUpApi constructor.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class GreenUpApi_Factory implements Provider<GreenUpApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public GreenUpApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public GreenUpApi get() {
    // Each call reads the builder provider and then the converter provider and returns a new
    // GreenUpApi, with no caching here.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  /**
   * Wraps the given providers in a new factory; neither is read until get is called.
   */
  public static GreenUpApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new GreenUpApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static GreenUpApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new GreenUpApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
