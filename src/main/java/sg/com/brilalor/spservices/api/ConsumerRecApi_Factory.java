/*
 * Supplies ConsumerRecApi objects from a MuleSoftRetrofitBuilder and an ErrorConverter, each read
 * from a provider held since construction.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class ConsumerRecApi_Factory implements Provider<ConsumerRecApi> {
  /**
   * Typed as a MuleSoftRetrofitBuilder provider even though the field name omits that prefix.
   */
  private final Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public ConsumerRecApi_Factory(Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public ConsumerRecApi get() {
    // Reads the builder provider and then the converter provider on every call and returns a new
    // ConsumerRecApi each time.
    return newInstance(retrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static ConsumerRecApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new ConsumerRecApi_Factory(retrofitBuilderProvider, errorConverterProvider);
  }

  /**
   * Constructs the api directly from ready values; get calls this with the freshly resolved
   * dependencies.
   */
  public static ConsumerRecApi newInstance(MuleSoftRetrofitBuilder retrofitBuilder,
      ErrorConverter errorConverter) {
    return new ConsumerRecApi(retrofitBuilder, errorConverter);
  }
}
