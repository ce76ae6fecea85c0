/*
 * Supplies JarvisApi objects built from a MuleSoftRetrofitBuilder and an ErrorConverter, each held
 * behind a provider until get runs.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class JarvisApi_Factory implements Provider<JarvisApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public JarvisApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public JarvisApi get() {
    // Every call resolves both providers, builder first, and constructs a new JarvisApi, so
    // callers that need one shared instance must keep the result.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static JarvisApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new JarvisApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  /**
   * Constructs the api from ready values; get routes through here once its providers are resolved.
   */
  public static JarvisApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new JarvisApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
