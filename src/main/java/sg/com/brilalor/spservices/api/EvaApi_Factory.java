/*
 * Produces EvaApi objects from a MuleSoftRetrofitBuilder and an ErrorConverter, both kept behind
 * providers that stay unread until get runs.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class EvaApi_Factory implements Provider<EvaApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public EvaApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public EvaApi get() {
    // Resolves the builder and then the converter on every call, so each returned EvaApi is a
    // distinct object.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  /**
   * Wraps the two providers in a new factory without reading either of them.
   */
  public static EvaApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new EvaApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static EvaApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new EvaApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
