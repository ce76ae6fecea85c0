/*
 * Supplies MagnoliaApi objects from a MagnoliaRetrofitBuilder and an ErrorConverter, both read
 * from providers that the constructor only stores.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class MagnoliaApi_Factory implements Provider<MagnoliaApi> {
  /**
   * This provider yields a MagnoliaRetrofitBuilder rather than the MuleSoftRetrofitBuilder type,
   * and it is passed as the first MagnoliaApi constructor argument.
   */
  private final Provider<MagnoliaRetrofitBuilder> magnoliaRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public MagnoliaApi_Factory(Provider<MagnoliaRetrofitBuilder> magnoliaRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.magnoliaRetrofitBuilderProvider = magnoliaRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public MagnoliaApi get() {
    // Each call reads both providers once and builds a new MagnoliaApi, with nothing cached
    // between calls.
    return newInstance(magnoliaRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static MagnoliaApi_Factory create(
      Provider<MagnoliaRetrofitBuilder> magnoliaRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new MagnoliaApi_Factory(magnoliaRetrofitBuilderProvider, errorConverterProvider);
  }

  public static MagnoliaApi newInstance(MagnoliaRetrofitBuilder magnoliaRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new MagnoliaApi(magnoliaRetrofitBuilder, errorConverter);
  }
}
