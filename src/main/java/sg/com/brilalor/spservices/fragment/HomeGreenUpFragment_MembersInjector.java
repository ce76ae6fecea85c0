/*
 * Fills the injectable fields of a HomeGreenUpFragment from five providers held since
 * construction. injectMembers hands four values to the static setters in
 * BaseFragment_MembersInjector for the fields declared on the base fragment. It then sets the
 * fragment's own assetUrlBuilder through the static injectAssetUrlBuilder, which can also be
 * called on its own.
 */
package sg.com.brilalor.spservices.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

import tracking.Tracker;

import com.auth0.android.Auth0;

import app.repository.AppReviewProvider;

public final class HomeGreenUpFragment_MembersInjector implements MembersInjector<HomeGreenUpFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;

  public HomeGreenUpFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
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

  public static MembersInjector<HomeGreenUpFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<Tracker> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    return new HomeGreenUpFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, assetUrlBuilderProvider);
  }

  @Override
  public void injectMembers(HomeGreenUpFragment instance) {
    // Each provider is asked once per injectMembers call, in a fixed order: base-class fields
    // first, then the fragment's own field. A provider that throws leaves the later fields unset.
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectAssetUrlBuilder(instance, assetUrlBuilderProvider.get());
  }

  /**
   * Assigns directly to the fragment's assetUrlBuilder field, which code in this package can
   * reach. A null value is stored as given.
   */
  public static void injectAssetUrlBuilder(HomeGreenUpFragment instance,
      AssetUrlBuilder assetUrlBuilder) {
    instance.assetUrlBuilder = assetUrlBuilder;
  }
}
