/*
 * Produces BoltApi objects from a MuleSoftRetrofitBuilder and an ErrorConverter, both obtained
 * from providers that are kept unread until get is called.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class BoltApi_Factory implements Provider<BoltApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public BoltApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public BoltApi get() {
    // Both providers are resolved anew on each call and a new BoltApi is returned, so callers
    // wanting one shared instance must hold on to the result.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  /**
   * Wraps the given providers in a new factory; neither provider is read here.
   */
  public static BoltApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new BoltApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static BoltApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new BoltApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
