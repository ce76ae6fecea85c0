/*
 * Supplies five values to a ShareInviteeLandingFragment from Dagger Providers held by this
 * injector. The constructor, or the static create factory, only stores the providers. When
 * injectMembers runs, it calls get() on each provider. It passes the first four values to
 * BaseFragment_MembersInjector's static setters, then sets tokenScope through this class's own
 * static setter.
 */
package sg.com.brilalor.spservices.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.auth0.android.Auth0;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import app.analytics.TrackingHelper;
import app.repository.AppReviewProvider;

public final class ShareInviteeLandingFragment_MembersInjector implements MembersInjector<ShareInviteeLandingFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  /**
   * Supplies the String that ends up in the fragment's tokenScope field.
   */
  private final Provider<String> tokenScopeProvider;

  public ShareInviteeLandingFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
      Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider, Provider<String> tokenScopeProvider) {
    this.appReviewProvider = appReviewProvider;
    this.trackerProvider = trackerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.auth0AccountProvider = auth0AccountProvider;
    this.tokenScopeProvider = tokenScopeProvider;
  }

  /**
   * Static factory that does the same as the constructor, with no extra logic or checks.
   */
  public static MembersInjector<ShareInviteeLandingFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider, Provider<String> tokenScopeProvider) {
    return new ShareInviteeLandingFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, tokenScopeProvider);
  }

  /**
   * Assigns the field directly with no check, so a null from the provider is stored as is.
   */
  public static void injectTokenScope(ShareInviteeLandingFragment instance, String tokenScope) {
    instance.tokenScope = tokenScope;
  }

  /**
   * Each get() runs once per call, so injecting the same fragment again replaces all five values.
   */
  @Override
  public void injectMembers(ShareInviteeLandingFragment instance) {
    // Follows the same order as NotificationFragment_MembersInjector: base-class values first,
    // then the value specific to this fragment.
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectTokenScope(instance, tokenScopeProvider.get());
  }
}
