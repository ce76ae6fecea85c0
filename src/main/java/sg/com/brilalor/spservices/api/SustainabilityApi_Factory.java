/*
 * Dependency-injection provider that builds a SustainabilityApi from a MuleSoftRetrofitBuilder, a
 * FeatureToggleManager and an ErrorConverter. create() and the constructor only store the three
 * providers. get() pulls one value from each provider on every call and hands them to newInstance,
 * which calls the constructor directly.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

public final class SustainabilityApi_Factory implements Provider<SustainabilityApi> {
  private final Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public SustainabilityApi_Factory(Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.muleSoftRetrofitBuilderProvider = muleSoftRetrofitBuilderProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  public static SustainabilityApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> muleSoftRetrofitBuilderProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new SustainabilityApi_Factory(muleSoftRetrofitBuilderProvider, featureToggleManagerProvider, errorConverterProvider);
  }

  /**
   * The parameter order here matches the SustainabilityApi constructor and the order get() passes
   * values in, so adding or reordering a dependency means changing the fields, constructor,
   * create, newInstance and get together.
   */
  public static SustainabilityApi newInstance(MuleSoftRetrofitBuilder muleSoftRetrofitBuilder,
      FeatureToggleManager featureToggleManager, ErrorConverter errorConverter) {
    return new SustainabilityApi(muleSoftRetrofitBuilder, featureToggleManager, errorConverter);
  }

  @Override
  public SustainabilityApi get() {
    // Each call constructs a new SustainabilityApi with no caching; the feature toggle manager is
    // fetched again each time, so get() reflects whatever that provider returns at that moment.
    return newInstance(muleSoftRetrofitBuilderProvider.get(), featureToggleManagerProvider.get(), errorConverterProvider.get());
  }
}
