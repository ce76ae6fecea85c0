/*
 * Fills the injectable fields of a PledgeUtilitiesDetailsFragment from five providers kept since
 * construction. create() and the constructor only store the providers. Each call to
 * injectMembers() takes a value from every provider, writes the four base-fragment fields through
 * BaseFragment_MembersInjector, and then sets this class's own assetUrlBuilder field.
 */
package sg.com.brilalor.spservices.fragment.community;

import com.auth0.android.Auth0;
import dagger.MembersInjector;
import app.repository.AppReviewProvider;
import app.analytics.TrackingHelper;

import javax.inject.Provider;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.BaseFragment_MembersInjector;

public final class PledgeUtilitiesDetailsFragment_MembersInjector implements MembersInjector<PledgeUtilitiesDetailsFragment> {
  /**
   * The providers are read only inside injectMembers, so no value is resolved until a fragment
   * instance is injected.
   */
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;

  /**
   * Stores the providers without calling them, so a provider that cannot supply a value fails
   * later, inside injectMembers.
   */
  public PledgeUtilitiesDetailsFragment_MembersInjector(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    this.appReviewProvider = appReviewProvider;
    this.trackerProvider = trackerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.auth0AccountProvider = auth0AccountProvider;
    this.assetUrlBuilderProvider = assetUrlBuilderProvider;
  }

  /**
   * This static factory matches the constructor's parameter order and returns the interface type,
   * so callers depend only on MembersInjector.
   */
  public static MembersInjector<PledgeUtilitiesDetailsFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    return new PledgeUtilitiesDetailsFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, assetUrlBuilderProvider);
  }

  @Override
  public void injectMembers(PledgeUtilitiesDetailsFragment instance) {
    // The base-class fields are written first, so the inherited fields are already in place when
    // assetUrlBuilder is set. Each get() runs once per injection.
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectAssetUrlBuilder(instance, assetUrlBuilderProvider.get());
  }

  /**
   * Being public and static, this sets the one field without the full provider set. The direct
   * assignment needs assetUrlBuilder to be visible from this package.
   */
  public static void injectAssetUrlBuilder(PledgeUtilitiesDetailsFragment instance,
      AssetUrlBuilder assetUrlBuilder) {
    instance.assetUrlBuilder = assetUrlBuilder;
  }
}
