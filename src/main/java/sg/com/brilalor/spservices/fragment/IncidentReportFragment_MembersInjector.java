/*
 * Fills the injected fields of an IncidentReportFragment from five providers. The constructor or
 * create stores the providers, and injectMembers then takes one value from each, sets four base
 * fields through the helpers of BaseFragment_MembersInjector, and sets mImageDecoder through the
 * static helper below.
 */
package sg.com.brilalor.spservices.fragment;

import javax.inject.Provider;

import app.analytics.TrackingHelper;
import com.auth0.android.Auth0;
import dagger.MembersInjector;
import app.image.loader.ImageDecoder;
import app.repository.AppReviewProvider;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

public final class IncidentReportFragment_MembersInjector implements MembersInjector<IncidentReportFragment> {
  private final Provider<AppReviewProvider> appReviewProvider;

  private final Provider<TrackingHelper> trackerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<Auth0> auth0AccountProvider;

  private final Provider<ImageDecoder> mImageDecoderProvider;

  public IncidentReportFragment_MembersInjector(Provider<AppReviewProvider> appReviewProvider,
      Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<ImageDecoder> mImageDecoderProvider) {
    this.appReviewProvider = appReviewProvider;
    this.trackerProvider = trackerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.auth0AccountProvider = auth0AccountProvider;
    this.mImageDecoderProvider = mImageDecoderProvider;
  }

  /**
   * Same as calling the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<IncidentReportFragment> create(
      Provider<AppReviewProvider> appReviewProvider, Provider<TrackingHelper> trackerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<Auth0> auth0AccountProvider,
      Provider<ImageDecoder> mImageDecoderProvider) {
    return new IncidentReportFragment_MembersInjector(appReviewProvider, trackerProvider, featureToggleManagerProvider, auth0AccountProvider, mImageDecoderProvider);
  }

  /**
   * Calls get on every provider at each injection, so whether values are shared depends on the
   * providers; the base fields are set before the fragment's own field.
   */
  @Override
  public void injectMembers(IncidentReportFragment instance) {
    BaseFragment_MembersInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseFragment_MembersInjector.injectFeatureToggleManager(instance, featureToggleManagerProvider.get());
    BaseFragment_MembersInjector.injectAuth0Account(instance, auth0AccountProvider.get());
    injectMImageDecoder(instance, mImageDecoderProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it writes the field directly, so
   * mImageDecoder cannot be private.
   */
  public static void injectMImageDecoder(IncidentReportFragment instance,
      ImageDecoder mImageDecoder) {
    instance.mImageDecoder = mImageDecoder;
  }
}
