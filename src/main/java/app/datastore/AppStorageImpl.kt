/*
 * Keeps app-wide settings, seen-flags, id lists and the client config in one encrypted preferences
 * file, with one typed wrapper field per key. Each getter reads its wrapper with a default and
 * adds a second fallback because read returns a nullable value; setters write through the same
 * wrapper. Id lists are comma-joined strings that grow by appending. Structured values (app
 * review, onboarding, month ads, favourite locations, reminders) are stored as Gson JSON. Every
 * wrapper gets the same onCryptoFailure, which wipes the whole file when invoked, so until
 * saveRemoteConfig runs again, localConfig, lastSyncTime and isUpdateAvailable report their empty
 * defaults.
 */
package app.datastore

import android.annotation.SuppressLint
import app.crypto3.TextCipher
import app.util.toPreferencesName
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import sg.com.brilalor.spservices.model.OnboardingModel
import sg.com.brilalor.spservices.model.appreview.AppReviewModel
import sg.com.brilalor.spservices.model.storage.MonthAdId

/**
 * The provider and cipher are used only to build preferences; gson is kept for the JSON-valued
 * keys.
 */
internal class AppStorageImpl(
    preferencesProvider: PreferencesProvider,
    cryptoEngine: TextCipher,
    private val gson: Gson
) : AppStorage {

    companion object {
        /**
         * Passed through toPreferencesName to choose the file, so changing it points the store at
         * a different file and earlier data is no longer read.
         */
        const val NAME = "app_store_preferences"

        /**
         * These strings are the keys actually stored, so changing one leaves the old value unread
         * and its getter falls back to the default.
         */
        private const val KEY_ACCEPTED_TNC_VERSION = "accepted_tnc_version"
        private const val KEY_HAS_SEEN_FINGERPRINT_REQUEST = "has_seen_fingerprint_request"
        private const val KEY_HAS_SEEN_COMMUNITY_NEXT_LEVEL_ANIM = "has_seen_community_next_level_anim"
        private const val KEY_SKIP_VERSION = "skip_version"
        private const val KEY_EV_SKIP_VERSION = "ev_skip_version"
        private const val KEY_NOTIFICATION_REGISTRATION_ID = "notification_registration_id"
        private const val KEY_HOME_BANNER_AD_ID = "key_home_banner_ad_id"
        private const val KEY_EV_LANDING_AD_ID = "key_ev_landing_ad_id"
        private const val KEY_DO_NOT_REMIND_AUTH_MESSAGE = "key_do_not_remind_auth_message"
        private const val KEY_USERS_SETTINGS = "key_users_settings"
        private const val KEY_LINK_UTILITIES_SEEN_USER_IDS = "link_utilities_seen_user_ids"
        private const val KEY_HAS_SEEN_PPMS_INTRO = "has_seen_ppms_intro"
        private const val KEY_PENDING_PAYMENT_TRANS = "pending_payment_trans"
        private const val KEY_APP_REVIEW = "key_app_review"
        private const val KEY_INTRO_SEEN = "key_introduction_screen"
        private const val KEY_REC_REMINDER_COUNT = "key_rec_reminder_count"
        private const val KEY_ONBOARDING_SEEN = "onboarding_screen"
        private const val KEY_ENABLE_NOTIFY_ME_USER_IDS = "key_enable_notify_me_user_ids"
        private const val KEY_PAYNOW_SEEN_USER_IDS = "key_paynow_seen_user_ids"
        private const val KEY_HAS_SEEN_EV_IDLE_FEE_ANNOUNCEMENT = "has_seen_ev_idle_fee_announcement"
        private const val KEY_SHARED_PREMISE_USER_LOGGED = "key_shared_premise_user_logged"
        private const val KEY_HAS_SEEN_EV_VOUCHER_ANNOUNCEMENT = "has_seen_ev_voucher_announcement"
        private const val KEY_ANNOUNCEMENT_MODAL = "key_annoucenment_popup"
        private const val KEY_SEEN_PAYNOW_SOFTUPDATE_DIALOG = "key_seen_paynow_softupdate_dialog"
        private const val KEY_TIMESTAMP_METER_READING_LANDING_FIRST_VISIT = "timestamp_meter_reading_landing_first_visit"
        private const val KEY_HAS_SEEN_EV_LANDING_TOUR_TIPS = "has_seen_ev_landing_tour_tips"
        private const val KEY_YOLO_GEN_1_MODEL_VERSION = "key_yolo_gen1_model_version"
        private const val KEY_REC_GEN_1_MODEL_VERSION = "key_rec_gen1_model_version"
        private const val KEY_HAS_SEEN_EV_LANDLORD_TOOLTIPS = "has_seen_ev_landlord_tooltips"
        private const val KEY_NEW_LABEL_GREEN_GOALS_ICON = "key_new_label_green_goals_icon"
        private const val KEY_NEW_LABEL_GREEN_MARKETPLACE_ICON = "key_new_label_green_marketplace_icon"
        private const val KEY_GREEN_GOALS_INTRO_POPUP = "key_green_goals_intro_popup"
        private const val KEY_COMPOSE_DARK_MODE = "key_compose_dark_mode"
        private const val KEY_COMPOSE_FONT_SIZE_SCALE = "key_compose_font_size_scale"
        private const val KEY_USER_SEGMENTATION_V2 = "key_user_segmentation_v2"
        private const val KEY_WIFI_SSID = "key_wifi_ssid"
        private const val KEY_WIFI_PASSWORD = "key_wifi_password"
        private const val KEY_GMP_DISCLAIMER_SEEN_IDS = "key_gmp_disclaimer_seen_ids"
        private const val KEY_COMPLETE_TOOLTIP_GREENUP = "key_complete_tooltip_greenup"
        private const val KEY_NOTIFY_ORDER_STATUS = "key_notify_order_status"
        private const val KEY_EV_FAVORITE_LOCATION = "ev_favorite_location"
        private const val KEY_SEEN_TALTANIA_TUTORIAL = "key_seen_taltania_tutorial"
        private const val KEY_RECEIVED_ACS_CALLBACK = "key_received_acs_callback"
        private const val KEY_EV_BANNER_AD = "key_ev_banner_ad_id"
        private const val KEY_USER_SEEN_MFA_POPUP_REMINDERS = "key_user_seen_mfa_popup_reminders"
        private const val KEY_SEEN_MFA_POPUP_REMINDERS = "key_seen_mfa_popup_reminders"
        private const val KEY_BACKGROUND_STATE = "key_background_state"
        private const val KEY_REMOTE_CONFIG = "key_remote_config"
        private const val KEY_REMOTE_CONFIG_SYNC_TIME = "key_remote_config_sync_time"

        /**
         * The version of this build; the feature toggles compare with the same number.
         */
        private const val APP_VERSION = "14.48.0"
    }

    /**
     * Every wrapper field below reads and writes through this one store, so they share one file
     * and one clear.
     */
    val preferences = EncryptedPreferences(cryptoEngine, preferencesProvider.getPreferences(toPreferencesName(NAME)))

    /**
     * Handed to every wrapper below, and it wipes the whole file rather than the one key. It must
     * stay declared above the wrapper fields: Kotlin runs property initialisers in order, so a
     * later declaration would still be null when they are built. It uses commit rather than apply,
     * hence the suppressed lint.
     */
    @SuppressLint("ApplySharedPref")
    private val onCryptoFailure: () -> Unit = {
        // Clear all values from preferences.
        preferences.edit().clear().commit()
    }

    private val acceptedTncVersion = StringPreference(KEY_ACCEPTED_TNC_VERSION, preferences, onCryptoFailure)

    private val skipVersion = StringPreference(KEY_SKIP_VERSION, preferences, onCryptoFailure)

    private val evSkipVersion = StringPreference(KEY_EV_SKIP_VERSION, preferences, onCryptoFailure)

    private val hasSeenFingerprintRequest = BooleanPreference(KEY_HAS_SEEN_FINGERPRINT_REQUEST, preferences, onCryptoFailure)

    private val hasSeenCommunityNextLevelAnim = BooleanPreference(KEY_HAS_SEEN_COMMUNITY_NEXT_LEVEL_ANIM, preferences, onCryptoFailure)

    private val notificationRegistrationId = StringPreference(KEY_NOTIFICATION_REGISTRATION_ID, preferences, onCryptoFailure)

    private val homeBannerAdId = StringPreference(KEY_HOME_BANNER_AD_ID, preferences, onCryptoFailure)

    private val evLandingAdId = StringPreference(KEY_EV_LANDING_AD_ID, preferences, onCryptoFailure)

    private val doNotRemindAuthMessage = StringPreference(KEY_DO_NOT_REMIND_AUTH_MESSAGE, preferences, onCryptoFailure)

    private val usersSettings = StringPreference(KEY_USERS_SETTINGS, preferences, onCryptoFailure)

    private val linkUtilitiesSeenUserIds = StringPreference(KEY_LINK_UTILITIES_SEEN_USER_IDS, preferences, onCryptoFailure)

    private val hasSeenPpmsIntro = BooleanPreference(KEY_HAS_SEEN_PPMS_INTRO, preferences, onCryptoFailure)

    private val pendingPaymentTrans = BooleanPreference(KEY_PENDING_PAYMENT_TRANS, preferences, onCryptoFailure)

    private val appReview = StringPreference(KEY_APP_REVIEW, preferences, onCryptoFailure)

    /**
     * Holds the count as text; getRecReminderCount turns it back into an Int.
     */
    private val recReminderCount = StringPreference(KEY_REC_REMINDER_COUNT, preferences, onCryptoFailure)

    private val introductionScreen = BooleanPreference(KEY_INTRO_SEEN, preferences, onCryptoFailure)

    private val onboardingScreen = StringPreference(KEY_ONBOARDING_SEEN, preferences, onCryptoFailure)

    private val enableNotifyMeUserIds = StringPreference(KEY_ENABLE_NOTIFY_ME_USER_IDS, preferences, onCryptoFailure)

    private val paynowSeenUserIds = StringPreference(KEY_PAYNOW_SEEN_USER_IDS, preferences, onCryptoFailure)

    private val hasSeenEvIdleFeeAnnouncement = BooleanPreference(KEY_HAS_SEEN_EV_IDLE_FEE_ANNOUNCEMENT, preferences, onCryptoFailure)

    private val sharedPremiseUserLogged = BooleanPreference(KEY_SHARED_PREMISE_USER_LOGGED, preferences, onCryptoFailure)

    private val hasSeenEvVoucherAnnouncement = BooleanPreference(KEY_HAS_SEEN_EV_VOUCHER_ANNOUNCEMENT, preferences, onCryptoFailure)

    /**
     * Holds the MonthAdId record as JSON, read and rewritten whole by updateMonthAd.
     */
    private val announcementPopup = StringPreference(KEY_ANNOUNCEMENT_MODAL, preferences, onCryptoFailure)

    private val seenPaynowSoftupdateDialog = StringPreference(KEY_SEEN_PAYNOW_SOFTUPDATE_DIALOG, preferences, onCryptoFailure)

    /**
     * ExpiresAtPreference serves each Long value here: this timestamp, both model versions, the
     * font-size scale and the config sync time.
     */
    private val timestampMeterReadingLandingFirstVisit = ExpiresAtPreference(KEY_TIMESTAMP_METER_READING_LANDING_FIRST_VISIT, preferences, onCryptoFailure)

    private val hasSeenEvLandingTourTips = BooleanPreference(KEY_HAS_SEEN_EV_LANDING_TOUR_TIPS, preferences, onCryptoFailure)

    private val yoloGen1ModelVersion = ExpiresAtPreference(KEY_YOLO_GEN_1_MODEL_VERSION, preferences, onCryptoFailure)

    private val recGen1ModelVersion = ExpiresAtPreference(KEY_REC_GEN_1_MODEL_VERSION, preferences, onCryptoFailure)

    private val hasSeenEvLandlordTooltips = BooleanPreference(KEY_HAS_SEEN_EV_LANDLORD_TOOLTIPS, preferences, onCryptoFailure)

    private val wifiSsid = StringPreference(KEY_WIFI_SSID, preferences, onCryptoFailure)

    private val wifiPassword = StringPreference(KEY_WIFI_PASSWORD, preferences, onCryptoFailure)

    /**
     * Stored under KEY_GREEN_GOALS_INTRO_POPUP, and the two icon flags below use the GREEN_GOALS
     * and GREEN_MARKETPLACE keys, so search by key rather than by field name.
     */
    private val renteBexIntroPopup = BooleanPreference(KEY_GREEN_GOALS_INTRO_POPUP, preferences, onCryptoFailure)

    private val newLabelRenteBexIcon = BooleanPreference(KEY_NEW_LABEL_GREEN_GOALS_ICON, preferences, onCryptoFailure)

    private val newLabelSolsaVexIcon = BooleanPreference(KEY_NEW_LABEL_GREEN_MARKETPLACE_ICON, preferences, onCryptoFailure)

    private val composeDarkMode = BooleanPreference(KEY_COMPOSE_DARK_MODE, preferences, onCryptoFailure)

    private val composeFontSizeScale = ExpiresAtPreference(KEY_COMPOSE_FONT_SIZE_SCALE, preferences, onCryptoFailure)

    private val userSegmentationV2 = StringPreference(KEY_USER_SEGMENTATION_V2, preferences, onCryptoFailure)

    private val gmpDisclaimerSeenIds = StringPreference(KEY_GMP_DISCLAIMER_SEEN_IDS, preferences, onCryptoFailure)

    private val completeTooltipGreenup = BooleanPreference(KEY_COMPLETE_TOOLTIP_GREENUP, preferences, onCryptoFailure)

    private val notifyOrderStatus = BooleanPreference(KEY_NOTIFY_ORDER_STATUS, preferences, onCryptoFailure)

    /**
     * Holds the favourite-location map as JSON.
     */
    private val evFavoriteLocation = StringPreference(KEY_EV_FAVORITE_LOCATION, preferences, onCryptoFailure)

    private val seenTaltaniaTutorial = BooleanPreference(KEY_SEEN_TALTANIA_TUTORIAL, preferences, onCryptoFailure)

    private val receivedAcsCallback = BooleanPreference(KEY_RECEIVED_ACS_CALLBACK, preferences, onCryptoFailure)

    private val evBannerAdId = StringPreference(KEY_EV_BANNER_AD, preferences, onCryptoFailure)

    /**
     * Holds a JSON map from user id to the reminder ids that user has seen.
     */
    private val userSeenMfaPopupReminders = StringPreference(KEY_USER_SEEN_MFA_POPUP_REMINDERS, preferences, onCryptoFailure)

    private val seenMfaPopupReminders = StringPreference(KEY_SEEN_MFA_POPUP_REMINDERS, preferences, onCryptoFailure)

    private val backgroundState = BooleanPreference(KEY_BACKGROUND_STATE, preferences, onCryptoFailure)

    private val remoteConfig = StringPreference(KEY_REMOTE_CONFIG, preferences, onCryptoFailure)

    private val remoteConfigSyncTime = ExpiresAtPreference(KEY_REMOTE_CONFIG_SYNC_TIME, preferences, onCryptoFailure)

    init {
        // Commit all changes on initialisation.
        val editor = preferences.edit()
        editor.commit()
    }

    /**
     * Clears all values in [preferences].
     */
    override fun clear() {
        // Has the same effect as onCryptoFailure: afterwards localConfig is "{}", lastSyncTime is
        // 0 and isUpdateAvailable is false.
        preferences.edit().clear().commit()
    }

    override fun setAcceptedTncVersion(version: String) {
        acceptedTncVersion.write(version)
    }

    override fun getAcceptedTncVersion(): String {
        // read returns a nullable value even when given a default, so the elvis keeps the non-null
        // return type.
        return acceptedTncVersion.read("") ?: ""
    }

    override fun getSkipVersion(): String {
        return skipVersion.read("") ?: ""
    }

    override fun setEvSkipVersion(version: String) {
        evSkipVersion.write(version)
    }

    override fun getEvSkipVersion(): String {
        return evSkipVersion.read("") ?: ""
    }

    override fun setNotificationRegistrationId(registrationId: String) {
        notificationRegistrationId.write(registrationId)
    }

    override fun getNotificationRegistrationId(): String? {
        // Returns read's nullable result unchanged, so callers can get null where the other string
        // getters give "".
        return notificationRegistrationId.read("")
    }

    override fun clearNotificationRegistrationId() {
        notificationRegistrationId.write(null)
    }

    override fun markHasSeenFingerprintRequest() {
        hasSeenFingerprintRequest.write(true)
    }

    override fun getHasSeenFingerprintRequest(): Boolean {
        // An unset flag reads as false, and every Boolean getter here uses the same read(false) ?:
        // false pattern.
        return hasSeenFingerprintRequest.read(false) ?: false
    }

    override fun markCommunityNextLevelAnimSeen() {
        hasSeenCommunityNextLevelAnim.write(true)
    }

    override fun getHasSeenCommunityNextLevelAnim(): Boolean {
        return hasSeenCommunityNextLevelAnim.read(false) ?: false
    }

    override fun setHomeBannerAdId(id: String) {
        // This appends rather than replaces: with "7" stored, passing "9" stores "7,9". Ids are
        // not de-duplicated, so adding "7" again gives "7,9,7".
        homeBannerAdId.write(homeBannerAdId.read("").orEmpty().appendDelimited(id))
    }

    override fun getHomeBannerAdId(): String {
        return homeBannerAdId.read("") ?: ""
    }

    override fun getEvLandingAdId(): String {
        return evLandingAdId.read("") ?: ""
    }

    override fun setDoNotRemindAuthMessage(userId: String) {
        // Uses the same append rule: starting from "", adding "u1" then "u2" gives "u1,u2".
        doNotRemindAuthMessage.write(doNotRemindAuthMessage.read("").orEmpty().appendDelimited(userId))
    }

    override fun getDoNotRemindAuthMessage(): String {
        return doNotRemindAuthMessage.read("") ?: ""
    }

    override fun getUsersSettings(): String {
        return usersSettings.read("") ?: ""
    }

    override fun setUsersSettings(userSettings: String) {
        usersSettings.write(userSettings)
    }

    override fun getLinkUtilitiesSeenUserIds(): String {
        return linkUtilitiesSeenUserIds.read("") ?: ""
    }

    override fun addLinkUtilitiesSeenUserId(userId: String) {
        // Uses the same append-only comma list as setHomeBannerAdId.
        linkUtilitiesSeenUserIds.write(linkUtilitiesSeenUserIds.read("").orEmpty().appendDelimited(userId))
    }

    override fun markPpmsIntroSeen() {
        hasSeenPpmsIntro.write(true)
    }

    override fun getHasSeenPpmsIntro(): Boolean {
        return hasSeenPpmsIntro.read(false) ?: false
    }

    override fun setPendingPaymentTrans(pending: Boolean) {
        pendingPaymentTrans.write(pending)
    }

    override fun getAppReview(): AppReviewModel {
        // A missing value reads as "", and Gson returns null for empty input, so the fallback
        // gives a fresh AppReviewModel(). Malformed JSON is not caught here.
        val gsonCheck = gson.fromJson(appReview.read(""), AppReviewModel::class.java)

        return gsonCheck ?: AppReviewModel()
    }

    override fun setAppReview(appReview: AppReviewModel) {
        // Stored in the same Gson JSON form that getAppReview parses.
        this.appReview.write(gson.toJson(appReview))
    }

    override fun getRecReminderCount(): Int {
        // Missing or non-numeric text gives 0: "3" returns 3 and "x" returns 0, and "99999999999"
        // also returns 0 because toIntOrNull rejects values outside the Int range.
        recReminderCount.read("")?.let {
            if (it.toIntOrNull() != null) return it.toInt()
        }

        return 0
    }

    override fun setRecReminderCount(recReminderCount: Int) {
        this.recReminderCount.write(recReminderCount.toString())
    }

    override fun getIntroductionScreenSeen(): Boolean {
        return introductionScreen.read(false) ?: false
    }

    override fun setOnboardingModel(onboardingModel: OnboardingModel) {
        this.onboardingScreen.write(gson.toJson(onboardingModel))
    }

    override fun getOnboardingModel(): OnboardingModel {
        // Empty or missing JSON gives OnboardingModel.EMPTY rather than null.
        val gsonCheck = gson.fromJson(onboardingScreen.read(""), OnboardingModel::class.java)

        return gsonCheck ?: OnboardingModel.EMPTY
    }

    override fun markIntroductionScreenSeen() {
        introductionScreen.write(true)
    }

    override fun getEnableNotifyMeUserIds(): String {
        return enableNotifyMeUserIds.read("") ?: ""
    }

    override fun addEnableNotifyMeUserId(userId: String) {
        // Uses the same append-only comma list as setHomeBannerAdId.
        enableNotifyMeUserIds.write(enableNotifyMeUserIds.read("").orEmpty().appendDelimited(userId))
    }

    override fun getPaynowSeenUserIds(): String {
        return paynowSeenUserIds.read("") ?: ""
    }

    override fun addPaynowSeenUserId(userId: String) {
        // Uses the same append-only comma list as setHomeBannerAdId.
        paynowSeenUserIds.write(paynowSeenUserIds.read("").orEmpty().appendDelimited(userId))
    }

    override fun markEvIdleFeeAnnouncementSeen() {
        hasSeenEvIdleFeeAnnouncement.write(true)
    }

    override fun getHasSeenEvIdleFeeAnnouncement(): Boolean {
        return hasSeenEvIdleFeeAnnouncement.read(false) ?: false
    }

    override fun markSharedPremiseUserLogged() {
        sharedPremiseUserLogged.write(true)
    }

    override fun getSharedPremiseUserLogged(): Boolean {
        return sharedPremiseUserLogged.read(false) ?: false
    }

    override fun markHasSeenEvVoucherAnnouncement() {
        hasSeenEvVoucherAnnouncement.write(true)
    }

    override fun getHasSeenEvVoucherAnnouncement(): Boolean {
        return hasSeenEvVoucherAnnouncement.read(false) ?: false
    }

    override fun getMonthAdId(): MonthAdId? {
        // Returns null until updateMonthAd has stored a record, since Gson returns null for the
        // empty default.
        val gsonCheck = gson.fromJson(announcementPopup.read(""), MonthAdId::class.java)

        return gsonCheck ?: null
    }

    /**
     * Merges one ad-id list into the stored record. With a record present, date and doNotShow are
     * overwritten, the first stored list that contains every id of adIdList is removed, and
     * adIdList is appended. For example, adList [[1,2,3],[4]] with adIdList [1,2] becomes
     * [[4],[1,2]], while adIdList [5] matches nothing and gives [[1,2,3],[4],[5]]. Without a
     * record, a new one is created holding just [adIdList].
     */
    override fun updateMonthAd(date: Long, adIdList: List<Long>, doNotShow: Boolean) {
        val gsonCheck = gson.fromJson(announcementPopup.read(""), MonthAdId::class.java)

        var monthAdId: MonthAdId? = gsonCheck ?: null

        var targetList: List<Long>? = null

        if (monthAdId != null) {
            monthAdId.date = date

            // An empty adIdList matches the first stored list, because containsAll of nothing is
            // true.
            targetList = monthAdId.adList?.firstOrNull { list -> list.containsAll(adIdList) }

            targetList?.let {
                monthAdId.adList?.remove(it)
            }

            // If the stored record's adList is null, these safe calls skip both the removal and
            // the append, so only date and doNotShow change.
            monthAdId.adList?.add(adIdList)

            monthAdId.doNotShow = doNotShow
        } else {
            monthAdId = MonthAdId(date, arrayListOf(adIdList), doNotShow)
        }

        announcementPopup.write(gson.toJson(monthAdId))
    }

    override fun getSeenPaynowSoftupdateDialog(): String {
        return seenPaynowSoftupdateDialog.read("") ?: ""
    }

    override fun addPaynowSoftupdateDialogSeen(seenPaynowSoftupdateDialog: String) {
        // Uses the same append-only comma list as setHomeBannerAdId.
        this.seenPaynowSoftupdateDialog.write(this.seenPaynowSoftupdateDialog.read("").orEmpty().appendDelimited(seenPaynowSoftupdateDialog))
    }

    override fun getTimestampMeterReadingLandingFirstVisit(): Long {
        // Returns 0 when no visit time has been stored.
        return timestampMeterReadingLandingFirstVisit.read(0) ?: 0
    }

    override fun setTimestampMeterReadingLandingFirstVisit(timestampMeterReadingLandingFirstVisit: Long) {
        this.timestampMeterReadingLandingFirstVisit.write(timestampMeterReadingLandingFirstVisit)
    }

    override fun getHasSeenEvLandingTourTips(): Boolean {
        return hasSeenEvLandingTourTips.read(false) ?: false
    }

    override fun markEvLandingTourTipsSeen() {
        hasSeenEvLandingTourTips.write(true)
    }

    override fun setYoloGen1ModelVersion(version: Long) {
        this.yoloGen1ModelVersion.write(version)
    }

    override fun getYoloGen1ModelVersion(): Long {
        return yoloGen1ModelVersion.read(0) ?: 0
    }

    override fun setRecGen1ModelVersion(version: Long) {
        this.recGen1ModelVersion.write(version)
    }

    override fun getRecGen1ModelVersion(): Long {
        return recGen1ModelVersion.read(0) ?: 0
    }

    override fun getHasSeenEvLandlordTooltips(): Boolean {
        return hasSeenEvLandlordTooltips.read(false) ?: false
    }

    override fun markNewLabelRenteBexIconSeen() {
        this.newLabelRenteBexIcon.write(true)
    }

    override fun getHasNewLabelSolsaVexIcon(): Boolean {
        return newLabelSolsaVexIcon.read(false) ?: false
    }

    override fun markNewLabelSolsaVexIconSeen() {
        this.newLabelSolsaVexIcon.write(true)
    }

    override fun getRenteBexIntroPopupSeen(): Boolean {
        return renteBexIntroPopup.read(false) ?: false
    }

    override fun markRenteBexIntroPopupSeen() {
        this.renteBexIntroPopup.write(true)
    }

    override fun getComposeDarkMode(): Boolean {
        return composeDarkMode.read(false) ?: false
    }

    override fun getComposeFontSizeScale(): Long {
        // Defaults to 100 when unset.
        return composeFontSizeScale.read(100) ?: 100
    }

    override fun setUserSegmentationV2(userSegmentationV2: String) {
        this.userSegmentationV2.write(userSegmentationV2)
    }

    override fun getUserSegmentationV2(): String {
        // Defaults to "[]" so an unset value still parses as an empty JSON array.
        return this.userSegmentationV2.read("[]") ?: "[]"
    }

    override fun getWifiSsid(): String {
        return wifiSsid.read("") ?: ""
    }

    override fun setWifiSsid(wifiSsid: String) {
        this.wifiSsid.write(wifiSsid)
    }

    override fun getWifiPassword(): String {
        return wifiPassword.read("") ?: ""
    }

    override fun setWifiPassword(wifiPassword: String) {
        this.wifiPassword.write(wifiPassword)
    }

    override fun getGmpDisclaimerSeenIds(): String {
        return this.gmpDisclaimerSeenIds.read("") ?: ""
    }

    override fun addGmpDisclaimerSeenId(id: String) {
        // Uses the same append-only comma list as setHomeBannerAdId.
        this.gmpDisclaimerSeenIds.write(this.gmpDisclaimerSeenIds.read("").orEmpty().appendDelimited(id))
    }

    override fun getCompleteTooltipGreenupSeen(): Boolean {
        return completeTooltipGreenup.read(false) ?: false
    }

    override fun markCompleteTooltipGreenupSeen() {
        this.completeTooltipGreenup.write(true)
    }

    override fun getNotifyOrderStatus(): Boolean {
        return notifyOrderStatus.read(false) ?: false
    }

    override fun setNotifyOrderStatus(notifyOrder: Boolean) {
        this.notifyOrderStatus.write(notifyOrder)
    }

    override fun getEvFavoriteLocations(): MutableMap<String, ArrayList<String>> {
        // Missing or empty text yields a new empty linked map. Otherwise the text is read a second
        // time and parsed with EvFavoriteLocationMapType, and malformed JSON is not caught here.
        return if(evFavoriteLocation.read("").isNullOrEmpty()) return linkedMapOf() else gson.fromJson(evFavoriteLocation.read(""), EvFavoriteLocationMapType().type)
    }

    override fun setEvFavoriteLocation(locations: MutableMap<String, ArrayList<String>>) {
        // Replaces the whole map, so adding one location means reading, changing and writing the
        // map back.
        evFavoriteLocation.write(gson.toJson(locations))
    }

    override fun markSeenTaltaniaTutorial() {
        seenTaltaniaTutorial.write(true)
    }

    override fun getSeenTaltaniaTutorial(): Boolean {
        return seenTaltaniaTutorial.read(false) ?: false
    }

    override fun getReceivedAcsCallback(): Boolean {
        return receivedAcsCallback.read(false) ?: false
    }

    override fun setReceivedAcsCallback(receivedAcsCallback: Boolean) {
        this.receivedAcsCallback.write(receivedAcsCallback)
    }

    override fun getEvBannerAdId(): String {
        return evBannerAdId.read("") ?: ""
    }

    override fun addEvLandingAdId(id: String) {
        // Uses the same append-only comma list as setHomeBannerAdId.
        this.evLandingAdId.write(this.evLandingAdId.read("").orEmpty().appendDelimited(id))
    }

    override fun getUserSeenMfaPopupReminders(userId: String): List<String> {
        // Parses the stored map and copies one user's list: with {"u1":["a","b"]}, "u1" gives [a,
        // b] and "u2" gives []. Nothing stored also gives [].
        return userSeenMfaPopupReminders.read(null)?.let { string ->
            gson.fromJson<Map<String, List<String>>>(string, ReminderListMapTypeToken().type).takeIf { map ->
                userId in map
            }?.getValue(userId)?.toList()
        }.orEmpty()
    }

    override fun addUserSeenMfaPopupReminder(userId: String, reminderId: String) {
        // Works as read, modify, write. With {"u1":["a"]} stored, adding ("u1","b") stores
        // {"u1":["a","b"]}, and a new user gets a fresh list. Ids are not de-duplicated, so adding
        // "a" again stores it twice.
        val json = userSeenMfaPopupReminders.read("")
        val map = if (json.isNullOrEmpty()) {
            hashMapOf(userId to arrayListOf(reminderId))
        } else {
            gson.fromJson<MutableMap<String, MutableList<String>>>(json, ReminderMapTypeToken().type).apply {
                this.getOrPut(userId) { mutableListOf() }.add(reminderId)
            }
        }

        userSeenMfaPopupReminders.write(gson.toJson(map))
    }

    override fun getSeenMfaPopupReminders(): String {
        // An empty JSON object, "{}", is returned when nothing is stored.
        val defaultValue = JsonObject().toString()
        return seenMfaPopupReminders.read(defaultValue) ?: defaultValue
    }

    override fun addSeenMfaPopupReminder(reminderIds: String) {
        // Overwrites the stored string whole; unlike the add* id lists, it does not append.
        seenMfaPopupReminders.write(reminderIds)
    }

    /**
     * Appends [value] to this comma-separated list, or returns [value] if the list is empty.
     */
    override fun setBackgroundState(inBackground: Boolean) {
        // Stored in the same encrypted file, so clear() resets it too.
        backgroundState.write(inBackground)
    }

    override val localConfig: String
        get() = remoteConfig.read(null) ?: JsonObject().toString()

    override fun saveRemoteConfig(config: String) {
        remoteConfig.write(config)
        // The sync time is the wall-clock time of the save, in milliseconds since the epoch.
        remoteConfigSyncTime.write(System.currentTimeMillis())
    }

    override fun lastSyncTime(): Long = remoteConfigSyncTime.read(0L) ?: 0L

    override val appVersion: String
        get() = APP_VERSION

    override val isUpdateAvailable: Boolean
        get() {
            // The saved config nests the update under app.version, as the server sends it.
            val version = try {
                // Malformed text, a non-object root, or an app or version entry that is not an
                // object throws a RuntimeException, caught here as no update. A missing app or
                // version entry gives null and ends the same way.
                JsonParser.parseString(localConfig).asJsonObject
                    .getAsJsonObject("app")?.getAsJsonObject("version")
            } catch (e: RuntimeException) {
                null
            } ?: return false
            val forced = version.get("force_update")?.asBoolean ?: false
            val offered = version.get("new_update")?.asBoolean ?: false
            val newVersion = version.get("new_update_version")?.asString
            // A forced update counts whatever the version is; an offered one counts only when its
            // version string differs from APP_VERSION. For example, new_update true with "14.49.0"
            // gives true and with "14.48.0" gives false, while force_update true gives true even
            // with no version.
            return forced || (offered && newVersion != null && newVersion != APP_VERSION)
        }

    /**
     * Joins with a comma and does no escaping or de-duplication: "" with "a" gives "a", and "a"
     * with "b" gives "a,b".
     */
    private fun String.appendDelimited(value: String): String {
        return if (isEmpty()) value else "$this,$value"
    }
}
