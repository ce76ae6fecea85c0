/*
 * Supplies OneUpApi instances from three providers: a MuleSoftRetrofitBuilder, an ErrorConverter
 * and a FeatureToggleManager. get resolves them in that order and forwards the values to
 * newInstance, the only place the OneUpApi constructor is called. create stores providers without
 * resolving them.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

public final class OneUpApi_Factory implements Provider<OneUpApi> {
  private final Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  public OneUpApi_Factory(Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
  }

  @Override
  public OneUpApi get() {
    // The argument order here is builder, converter, toggle manager, which differs from NjordApi's
    // factory; it must match the OneUpApi constructor. Each call builds a new instance.
    return newInstance(retrofitBuilderProvider.get(), errorConverterProvider.get(), featureToggleManagerProvider.get());
  }

  public static OneUpApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider) {
    return new OneUpApi_Factory(retrofitBuilderProvider, errorConverterProvider, featureToggleManagerProvider);
  }

  /**
   * Builds a OneUpApi directly from plain values, skipping the providers.
   */
  public static OneUpApi newInstance(MuleSoftRetrofitBuilder retrofitBuilder,
      ErrorConverter errorConverter, FeatureToggleManager featureToggleManager) {
    return new OneUpApi(retrofitBuilder, errorConverter, featureToggleManager);
  }
}
