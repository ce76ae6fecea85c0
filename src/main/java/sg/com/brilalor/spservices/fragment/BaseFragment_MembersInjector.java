/*
 * Fills BaseFragment's four dependency fields from four providers that are held from construction
 * onward. injectMembers asks each provider for a value and writes it through a static setter, in a
 * fixed order: review provider, tracker, feature toggles, then Auth0. Each setter can also be
 * called alone to set one field.
 */
package sg.com.brilalor.spservices.fragment;

import javax.inject.Provider;

import com.auth0.android.Auth0;
import dagger.MembersInjector;
import app.repository.AppReviewProvider;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import app.analytics.TrackingHelper;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  public BaseFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
      Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider) {
    this.appReviewProvider = appReviewProvider;
    this.trackerProvider = trackerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.auth0AccountProvider = auth0AccountProvider;
  }

  /**
   * Static factory that takes the same four providers as the constructor and passes them straight
   * to it.
   */
  public static MembersInjector<BaseFragment> create(Provider<AppReviewProvider> appReviewProvider,
      Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider) {
    return new BaseFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider);
  }

  /**
   * Assigns the field directly, so the matching BaseFragment field must be visible in this
   * package, and each call overwrites any earlier value.
   */
  public static void injectAppReviewProvider(BaseFragment instance, AppReviewProvider appReviewProvider) {
    instance.appReviewProvider = appReviewProvider;
  }

  public static void injectTracker(BaseFragment instance, TrackingHelper tracker) {
    instance.tracker = tracker;
  }

  public static void injectFeatureToggleManager(BaseFragment instance,
      FeatureToggleManager featureToggleManager) {
    instance.featureToggleManager = featureToggleManager;
  }

  public static void injectAuth0Account(BaseFragment instance, Auth0 auth0Account) {
    instance.auth0Account = auth0Account;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectAppReviewProvider(instance, appReviewProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    injectAuth0Account(instance, auth0AccountProvider.get());
  }
}
