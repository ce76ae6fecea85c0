/*
 * Answers the app's feature-flag questions from settings held in the injected AppStateProvider's
 * preferences. Most toggles store a minimum app version under a key. meetsMinVersion and
 * meetsMinVersionOr compare the fixed build version 14.48.0 against that minimum. The two differ
 * only in what they return when the key is missing or blank: the first passes, the second returns
 * a default chosen by the caller. Other toggles read a stored boolean, integer or text directly,
 * and the short-named members return constants without touching the config. Nothing is cached:
 * every call reads the preferences again, so a value written there is seen by the next call.
 */
package app.domain

import app.analytics.currentTimeMillisUtc
import app.util.DateTextUtils
import app.util.compareVersions
import java.util.Calendar
import java.util.TimeZone
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.AppConfigManagerImpl

/**
 * The provider is the only state held, and every toggle reads config.preferences at call time, so
 * instances built over the same provider give the same answers.
 */
class FeatureToggleManagerImpl(
    private val config: AppStateProvider
) : FeatureToggleManager {

    /**
     * Returns a fixed true with no config read, so no remote setting can change it; each of the
     * other short-named members in this class likewise returns a hard-coded true or false.
     */
    override fun z0(): Boolean {
        return true
    }

    /**
     * A missing or blank key gives false here, so the upload stays off until a minimum version is
     * published; after that, builds at or above it report true.
     */
    override fun isSmrdUploadPhotoEnabled(): Boolean =
        meetsMinVersionOr("smrd_config_upload_photo_min_version", defaultForAbsent = false)

    override fun N(): Boolean {
        return true
    }

    override fun isGmpEnabled(): Boolean {
        // meetsMinVersion passes on a missing key, so this is on by default and turns off only for
        // builds below a published minimum.
        return meetsMinVersion("feature_toggles_gmp_min_version")
    }

    override fun o0(): Boolean {
        return false
    }

    override fun isBolt2AdhocUndEnabled(): Boolean {
        return meetsMinVersionOr("payment_config_bolt2_adhoc_und_min_version", defaultForAbsent = false)
    }

    override fun isSusDashboardEnabled(): Boolean {
        return meetsMinVersion("feature_toggles_sus_dashboard_min_version")
    }

    override fun isCoolingEnabled(): Boolean {
        return meetsMinVersion("feature_toggles_cooling_chart_min_version")
    }

    /** Pairing units by their Daikin QR codes ("t=Daikin,..."); off unless the config turns it on. */
    override fun isDaikinPairingEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_daikin_pairing_min_version", defaultForAbsent = false)
    }

    override fun isUtilitiesAdhocPaymentEnabled(): Boolean {
        // Defaults on through meetsMinVersion, while isBolt2AdhocUndEnabled above defaults off, so
        // with neither key set the two report differently.
        return meetsMinVersion("payment_config_utilities_adhoc_payment_min_version")
    }

    override fun isGreenUpLandingEnabled(): Boolean {
        return meetsMinVersion("feature_toggles_greenup_landing_min_version")
    }

    override fun D0(): Boolean {
        return true
    }

    override fun isGmpHomeAnimationEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_gmp_home_animation_min_version", defaultForAbsent = false)
    }

    override fun B0(): Boolean {
        return true
    }

    override fun isSmrdOcrEnabled(): Boolean {
        // With neither key set, this returns true while isMeterV4Enabled returns false, because
        // the two use different absent-key defaults.
        return meetsMinVersion("smrd_config_ocr_min_version")
    }

    override fun isMeterV4Enabled(): Boolean =
        meetsMinVersionOr("smrd_config_ocr_v4_min_version", defaultForAbsent = false)

    override fun isCloudReadingEnabled(): Boolean =
        meetsMinVersionOr("smrd_config_cloud_reading_min_version", defaultForAbsent = false)

    override fun isEvPartnerAppEnabled(): Boolean =
        meetsMinVersionOr("eva_config_taltania_app_min_version", defaultForAbsent = false)

    override fun isMfaGracePeriodEnabled(): Boolean {
        return meetsMinVersionOr("mfa_config_grace_period_min_version", defaultForAbsent = false)
    }

    override fun isCaptchaEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_captcha_android_min_version", defaultForAbsent = false)
    }

    override fun isBiometricEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_biometric_min_version", defaultForAbsent = false)
    }

    override fun isHomeUpEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_homeup_min_version", defaultForAbsent = false)
    }

    override fun M0(): Boolean {
        return false
    }

    override fun isRecLabelV2Enabled(): Boolean {
        // A null read is taken as 1, and only a stored 2 enables the V2 label, so a stored 1, a
        // stored 3 or an absent key all give false.
        return (config.preferences.readInteger("smrd_config_rec_label_version") ?: 1) == 2
    }

    override fun isEvIdleFeeEnabled(): Boolean {
        return meetsMinVersionOr("eva_config_idle_fee_min_version", defaultForAbsent = false)
    }

    override fun v(): Boolean {
        return false
    }

    override fun isEvRewardsV2Enabled(): Boolean {
        return meetsMinVersionOr("eva_config_rewards_v2_min_version", defaultForAbsent = false)
    }

    override fun isEvRewardDescriptionEnabled(): Boolean {
        // Reads the same key as isRewardDescriptionEnabled, so the two always agree; renaming the
        // key in one method and not the other would split them.
        return meetsMinVersionOr("eva_config_reward_description_min_version", defaultForAbsent = false)
    }

    override fun isReceiptCardLookupDisabled(): Boolean {
        // The stored flag is negative: true means the lookup is switched off, and the value is
        // passed through with no version check.
        return config.preferences.readBoolean("eva_config_receipt_card_lookup_disabled")
    }

    override fun isReceiptV2Enabled(): Boolean {
        return meetsMinVersionOr("eva_config_receipt_v2_min_version", defaultForAbsent = false)
    }

    override fun isChargingCostEnabled(): Boolean {
        return meetsMinVersionOr("eva_config_charging_cost_min_version", defaultForAbsent = false)
    }

    override fun isBusinessNameEnabled(): Boolean {
        return meetsMinVersionOr("eva_config_business_name_min_version", defaultForAbsent = false)
    }

    override fun isEvaEnabled(): Boolean {
        // defaultForAbsent = true keeps EVA on when no minimum is published; it turns off only
        // when a set minimum is above the build, e.g. 15.0.0 against 14.48.0.
        return meetsMinVersionOr("eva_config_min_version", defaultForAbsent = true)
    }

    override fun isAppVersionValid(): Boolean {
        // The soft-update key is used as a minimum, so this is true when the key is absent or when
        // 14.48.0 is at or above the stored version.
        return meetsMinVersionOr("eva_config_soft_update_version", defaultForAbsent = true)
    }

    override fun isEvChargeHistoryV2Enabled(): Boolean {
        return meetsMinVersionOr("eva_config_charge_history_v2_min_version", defaultForAbsent = false)
    }

    /** EVA V2 on the confirm-charge screen: the idle fee and the fleet's zero rate. */
    override fun isEvaV2Enabled(): Boolean =
        meetsMinVersionOr("eva_config_v2_min_version", defaultForAbsent = false)

    /** A charge's leaf reward is described by the server's text rather than the app's template. */
    override fun isRewardDescriptionEnabled(): Boolean =
        meetsMinVersionOr("eva_config_reward_description_min_version", defaultForAbsent = false)

    /**
     * Whether a signed-in user who has accepted the terms is checked for MFA authenticators, so
     * that one without any is asked to set MFA up.
     */
    override fun isUserFlowEnabled(): Boolean {
        return meetsMinVersionOr("mfa_config_enrolment_check_min_version", defaultForAbsent = false)
    }

    override fun isCcsOnboardingEnabled(): Boolean {
        return meetsMinVersionOr("ccs_config_onboarding_min_version", defaultForAbsent = false)
    }

    override fun isMfaAnnouncementEnabled(): Boolean {
        return meetsMinVersionOr("mfa_config_announcement_min_version", defaultForAbsent = false)
    }

    override fun isAnnouncementAllUsersEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_announcement_all_users_min_version", defaultForAbsent = false)
    }

    /** Payments go through Njord (the eligibility check) instead of Bolt's pending transactions. */
    override fun isNjordEnabled(): Boolean {
        return meetsMinVersionOr("payment_config_njord_min_version", defaultForAbsent = false)
    }

    override fun isGiroEnabled(): Boolean {
        return meetsMinVersionOr("payment_config_giro_min_version", defaultForAbsent = false)
    }

    override fun isRecurringEnabled(): Boolean {
        return meetsMinVersionOr("payment_config_recurring_min_version", defaultForAbsent = false)
    }

    /** This app version can set recurring payment up (else the soft-update screen is shown). */
    override fun isRecurringPaymentSupported(): Boolean =
        meetsMinVersionOr("payment_config_recurring_setup_min_version", defaultForAbsent = false)

    /** Recurring set-up on a card follows the server's per-account eligibility. */
    override fun isRecurringEligibilityCheckEnabled(): Boolean =
        meetsMinVersionOr("payment_config_recurring_eligibility_min_version", defaultForAbsent = false)

    /** A premise leaves recurring payment by ending its set-up (else the set-up is deleted). */
    override fun isRecurringTerminationEnabled(): Boolean =
        meetsMinVersionOr("payment_config_recurring_termination_min_version", defaultForAbsent = false)

    /** The recurring terms show the decision engine's copy (B) instead of copy A. */
    override fun isDecisionEngineTermsAbEnabled(): Boolean =
        meetsMinVersionOr("payment_config_decision_engine_terms_ab_min_version", defaultForAbsent = false)

    /** The recurring set-up goes through the Ares 3-D Secure terms (V2), with the eligible accounts. */
    override fun useRecurringV2(): Boolean =
        meetsMinVersionOr("payment_config_recurring_v2_min_version", defaultForAbsent = false)

    /** The V2 terms take the card through Ares 3-D Secure (else through the gateway's init-auth). */
    override fun isRecurringAresEnabled(): Boolean =
        meetsMinVersionOr("payment_config_recurring_ares_min_version", defaultForAbsent = false)

    /** Accounts are linked on the server, so the set-up's premise list needs no eligibility error. */
    override fun hasLinkedAccounts(): Boolean =
        meetsMinVersionOr("payment_config_recurring_linked_accounts_min_version", defaultForAbsent = false)

    /** A card with recurring arrangements can't be removed until they end. */
    override fun isExistingArrangementCheckEnabled(): Boolean =
        meetsMinVersionOr("payment_config_existing_arrangement_min_version", defaultForAbsent = false)

    /** The checkout explains the payment methods: only the presence of the copy is checked. */
    override fun isPaymentMethodCopyEnabled(): Boolean {
        // isNullOrBlank treats null, empty and whitespace-only copy alike, so a stored " " still
        // gives false; the copy's content is not otherwise checked.
        return !config.preferences.readText("payment_config_payment_method_copy").isNullOrBlank()
    }

    /** The new (Compose) design of the manage utilities screens. */
    override fun getIsNewAdvvyDesign(): Boolean =
        meetsMinVersionOr("feature_toggles_new_advvy_design_min_version", defaultForAbsent = false)

    /** Sharing through YCS: leaving and cancelling invites go to the shared-account service. */
    override fun isEnhancedSharedAccountEnabled(): Boolean =
        meetsMinVersionOr("ycs_config_enhanced_shared_account_min_version", defaultForAbsent = false)

    /** The new (Compose) utility account details screen. */
    override fun isUtilityAccountDetailsEnabled(): Boolean =
        meetsMinVersionOr("feature_toggles_utility_account_details_min_version", defaultForAbsent = false)

    /** Accounts on the EBS billing system (any of them may edit its mailing address). */
    override fun isEbsEnabled(): Boolean =
        meetsMinVersionOr("feature_toggles_ebs_min_version", defaultForAbsent = false)

    /** Sharing by utilities account number (YCS) rather than by premise. */
    override fun isAccountBasedSharingEnabled(): Boolean =
        meetsMinVersionOr("ycs_config_account_based_sharing_min_version", defaultForAbsent = false)

    /** Corporate (multi-user) utilities accounts: managing shared accounts; without it, the soft-update screen. */
    override fun isCorporateAccountEnabled(): Boolean =
        meetsMinVersionOr("feature_toggles_corporate_account_min_version", defaultForAbsent = false)

    /** The premise selector with its tabs (own / shared premises) rather than the plain list. */
    override fun isPremiseSelectorTabsEnabled(): Boolean =
        meetsMinVersionOr("feature_toggles_premise_selector_tabs_min_version", defaultForAbsent = false)

    /** Usage charts drawn on a card; without it, the no-data message gets a white background. */
    override fun isChartCardEnabled(): Boolean =
        meetsMinVersionOr("feature_toggles_chart_card_min_version", defaultForAbsent = false)

    override fun d0(): Boolean {
        return false
    }

    override fun q(): Boolean {
        return false
    }

    override fun isRenteBexV2Enabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_rentebex_v2_min_version", defaultForAbsent = false)
    }

    /**
     * Defaults on, because a missing key passes meetsMinVersion.
     */
    override fun isBillTabEnabled(): Boolean = meetsMinVersion("feature_toggles_bill_tab_min_version")

    override fun isGmpCategoriesEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_gmp_categories_min_version", defaultForAbsent = false)
    }

    override fun isGreenUpRewardsMgcEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_greenup_rewards_mgc_min_version", defaultForAbsent = false)
    }

    override fun isGreenUpChallengesV2Enabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_greenup_challenges_v2_min_version", defaultForAbsent = false)
    }

    override fun isGmpExploreEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_gmp_explore_min_version", defaultForAbsent = false)
    }

    override fun isHomeUpLandingEnabled(): Boolean {
        // Unlike isHomeUpEnabled, which defaults off, this passes when its key is absent, so with
        // no config the landing reports on while isHomeUpEnabled reports off.
        return meetsMinVersion("feature_toggles_homeup_landing_min_version")
    }

    override fun isExploreRenteBexEnabled(): Boolean {
        // Driven by the explore green goals key rather than a key named after this method, so
        // renaming either side changes which remote setting controls it.
        return meetsMinVersionOr("feature_toggles_explore_green_goals_min_version", defaultForAbsent = false)
    }

    override fun isGreenScoreEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_green_score_min_version", defaultForAbsent = false)
    }

    override fun isGreenUpEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_greenup_min_version", defaultForAbsent = false)
    }

    override fun isRenteBexEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_rentebex_min_version", defaultForAbsent = false)
    }

    /** Green Goals' on-track and off-track texts under the progressive targets. */
    override fun isRenteBexProgressEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_rentebex_progress_min_version", defaultForAbsent = false)
    }

    override fun isSmartDeviceEnabled(): Boolean {
        // MyTengah's smart devices as a whole; a missing key reads as off.
        return config.preferences.readBooleanObject("ccs_config_is_smart_device_enabled") ?: false
    }

    override fun isFcuEnabled(): Boolean {
        // readBooleanObject can yield null, which ?: false folds into off, so a stored false and a
        // missing key give the same answer.
        return config.preferences.readBooleanObject("ccs_config_is_fcu_enabled") ?: false
    }

    override fun isIcuEnabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_icu_enabled") ?: false
    }

    override fun getEwnsQrToggle(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_ewns_qr_enabled") ?: false
    }

    override fun isWebSocketEnabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_websocket_enabled") ?: false
    }

    override fun i(): Boolean {
        return false
    }

    /** The tasks page lists bills, meter readings and more beside the GreenUP tasks (on unless a minimum is set). */
    override fun isPendingTasksEnabled(): Boolean = meetsMinVersion("feature_toggles_pending_tasks_min_version")

    override fun isNewHomeEnabled(): Boolean = meetsMinVersion("feature_toggles_new_home_min_version")

    override fun isStoppedChargingShortcutEnabled(): Boolean =
        meetsMinVersion("feature_toggles_stopped_charging_shortcut_min_version")

    override fun isPostLoginCallbackEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_postlogin_callback_min_version", defaultForAbsent = false)
    }

    override fun isSeasonalAssetsEnabled(): Boolean {
        // readBoolean gives a plain Boolean, so no null fallback is applied here and the result
        // for a missing key is whatever the preferences store returns.
        return config.preferences.readBoolean("feature_toggles_seasonal_assets_enabled")
    }

    override fun L(): Boolean {
        return false
    }

    override fun isSeasonalAssetsCampaignEnabled(): Boolean {
        return config.preferences.readBoolean("feature_toggles_seasonal_assets_campaign_enabled")
    }

    override fun t(): Boolean {
        return  true
    }

    override fun isPpmsPaladinEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_ppms_paladin_min_version", defaultForAbsent = false)
    }

    override fun isPpmsEnabled(): Boolean {
        return meetsMinVersion("feature_toggles_ppms_min_version")
    }

    override fun x(): Boolean {
        return false
    }

    override fun f(): Boolean {
        return true
    }

    /**
     * True only when a PayNow minimum is published above the build and the dialog flag is true.
     * With no minimum, meetsMinVersion passes, its negation is false and no dialog shows. With a
     * minimum of 15.0.0 and the flag set, 14.48.0 fails the check and the dialog shows;
     * isPayNowEnabled is false in that same case.
     */
    override fun isPayNowDialogEnabled(): Boolean =
        !meetsMinVersion("payment_config_paynow_min_version") &&
                config.preferences.readBoolean("payment_config_paynow_dialog_enabled")

    override fun isEwnsPaymentV2Enabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_ewns_payment_v2_enabled") ?: false
    }

    override fun isFcuPaymentEnabled(): Boolean {
        return meetsMinVersion("ccs_config_fcu_payment_min_version")
    }

    override fun isEwnsPaymentEnabled(): Boolean {
        // Defaults on through meetsMinVersion, whereas isEwnsPaymentV2Enabled above reads a
        // nullable boolean that defaults off.
        return meetsMinVersion("ccs_config_ewns_payment_min_version")
    }

    override fun isFcuPaymentV2Enabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_fcu_payment_v2_enabled") ?: false
    }

    override fun isManageCardEnabled(): Boolean {
        return meetsMinVersion("payment_config_manage_card_min_version")
    }

    override fun isRewardsEnabled(): Boolean {
        return meetsMinVersion("feature_toggles_rewards_min_version")
    }

    override fun isServicingV2Enabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_servicing_v2_enabled") ?: false
    }

    override fun isServicingBookingEnabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_servicing_booking_enabled") ?: false
    }

    override fun isUnderstandYourBillEnabled(): Boolean {
        // Only null counts as absent here, so an empty or blank URL still enables the feature,
        // unlike isPaymentMethodCopyEnabled, which rejects blank text.
        return config.preferences.readText("urls_understand_your_bill") != null
    }

    override fun isUniDollarV2Enabled(): Boolean {
        return meetsMinVersion("payment_config_unidollar_v2_min_version")
    }

    override fun isFlexiGoEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_flexigo_min_version", defaultForAbsent = false)
    }

    override fun m0(): Boolean {
        return false
    }

    override fun isUpdateMailingAddressV2Enabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_update_mailing_address_v2_min_version", defaultForAbsent = false)
    }

    override fun isUpdateCustomerNumberEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_update_customer_number_min_version", defaultForAbsent = false)
    }

    override fun R(): Boolean {
        return false
    }

    override fun isBolt2UtilitiesAdhocPayEnabled(): Boolean {
        // The Bolt2 utilities ad hoc and recurring toggles use meetsMinVersion, so they default
        // on, unlike the Bolt2 card management and EV charging toggles below.
        return meetsMinVersion("payment_config_bolt2_utilities_adhoc_pay_min_version")
    }

    override fun l0(): Boolean {
        return true
    }

    override fun isUtilitiesRecurringSetupEnabled(): Boolean {
        return meetsMinVersion("payment_config_utilities_recurring_setup_min_version")
    }

    override fun isBolt2UtilitiesRecurringSetupEnabled(): Boolean {
        return meetsMinVersion("payment_config_bolt2_utilities_recurring_setup_min_version")
    }

    override fun isConsumerRecAppEnabled(): Boolean {
        return meetsMinVersion("consumer_rec_config_app_min_version")
    }

    override fun W(): Boolean {
        return false
    }

    override fun isFrostyEnabled(): Boolean {
        return meetsMinVersion("ccs_config_frosty_min_version")
    }

    override fun isServicingEnabled(): Boolean {
        return meetsMinVersion("ccs_config_servicing_min_version")
    }

    // The MyTengah mini app's payment, warranty and car sharing rows; a missing key reads as off.
    override fun isCoolingPaymentEnabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_cooling_payment_enabled") ?: false
    }

    override fun isWarrantyAndServicingEnabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_warranty_and_servicing_enabled") ?: false
    }

    override fun isCarSharingEnabled(): Boolean {
        return config.preferences.readBooleanObject("ccs_config_is_car_sharing_enabled") ?: false
    }

    override fun isForceLinkEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_forcelink_min_version", defaultForAbsent = false)
    }

    override fun isBolt2CardManagementEnabled(): Boolean {
        return meetsMinVersionOr("payment_config_bolt2_utilities_card_management_min_version", defaultForAbsent = false)
    }

    override fun isBolt2EvChargingEnabled(): Boolean {
        return meetsMinVersionOr("payment_config_bolt2_ev_charging_min_version", defaultForAbsent = false)
    }

    override fun g0(): Boolean {
        return true
    }

    override fun isRewardShareEnabled(): Boolean {
        return meetsMinVersionOr("taltania_config_reward_share_min_version", defaultForAbsent = false)
    }

    override fun f0(): Boolean {
        return false
    }

    override fun isAccountNumberPrefixEnabled(): Boolean {
        return config.preferences.readBoolean("ycs_config_is_acct_no_prefix_enabled")
    }

    override fun isAccountInfoEnabled(): Boolean {
        return meetsMinVersionOr("ycs_config_acct_info_min_version", defaultForAbsent = false)
    }

    override fun isYcsLinkAccountEnabled(): Boolean {
        // defaultForAbsent = true turns account linking on when no minimum is published, unlike
        // isAccountInfoEnabled just above.
        return meetsMinVersionOr("ycs_config_link_acct_min_version", defaultForAbsent = true)
    }

    override fun isSharePremisesEnabled(): Boolean {
        return meetsMinVersion("ycs_config_share_premises_min_version")
    }

    override fun isThemeChallengeNonStickyCtaEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_theme_challenge_nonsticky_cta_min_version", defaultForAbsent = false)
    }

    override fun isMfaEnforced(): Boolean {
        val enforcementDate = config.preferences
            .readString("mfa_config_enforcement_date").ifEmpty { null }
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        currentTimeMillisUtc(calendar)
        enforcementDate?.let {
            DateTextUtils.parseDate(it, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.time
        }
        return false
    }

    override fun B(): Boolean {
        return true
    }

    override fun G(): Boolean {
        return false
    }

    override fun H0(): Boolean {
        return true
    }

    override fun isConsumerRecChallengeEnabled(): Boolean {
        // Defaults on when the key is missing or blank; only a published minimum above the build
        // turns it off.
        return meetsMinVersionOr("consumer_rec_config_challenge_min_version", defaultForAbsent = true)
    }

    override fun L0(): Boolean {
        return false
    }

    override fun shouldDisplayCommercialLinkError(): Boolean {
        return config.preferences.readBoolean("feature_toggles_display_commercial_link_error")
    }

    override fun isLinkAccountEnabled(): Boolean {
        return meetsMinVersion("feature_toggles_link_account_min_version")
    }

    override fun e0(): Boolean {
        return false
    }

    override fun h0(): Boolean {
        return false
    }

    override fun k0(): Boolean {
        return true
    }

    override fun meetsEvForceUpdateVersion(): Boolean {
        // Uses the pass-on-absent check, so a missing force-update version returns true.
        return meetsMinVersion("eva_config_force_update_version")
    }

    override fun r0(): Boolean {
        return true
    }

    override fun isPayNowEnabled(): Boolean {
        // Off when no minimum is published. isPayNowDialogEnabled reads the same key through
        // meetsMinVersion, which passes on absent, so with no key both return false.
        return meetsMinVersionOr("payment_config_paynow_min_version", defaultForAbsent = false)
    }

    override fun isUtilitiesBillEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_utilities_bill_min_version", defaultForAbsent = false)
    }

    /** The Green Feed's Videos tab (VelvaVelLandingFragment); off unless the config sets a minimum version. */
    override fun isVelvaVelEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_velvavel_videos_min_version", defaultForAbsent = false)
    }

    /** The green credits payment result's link to the certificates; off unless the config sets a minimum version. */
    override fun isClaimRewardsEnabled(): Boolean {
        return meetsMinVersionOr("feature_toggles_claim_rewards_min_version", defaultForAbsent = false)
    }

    /**
     * Checks the app version against the minimum version stored under [key];
     * passes when no minimum version is set.
     */
    fun meetsMinVersion(key: String): Boolean {
        // readText may return null; null and blank are both handled before any comparison, so
        // compareVersions never receives an empty minimum.
        val minVersionString = config.preferences.readText(key)

        // pass if no minimum version is set
        if (minVersionString == null || minVersionString.isBlank()) {
            return true
        }

        // 14.48.0 is compared as this build's version, and any compareVersions result other than
        // -1 passes. An equal minimum such as 14.48.0 therefore passes, and with the usual
        // ordering a minimum of 14.49.0 fails.
        return "14.48.0".compareVersions(minVersionString) != -1
    }

    /**
     * Like [meetsMinVersion], but returns [defaultForAbsent] when no minimum version is set.
     */
    fun meetsMinVersionOr(key: String, defaultForAbsent: Boolean): Boolean {
        // Uses the same read and blank test as meetsMinVersion, so a key holding only spaces
        // returns defaultForAbsent rather than reaching compareVersions.
        val minVersionString = config.preferences.readText(key)
        // The build version literal appears in both helpers; changing it in one and not the other
        // would make them disagree on the same stored minimum.
        return if (minVersionString == null || minVersionString.isBlank()) {
            defaultForAbsent
        } else {
            "14.48.0".compareVersions(minVersionString) != -1
        }
    }

    /**
     * Refreshes only when the provider is an AppConfigManagerImpl; for any other AppStateProvider
     * the as? cast gives null and the call does nothing, leaving the stored toggles unchanged.
     */
    override suspend fun fetchFeatureToggles() {
        (config as? AppConfigManagerImpl)?.refreshConfig()
    }
}
