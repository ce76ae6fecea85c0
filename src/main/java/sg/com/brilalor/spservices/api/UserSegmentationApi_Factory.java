/*
 * Dependency-injection provider that builds a UserSegmentationApi from a MuleSoftRetrofitBuilder
 * and an ErrorConverter. create() and the constructor only keep the two providers. get() asks each
 * provider for a value on every call and passes them to newInstance. Code that already holds both
 * dependencies can call newInstance itself.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class UserSegmentationApi_Factory implements Provider<UserSegmentationApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public UserSegmentationApi_Factory(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  public static UserSegmentationApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new UserSegmentationApi_Factory(muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  public static UserSegmentationApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new UserSegmentationApi(muleSoftRetrofitBuilder, errorConverter);
  }

  @Override
  public UserSegmentationApi get() {
    // Nothing is cached here, so every get() returns a newly built UserSegmentationApi, and any
    // reuse of the builder or converter is up to the providers.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }
}
