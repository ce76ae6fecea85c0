/*
 * Builds MeraApi objects for dependency injection. The instance method get pulls a
 * MeraRetrofitBuilder and an ErrorConverter from the two stored providers and passes them to
 * newInstance. The static create and newInstance let callers wire the factory from providers, or
 * build the API straight from plain values.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class MeraApi_Factory implements Provider<MeraApi> {
  private final Provider<MeraRetrofitBuilder> meraRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public MeraApi_Factory(Provider<MeraRetrofitBuilder> meraRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.meraRetrofitBuilderProvider = meraRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public MeraApi get() {
    // Nothing is cached here, so every call constructs a separate MeraApi.
    return newInstance(meraRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static MeraApi_Factory create(
      Provider<MeraRetrofitBuilder> meraRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new MeraApi_Factory(meraRetrofitBuilderProvider, errorConverterProvider);
  }

  public static MeraApi newInstance(MeraRetrofitBuilder meraRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new MeraApi(meraRetrofitBuilder, errorConverter);
  }
}
