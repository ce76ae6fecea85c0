/*
 * Fills the injectable fields of a GiftsFragmentV2 from five providers kept since construction.
 * injectMembers resolves each provider once and passes four values to the shared
 * BaseFragment_MembersInjector setters for base-fragment fields. It then sets the fragment's own
 * assetUrlBuilder through the static injectAssetUrlBuilder. No value is cached, so a second
 * injectMembers call asks every provider again.
 */
package sg.com.brilalor.spservices.fragment.community;

import javax.inject.Provider;

import dagger.MembersInjector;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.BaseFragment_MembersInjector;

import tracking.Tracker;

import com.auth0.android.Auth0;

import app.repository.AppReviewProvider;

public final class GiftsFragmentV2_MembersInjector implements MembersInjector<GiftsFragmentV2> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;

  public GiftsFragmentV2_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
      Provider<Tracker> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    this.appReviewProvider = appReviewProvider;
    this.trackerProvider = trackerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.auth0AccountProvider = auth0AccountProvider;
    this.assetUrlBuilderProvider = assetUrlBuilderProvider;
  }

  public static MembersInjector<GiftsFragmentV2> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<Tracker> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    return new GiftsFragmentV2_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, assetUrlBuilderProvider);
  }

  @Override
  public void injectMembers(GiftsFragmentV2 instance) {
    // Base-class fields are set first and the fragment's own field last. A provider that throws
    // stops the sequence, leaving the remaining fields unset.
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectAssetUrlBuilder(instance, assetUrlBuilderProvider.get());
  }

  /**
   * Writes the value directly into the fragment's assetUrlBuilder field, which is reachable from
   * this package. A null value is stored unchanged.
   */
  public static void injectAssetUrlBuilder(GiftsFragmentV2 instance,
      AssetUrlBuilder assetUrlBuilder) {
    instance.assetUrlBuilder = assetUrlBuilder;
  }
}
