/*
 * Fills the injected fields of an ActivityDetailComposeFragment through Dagger. The constructor
 * captures five providers, and injectMembers pulls one value from each and writes it into the
 * fragment. Four shared fields are set through BaseFragment_MembersInjector, and only the asset
 * URL builder is assigned by this class. The create method and the constructor take the same
 * arguments in the same order.
 */
package sg.com.brilalor.spservices.fragment.community;

import app.analytics.TrackingHelper;
import app.repository.AppReviewProvider;
import com.auth0.android.Auth0;

import javax.inject.Provider;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.BaseFragment_MembersInjector;

public final class ActivityDetailComposeFragment_MembersInjector
implements dagger.MembersInjector<ActivityDetailComposeFragment> {
    private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;
    private final Provider<Auth0> auth0AccountProvider;
    private final Provider<AppReviewProvider> appReviewProvider;
    private final Provider<FeatureToggleManager> featureToggleManagerProvider;
    private final Provider<TrackingHelper> trackerProvider;

    /**
     * The five providers have different type parameters, so passing them in the wrong order fails
     * to compile instead of wiring a field to the wrong provider.
     */
    public ActivityDetailComposeFragment_MembersInjector(Provider<AppReviewProvider> provider, Provider<TrackingHelper> provider2, Provider<FeatureToggleManager> provider3, Provider<Auth0> provider4, Provider<AssetUrlBuilder> provider5) {
        this.appReviewProvider = provider;
        this.trackerProvider = provider2;
        this.featureToggleManagerProvider = provider3;
        this.auth0AccountProvider = provider4;
        this.assetUrlBuilderProvider = provider5;
    }

    public static dagger.MembersInjector<ActivityDetailComposeFragment> create(Provider<AppReviewProvider> provider, Provider<TrackingHelper> provider2, Provider<FeatureToggleManager> provider3, Provider<Auth0> provider4, Provider<AssetUrlBuilder> provider5) {
        return new ActivityDetailComposeFragment_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static, so it can be called without an injector instance, and it assigns the value as given,
     * null included.
     */
    public static void injectAssetUrlBuilder(ActivityDetailComposeFragment activityDetailComposeFragment, AssetUrlBuilder assetUrlBuilder) {
        activityDetailComposeFragment.assetUrlBuilder = assetUrlBuilder;
    }

    public void injectMembers(ActivityDetailComposeFragment activityDetailComposeFragment) {
        // Base-class fields are set before assetUrlBuilder. Each get() runs once per injectMembers
        // call, so whether the fragment receives a shared or a fresh instance depends on the
        // provider.
        BaseFragment_MembersInjector.injectAppReviewProvider(activityDetailComposeFragment, (AppReviewProvider)this.appReviewProvider.get());
        BaseFragment_MembersInjector.injectTracker(activityDetailComposeFragment, (TrackingHelper)this.trackerProvider.get());
        BaseFragment_MembersInjector.injectFeatureToggleManager(activityDetailComposeFragment, (FeatureToggleManager)this.featureToggleManagerProvider.get());
        BaseFragment_MembersInjector.injectAuth0Account(activityDetailComposeFragment, (Auth0)this.auth0AccountProvider.get());
        ActivityDetailComposeFragment_MembersInjector.injectAssetUrlBuilder(activityDetailComposeFragment, (AssetUrlBuilder)this.assetUrlBuilderProvider.get());
    }
}
