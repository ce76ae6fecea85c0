/*
 * Injects six dependencies into a ChallengeDetailFragment under Dagger's MembersInjector contract.
 * The constructor captures the providers once. On each injectMembers call, the four shared values
 * are written through BaseFragment_MembersInjector, and this class's own static setters assign the
 * remaining two: the asset URL builder and the dynamic link service.
 */
package sg.com.brilalor.spservices.fragment.community;

import app.analytics.TrackingHelper;
import app.domain.FirebaseDynamicLinkService;
import app.repository.AppReviewProvider;
import com.auth0.android.Auth0;

import javax.inject.Provider;

import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.BaseFragment_MembersInjector;

public final class ChallengeDetailFragment_MembersInjector
implements dagger.MembersInjector<ChallengeDetailFragment> {
    private final Provider<AssetUrlBuilder> assetUrlBuilderProvider;
    private final Provider<Auth0> auth0AccountProvider;
    private final Provider<AppReviewProvider> appReviewProvider;
    private final Provider<FeatureToggleManager> featureToggleManagerProvider;
    /**
     * Supplies a FirebaseDynamicLinkService and arrives as the sixth argument to both the
     * constructor and create.
     */
    private final Provider<FirebaseDynamicLinkService> firebaseDynamicLinkManagerProvider;
    private final Provider<TrackingHelper> trackerProvider;

    /**
     * Parameter order differs from field declaration order: the AppReviewProvider provider comes
     * first and the dynamic link provider comes last.
     */
    public ChallengeDetailFragment_MembersInjector(Provider<AppReviewProvider> provider, Provider<TrackingHelper> provider2, Provider<FeatureToggleManager> provider3, Provider<Auth0> provider4, Provider<AssetUrlBuilder> provider5, Provider<FirebaseDynamicLinkService> provider6) {
        this.appReviewProvider = provider;
        this.trackerProvider = provider2;
        this.featureToggleManagerProvider = provider3;
        this.auth0AccountProvider = provider4;
        this.assetUrlBuilderProvider = provider5;
        this.firebaseDynamicLinkManagerProvider = provider6;
    }

    public static dagger.MembersInjector<ChallengeDetailFragment> create(Provider<AppReviewProvider> provider, Provider<TrackingHelper> provider2, Provider<FeatureToggleManager> provider3, Provider<Auth0> provider4, Provider<AssetUrlBuilder> provider5, Provider<FirebaseDynamicLinkService> provider6) {
        return new ChallengeDetailFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Both static setters assign the given value as is, null included, and need no injector
     * instance.
     */
    public static void injectAssetUrlBuilder(ChallengeDetailFragment challengeDetailFragment, AssetUrlBuilder assetUrlBuilder) {
        challengeDetailFragment.assetUrlBuilder = assetUrlBuilder;
    }

    public static void injectFirebaseDynamicLinkManager(ChallengeDetailFragment challengeDetailFragment, FirebaseDynamicLinkService firebaseDynamicLinkService) {
        challengeDetailFragment.firebaseDynamicLinkManager = firebaseDynamicLinkService;
    }

    public void injectMembers(ChallengeDetailFragment challengeDetailFragment) {
        // Each get() is typed by its Provider's parameter, so no casts are needed. The base fields
        // are set first, then assetUrlBuilder, then the dynamic link service.
        BaseFragment_MembersInjector.injectAppReviewProvider(challengeDetailFragment, this.appReviewProvider.get());
        BaseFragment_MembersInjector.injectTracker(challengeDetailFragment, this.trackerProvider.get());
        BaseFragment_MembersInjector.injectFeatureToggleManager(challengeDetailFragment, this.featureToggleManagerProvider.get());
        BaseFragment_MembersInjector.injectAuth0Account(challengeDetailFragment, this.auth0AccountProvider.get());
        ChallengeDetailFragment_MembersInjector.injectAssetUrlBuilder(challengeDetailFragment, this.assetUrlBuilderProvider.get());
        // Runs last, so the dynamic link service is the final field set, and a failure in any
        // earlier get() skips it.
        ChallengeDetailFragment_MembersInjector.injectFirebaseDynamicLinkManager(challengeDetailFragment, this.firebaseDynamicLinkManagerProvider.get());
    }
}
