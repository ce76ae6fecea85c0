/*
 * Dependency-injection provider that builds a SersiApi from a MuleSoftRetrofitBuilder and an
 * ErrorConverter. create() and the constructor only store the two providers. get() asks each
 * provider for a value on every call and passes them to newInstance. newInstance can also be
 * called directly when the dependencies are already at hand.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class SersiApi_Factory implements Provider<SersiApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public SersiApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  public static SersiApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new SersiApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static SersiApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new SersiApi(muleSoftRetrofitBuilder, errorConverter);
  }

  @Override
  public SersiApi get() {
    // No caching happens here, so each get() returns a new SersiApi; any sharing of dependencies
    // comes from the providers themselves.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }
}
