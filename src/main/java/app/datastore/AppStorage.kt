package app.datastore

import sg.com.brilalor.spservices.model.OnboardingModel
import sg.com.brilalor.spservices.model.appreview.AppReviewModel
import sg.com.brilalor.spservices.model.storage.MonthAdId

/**
 * Key-value storage for data pertaining to the app.
 */
interface AppStorage : Clearable {

    /**
     * Whether the app is in the background; the config manager sets it as the app comes and goes.
     */
    fun setBackgroundState(inBackground: Boolean)

    /**
     * The last client config fetched, as JSON text; "{}" before the first fetch.
     */
    val localConfig: String

    /**
     * Saves the client config and the time it was fetched.
     */
    fun saveRemoteConfig(config: String)

    /**
     * When the client config was last saved, in milliseconds since the epoch; 0 before that.
     */
    fun lastSyncTime(): Long

    /**
     * The version of the installed app.
     */
    val appVersion: String

    /**
     * Whether the saved client config offers a version newer than the installed one.
     */
    val isUpdateAvailable: Boolean

    fun setAcceptedTncVersion(version: String)

    fun getAcceptedTncVersion(): String

    /**
     * Has no setter in this interface; it returns an empty string when nothing is stored.
     */
    fun getSkipVersion(): String

    fun setEvSkipVersion(version: String)

    fun getEvSkipVersion(): String

    fun setNotificationRegistrationId(registrationId: String)

    /**
     * Unlike the other string getters, this may return null.
     */
    fun getNotificationRegistrationId(): String?

    fun clearNotificationRegistrationId()

    fun markHasSeenFingerprintRequest()

    fun getHasSeenFingerprintRequest(): Boolean

    fun markCommunityNextLevelAnimSeen()

    fun getHasSeenCommunityNextLevelAnim(): Boolean

    /**
     * Appends the id to a comma-separated list instead of replacing the stored value.
     */
    fun setHomeBannerAdId(id: String)

    fun getHomeBannerAdId(): String

    fun getEvLandingAdId(): String

    /**
     * Appends the user id to a comma-separated list, so each call adds an entry.
     */
    fun setDoNotRemindAuthMessage(userId: String)

    fun getDoNotRemindAuthMessage(): String

    fun getUsersSettings(): String

    fun setUsersSettings(userSettings: String)

    fun getLinkUtilitiesSeenUserIds(): String

    fun addLinkUtilitiesSeenUserId(userId: String)

    fun markPpmsIntroSeen()

    fun getHasSeenPpmsIntro(): Boolean

    /** Whether the user's last payment ended pending (its result is still to come). */
    fun setPendingPaymentTrans(pending: Boolean)

    fun getAppReview(): AppReviewModel

    fun setAppReview(appReview: AppReviewModel)

    fun getRecReminderCount(): Int

    fun setRecReminderCount(recReminderCount: Int)

    fun getIntroductionScreenSeen(): Boolean

    fun setOnboardingModel(onboardingModel: OnboardingModel)

    fun getOnboardingModel(): OnboardingModel

    fun markIntroductionScreenSeen()

    fun getEnableNotifyMeUserIds(): String

    fun addEnableNotifyMeUserId(userId: String)

    fun getPaynowSeenUserIds(): String

    fun addPaynowSeenUserId(userId: String)

    fun markEvIdleFeeAnnouncementSeen()

    fun getHasSeenEvIdleFeeAnnouncement(): Boolean

    fun markSharedPremiseUserLogged()

    fun getSharedPremiseUserLogged(): Boolean

    fun markHasSeenEvVoucherAnnouncement()

    fun getHasSeenEvVoucherAnnouncement(): Boolean

    /**
     * Returns null when nothing has been stored yet.
     */
    fun getMonthAdId(): MonthAdId?

    fun updateMonthAd(date: Long, adIdList: List<Long>, doNotShow: Boolean)

    fun getSeenPaynowSoftupdateDialog(): String

    fun addPaynowSoftupdateDialogSeen(seenPaynowSoftupdateDialog: String)

    fun getTimestampMeterReadingLandingFirstVisit(): Long

    fun setTimestampMeterReadingLandingFirstVisit(timestampMeterReadingLandingFirstVisit: Long)

    fun getHasSeenEvLandingTourTips(): Boolean

    fun markEvLandingTourTipsSeen()

    fun setYoloGen1ModelVersion(version: Long)

    fun getYoloGen1ModelVersion(): Long

    fun setRecGen1ModelVersion(version: Long)

    fun getRecGen1ModelVersion(): Long

    fun getHasSeenEvLandlordTooltips(): Boolean

    fun markNewLabelRenteBexIconSeen()

    fun getHasNewLabelSolsaVexIcon(): Boolean

    fun markNewLabelSolsaVexIconSeen()

    fun getRenteBexIntroPopupSeen(): Boolean

    fun markRenteBexIntroPopupSeen()

    fun getComposeDarkMode(): Boolean

    /**
     * Defaults to 100 when nothing is stored.
     */
    fun getComposeFontSizeScale(): Long

    fun setUserSegmentationV2(userSegmentationV2: String)

    /**
     * Defaults to "[]" when nothing is stored.
     */
    fun getUserSegmentationV2(): String

    fun getWifiSsid(): String

    fun setWifiSsid(wifiSsid: String)

    fun getWifiPassword(): String

    fun setWifiPassword(wifiPassword: String)

    fun getGmpDisclaimerSeenIds(): String

    fun addGmpDisclaimerSeenId(id: String)

    fun getCompleteTooltipGreenupSeen(): Boolean

    fun markCompleteTooltipGreenupSeen()

    fun getNotifyOrderStatus(): Boolean

    fun setNotifyOrderStatus(notifyOrder: Boolean)

    /**
     * Returns an empty map when nothing is stored.
     */
    fun getEvFavoriteLocations(): MutableMap<String, ArrayList<String>>

    fun setEvFavoriteLocation(locations: MutableMap<String, ArrayList<String>>)

    fun markSeenTaltaniaTutorial()

    fun getSeenTaltaniaTutorial(): Boolean

    fun getReceivedAcsCallback(): Boolean

    fun setReceivedAcsCallback(receivedAcsCallback: Boolean)

    fun getEvBannerAdId(): String

    fun addEvLandingAdId(id: String)

    /**
     * Returns an empty list when the user has no entries.
     */
    fun getUserSeenMfaPopupReminders(userId: String): List<String>

    fun addUserSeenMfaPopupReminder(userId: String, reminderId: String)

    fun getSeenMfaPopupReminders(): String

    /**
     * Replaces the stored string rather than appending to it.
     */
    fun addSeenMfaPopupReminder(reminderIds: String)
}
