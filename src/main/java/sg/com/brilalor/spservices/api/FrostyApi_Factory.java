/*
 * Supplies FrostyApi objects from a MuleSoftRetrofitBuilder and an ErrorConverter, both obtained
 * from providers that are first read when get runs.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class FrostyApi_Factory implements Provider<FrostyApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public FrostyApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public FrostyApi get() {
    // Resolves both providers anew on every call and constructs a new FrostyApi, so repeated calls
    // return different objects.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static FrostyApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new FrostyApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  /**
   * Builds a FrostyApi from ready values without any provider, the step get takes after resolving
   * its dependencies.
   */
  public static FrostyApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new FrostyApi(muleSoftRetrofitBuilder, errorConverter);
  }
}
