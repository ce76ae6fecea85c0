/*
 * Fills the injected fields of a LoginFragment: four base fields set through the helpers of
 * BaseFragment_MembersInjector, then its own tokenScope string. The constructor or create stores
 * the providers once, and injectMembers draws a value from each of them on every call.
 */
package sg.com.brilalor.spservices.fragment;

import javax.inject.Provider;

import app.analytics.TrackingHelper;
import com.auth0.android.Auth0;
import dagger.MembersInjector;
import app.repository.AppReviewProvider;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<String> tokenScopeProvider;

  public LoginFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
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
   * Static factory that returns the new injector typed as MembersInjector.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider, Provider<String> tokenScopeProvider) {
    return new LoginFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, tokenScopeProvider);
  }

  /**
   * Base fields go first and tokenScope last; each get may yield a new value, depending on how
   * that provider is scoped.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectTokenScope(instance, tokenScopeProvider.get());
  }

  /**
   * Stores whatever string it is given, null included, since nothing here checks it; the direct
   * write means tokenScope cannot be private.
   */
  public static void injectTokenScope(LoginFragment instance, String tokenScope) {
    instance.tokenScope = tokenScope;
  }
}
