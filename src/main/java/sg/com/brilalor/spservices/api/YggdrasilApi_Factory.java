/*
 * Dependency-injection provider that builds a YggdrasilApi from a MuleSoftRetrofitBuilder and an
 * ErrorConverter. create() and the constructor only store the two providers. get() pulls a value
 * from each provider on every call and passes them to newInstance. Callers with ready dependencies
 * can call newInstance directly.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class YggdrasilApi_Factory implements Provider<YggdrasilApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public YggdrasilApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  public static YggdrasilApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new YggdrasilApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static YggdrasilApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new YggdrasilApi(muleSoftRetrofitBuilder, errorConverter);
  }

  @Override
  public YggdrasilApi get() {
    // No caching takes place, so each get() constructs a new YggdrasilApi; any sharing of
    // dependencies comes from the providers.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }
}
