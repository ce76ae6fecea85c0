/*
 * Supplies CheeseFactoryApi objects by reading a builder and an ErrorConverter from two stored
 * providers and passing both to the CheeseFactoryApi constructor.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class CheeseFactoryApi_Factory implements Provider<CheeseFactoryApi> {
  /**
   * Despite its field name, this provider yields a MuleSoftRetrofitBuilder, which newInstance
   * passes on as the first constructor argument.
   */
  private final Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public CheeseFactoryApi_Factory(Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public CheeseFactoryApi get() {
    // Each call resolves both providers and builds a new CheeseFactoryApi, with no instance kept
    // between calls.
    return newInstance(retrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static CheeseFactoryApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new CheeseFactoryApi_Factory(retrofitBuilderProvider, errorConverterProvider);
  }

  public static CheeseFactoryApi newInstance(MuleSoftRetrofitBuilder retrofitBuilder,
      ErrorConverter errorConverter) {
    return new CheeseFactoryApi(retrofitBuilder, errorConverter);
  }
}
