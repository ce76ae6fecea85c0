/*
 * Supplies an ActivityDetailFragment with its dependencies under Dagger's MembersInjector
 * contract. The constructor stores five providers, and each injectMembers call draws one value
 * from every provider and writes it into the fragment. Four of these values go through
 * BaseFragment_MembersInjector, and assetUrlBuilder is assigned directly.
 */
package sg.com.brilalor.spservices.fragment.community;

import app.analytics.TrackingHelper;
import app.repository.AppReviewProvider;
import com.auth0.android.Auth0;

import javax.inject.Provider;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.BaseFragment_MembersInjector;

public final class ActivityDetailFragment_MembersInjector
implements dagger.MembersInjector<ActivityDetailFragment> {
    /**
     * All five provider fields are final and set only in the constructor, so an injector's sources
     * stay fixed for its lifetime.
     */
    private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;
    private final Provider<Auth0> auth0AccountProvider;
    private final Provider<AppReviewProvider> appReviewProvider;
    private final Provider<FeatureToggleManager> featureToggleManagerProvider;
    private final Provider<TrackingHelper> trackerProvider;

    /**
     * Providers arrive in constructor order, not field order. The appReviewProvider field holds
     * the AppReviewProvider provider.
     */
    public ActivityDetailFragment_MembersInjector(Provider<AppReviewProvider> provider, Provider<TrackingHelper> provider2, Provider<FeatureToggleManager> provider3, Provider<Auth0> provider4, Provider<AssetUrlBuilder> provider5) {
        this.appReviewProvider = provider;
        this.trackerProvider = provider2;
        this.featureToggleManagerProvider = provider3;
        this.auth0AccountProvider = provider4;
        this.assetUrlBuilderProvider = provider5;
    }

    /**
     * Factory with the constructor's exact parameter order, and it builds a new injector on each
     * call.
     */
    public static dagger.MembersInjector<ActivityDetailFragment> create(Provider<AppReviewProvider> provider, Provider<TrackingHelper> provider2, Provider<FeatureToggleManager> provider3, Provider<Auth0> provider4, Provider<AssetUrlBuilder> provider5) {
        return new ActivityDetailFragment_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Writes the field directly with no check, so a null argument leaves the fragment with a null
     * assetUrlBuilder.
     */
    public static void injectAssetUrlBuilder(ActivityDetailFragment activityDetailFragment, AssetUrlBuilder assetUrlBuilder) {
        activityDetailFragment.assetUrlBuilder = assetUrlBuilder;
    }

    public void injectMembers(ActivityDetailFragment activityDetailFragment) {
        // The four base-class setters run first and assetUrlBuilder runs last, so if any get()
        // throws, the fragment is left partly injected.
        BaseFragment_MembersInjector.injectAppReviewProvider(activityDetailFragment, (AppReviewProvider)this.appReviewProvider.get());
        BaseFragment_MembersInjector.injectTracker(activityDetailFragment, (TrackingHelper)this.trackerProvider.get());
        BaseFragment_MembersInjector.injectFeatureToggleManager(activityDetailFragment, (FeatureToggleManager)this.featureToggleManagerProvider.get());
        BaseFragment_MembersInjector.injectAuth0Account(activityDetailFragment, (Auth0)this.auth0AccountProvider.get());
        ActivityDetailFragment_MembersInjector.injectAssetUrlBuilder(activityDetailFragment, (AssetUrlBuilder)this.assetUrlBuilderProvider.get());
    }
}
