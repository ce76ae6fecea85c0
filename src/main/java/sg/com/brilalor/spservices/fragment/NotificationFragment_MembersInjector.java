/*
 * Supplies six values to a NotificationFragment from six Dagger Providers held by this injector.
 * The constructor, or the static create factory, only stores the providers. The values are
 * obtained later, when injectMembers calls get() on each provider, so each injection gets whatever
 * the provider yields at that moment. The first four values are passed to
 * BaseFragment_MembersInjector's static setters. The last two are written by this class's own
 * static setters, which assign the fragment's fields directly.
 */
package sg.com.brilalor.spservices.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.auth0.android.Auth0;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import app.analytics.AppExecutors;
import app.analytics.TrackingHelper;
import app.adapters.NotificationFormatter;
import app.repository.AppReviewProvider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<AppExecutors> appExecutorProvider;

  private final Provider<NotificationFormatter> notificationProcessorProvider;

  /**
   * Only stores the providers. No provider is called until injectMembers runs.
   */
  public NotificationFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
      Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider, Provider<AppExecutors> appExecutorProvider,
      Provider<NotificationFormatter> notificationProcessorProvider) {
    this.appReviewProvider = appReviewProvider;
    this.trackerProvider = trackerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.auth0AccountProvider = auth0AccountProvider;
    this.appExecutorProvider = appExecutorProvider;
    this.notificationProcessorProvider = notificationProcessorProvider;
  }

  /**
   * Static factory that does the same as the constructor, with no extra logic or checks.
   */
  public static MembersInjector<NotificationFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider, Provider<AppExecutors> appExecutorProvider,
      Provider<NotificationFormatter> notificationProcessorProvider) {
    return new NotificationFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, appExecutorProvider, notificationProcessorProvider);
  }

  /**
   * Assigns the field with no null check. It can also be called on its own to set this one value
   * without any providers.
   */
  public static void injectAppExecutor(NotificationFragment instance, AppExecutors appExecutor) {
    instance.appExecutor = appExecutor;
  }

  /**
   * Writes notificationProcessor the same way injectAppExecutor writes appExecutor, with no null
   * check.
   */
  public static void injectNotificationProcessor(NotificationFragment instance,
      NotificationFormatter notificationProcessor) {
    instance.notificationProcessor = notificationProcessor;
  }

  /**
   * Each provider's get() is called exactly once per call, so calling this again on the same
   * fragment overwrites all six values.
   */
  @Override
  public void injectMembers(NotificationFragment instance) {
    // Base-class values are applied first, then the two values specific to NotificationFragment.
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectAppExecutor(instance, appExecutorProvider.get());
    injectNotificationProcessor(instance, notificationProcessorProvider.get());
  }
}
