/*
 * Builds BuzzApi instances for dependency injection. get pulls a MuleSoftRetrofitBuilder and an
 * ErrorConverter from the two stored providers and passes them to newInstance, which calls the
 * BuzzApi constructor.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class BuzzApi_Factory implements Provider<BuzzApi> {
  private final Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public BuzzApi_Factory(Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public BuzzApi get() {
    // Nothing is cached here, so every call to get asks both providers again and constructs a new
    // BuzzApi.
    return newInstance(retrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static BuzzApi_Factory create(Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new BuzzApi_Factory(retrofitBuilderProvider, errorConverterProvider);
  }

  public static BuzzApi newInstance(MuleSoftRetrofitBuilder retrofitBuilder,
      ErrorConverter errorConverter) {
    return new BuzzApi(retrofitBuilder, errorConverter);
  }
}
