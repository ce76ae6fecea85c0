/*
 * Supplies NjordApi instances from four dependencies held as providers: a FeatureToggleManager, a
 * ready-made Retrofit, a MuleSoftRetrofitBuilder and an ErrorConverter. get resolves each provider
 * and forwards the values to newInstance, the one place the NjordApi constructor is called. create
 * only wraps the providers into a factory and resolves none of them until get runs.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

public final class NjordApi_Factory implements Provider<NjordApi> {
  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public NjordApi_Factory(Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.retrofitProvider = retrofitProvider;
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public NjordApi get() {
    // Providers are read in the constructor's parameter order, and no result is cached, so each
    // call yields a new NjordApi built from freshly resolved values.
    return newInstance(featureToggleManagerProvider.get(), retrofitProvider.get(), muleSoftRetrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static NjordApi_Factory create(
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new NjordApi_Factory(featureToggleManagerProvider, retrofitProvider, muleSoftRetrofitBuilderProvider, errorConverterProvider);
  }

  /**
   * Lets callers or tests build an NjordApi from plain values without any providers.
   */
  public static NjordApi newInstance(FeatureToggleManager featureToggleManager,
      Retrofit retrofit, MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      ErrorConverter errorConverter) {
    return new NjordApi(featureToggleManager, retrofit, muleSoftRetrofitBuilder, errorConverter);
  }
}
