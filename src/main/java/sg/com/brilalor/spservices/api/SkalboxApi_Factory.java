/*
 * Dependency-injection provider that builds a SkalboxApi from a MuleSoftRetrofitBuilder and an
 * ErrorConverter. create() and the constructor only store the two providers. get() asks each
 * provider for a value on every call and passes them to newInstance. Callers that already hold
 * both dependencies can use newInstance directly.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class SkalboxApi_Factory implements Provider<SkalboxApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public SkalboxApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  public static SkalboxApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new SkalboxApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static SkalboxApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new SkalboxApi(muleSoftRetrofitBuilder, errorConverter);
  }

  @Override
  public SkalboxApi get() {
    // Nothing is cached, so each get() constructs a new SkalboxApi; whether its dependencies are
    // shared depends on the providers.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }
}
