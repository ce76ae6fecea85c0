/*
 * Fills the injectable fields of an AllInstantRewardsFragment from five providers stored at
 * construction. The four base-fragment values go through the static setters of
 * BaseFragment_MembersInjector, imported from the parent fragment package because this class lives
 * in the community package. The last value goes through the local static injectAssetUrlBuilder.
 * create and the constructor only store providers, so nothing is resolved until injectMembers
 * runs.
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

public final class AllInstantRewardsFragment_MembersInjector implements MembersInjector<AllInstantRewardsFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;

  public AllInstantRewardsFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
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

  public static MembersInjector<AllInstantRewardsFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<Tracker> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    return new AllInstantRewardsFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, assetUrlBuilderProvider);
  }

  @Override
  public void injectMembers(AllInstantRewardsFragment instance) {
    // Providers are queried in declaration order, one get each per call. If one throws, the fields
    // after it keep whatever value they had before.
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectAssetUrlBuilder(instance, assetUrlBuilderProvider.get());
  }

  /**
   * Static, so it can set just this one field without a MembersInjector instance. The provided
   * value, null included, is written straight into the fragment's assetUrlBuilder.
   */
  public static void injectAssetUrlBuilder(AllInstantRewardsFragment instance,
      AssetUrlBuilder assetUrlBuilder) {
    instance.assetUrlBuilder = assetUrlBuilder;
  }
}
