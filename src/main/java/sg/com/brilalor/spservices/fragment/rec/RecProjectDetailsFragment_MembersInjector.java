/*
 * Fills the injected fields of a RecProjectDetailsFragment from five providers captured at
 * construction. injectMembers fetches each dependency with get() at the moment it runs. It passes
 * four of them to BaseFragment_MembersInjector for the fields the base fragment declares, and sets
 * the asset URL builder through the static helper below.
 */
package sg.com.brilalor.spservices.fragment.rec;

import app.analytics.TrackingHelper;
import app.repository.AppReviewProvider;

import dagger.MembersInjector;

import com.auth0.android.Auth0;

import javax.inject.Provider;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.BaseFragment_MembersInjector;

public final class RecProjectDetailsFragment_MembersInjector implements MembersInjector<RecProjectDetailsFragment> {
  /**
   * Providers are held rather than resolved, so whatever scoping each provider applies decides
   * whether repeated injections share an instance.
   */
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;

  public RecProjectDetailsFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
      Provider<TrackingHelper> trackerProvider,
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
   * Static factory that forwards its five providers unchanged to the constructor.
   */
  public static MembersInjector<RecProjectDetailsFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<AssetUrlBuilder> assetUrlBuilderProvider) {
    return new RecProjectDetailsFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, assetUrlBuilderProvider);
  }

  /**
   * Base-class fields are set first and the fragment's own assetUrlBuilder last; every get() call
   * happens during this method, not when the injector is built.
   */
  @Override
  public void injectMembers(RecProjectDetailsFragment instance) {
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectAssetUrlBuilder(instance, assetUrlBuilderProvider.get());
  }

  /**
   * Writes straight to the field, so assetUrlBuilder must be visible from this package rather than
   * private.
   */
  public static void injectAssetUrlBuilder(RecProjectDetailsFragment instance,
      AssetUrlBuilder assetUrlBuilder) {
    instance.assetUrlBuilder = assetUrlBuilder;
  }
}
