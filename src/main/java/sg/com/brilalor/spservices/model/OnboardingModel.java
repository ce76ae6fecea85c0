package sg.com.brilalor.spservices.model;

import androidx.annotation.Nullable;

/**
 * Defines user onboarding shown to user.
 */
public class OnboardingModel {
    /** Onboarding versions. */
    public static final int INFINITY_VERSION = 2;
    /**
     * Raising any checked constant makes records stored with the old value fail
     * hasSeenAllOnboarding until the new version is saved.
     */
    public static final int OEM_VERSION = 1;
    public static final int EV_VERSION = 0;
    public static final int PAYMENT_VERSION = 2;
    public static final int COMMUNITY_VERSION = 2;
    public static final int PREMISE_SHARING_VERSION = 2;

    /** An empty onboarding instance for when the user has not seen any onboarding. */
    public static final OnboardingModel EMPTY = new OnboardingModel(
            null,
            null,
            null,
            null,
            null,
            null
    );

    /** An onboarding instance for when the user has seen all onboarding. */
    public static final OnboardingModel SEEN = new OnboardingModel(
            new OnboardingInfo(INFINITY_VERSION),
            new OnboardingInfo(OEM_VERSION),
            new OnboardingInfo(EV_VERSION),
            new OnboardingInfo(PAYMENT_VERSION),
            new OnboardingInfo(COMMUNITY_VERSION),
            new OnboardingInfo(PREMISE_SHARING_VERSION)
    );

    /**
     * A null entry means that onboarding has not been seen, as in EMPTY.
     */
    public final OnboardingInfo infinity;
    public final OnboardingInfo oem;
    public final OnboardingInfo ev;
    public final OnboardingInfo payment;
    public final OnboardingInfo community;
    public final OnboardingInfo premiseSharing;

    /**
     * Creates new model instance.
     * @param infinity the infinity onboarding
     * @param oem the oem onboarding
     * @param ev the ev onboarding
     * @param payment the payment onboarding
     * @param community the community onboarding
     * @param premiseSharing the premise sharing onboarding
     */
    public OnboardingModel(@Nullable OnboardingInfo infinity,
                           @Nullable OnboardingInfo oem,
                           @Nullable OnboardingInfo ev,
                           @Nullable OnboardingInfo payment,
                           @Nullable OnboardingInfo community,
                           @Nullable OnboardingInfo premiseSharing) {
        this.infinity = infinity;
        this.oem = oem;
        this.ev = ev;
        this.payment = payment;
        this.community = community;
        this.premiseSharing = premiseSharing;
    }

    /**
     * Only infinity, payment, community and premiseSharing are checked; oem and ev never affect
     * the result. A null entry or any version other than the current constant counts as unseen.
     * For example, payment version 1 with PAYMENT_VERSION 2 gives false.
     */
    public boolean hasSeenAllOnboarding() {
        return infinity != null && infinity.version == INFINITY_VERSION &&
                payment != null && payment.version == PAYMENT_VERSION &&
                community != null && community.version == COMMUNITY_VERSION &&
                premiseSharing != null && premiseSharing.version == PREMISE_SHARING_VERSION;
    }

    /**
     * Defines an individual version onboarding.
     */
    public static class OnboardingInfo {
        /**
         * Compared by exact equality against the matching *_VERSION constant, so a higher stored
         * version does not count as seen either.
         */
        public final int version;

        /**
         * Creates new model instance.
         * @param version the onboarding version
         */
        public OnboardingInfo(int version) {
            this.version = version;
        }
    }
}
