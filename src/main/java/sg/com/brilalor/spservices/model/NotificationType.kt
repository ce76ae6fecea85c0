/*
 * Lists every notification type string the app recognises in a notification payload. Each constant
 * carries the same string twice: in SerializedName, so Gson can turn a JSON field into the
 * constant, and in value, so getType can look it up from a raw string. getType turns unknown or
 * missing types into CUSTOM_CONTENT, so callers always get a non-null constant.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Enum of all the value of notification type field from the payload of the notification
 */

enum class NotificationType(val value : String) {
    /**
     * Each SerializedName must stay equal to its value argument, or Gson parsing and getType would
     * disagree for that constant.
     */
    @SerializedName("bill_due")
    BILL_DUE("bill_due"),
    @SerializedName("bill_overdue")
    BILL_OVERDUE("bill_overdue"),
    @SerializedName("bill_ready")
    BILL_READY("bill_ready"),
    @SerializedName("bill_t_recurring_reminder")
    BILL_T_RECURRING_REMINDER("bill_t_recurring_reminder"),
    /**
     * This is the result getType returns for any string that matches no value, including null.
     */
    @SerializedName("custom_content")
    CUSTOM_CONTENT("custom_content"),

    @SerializedName("charge_session_completed")
    CHARGE_SESSION_COMPLETED("charge_session_completed"),
    @SerializedName("charge_session_rejected")
    CHARGE_SESSION_REJECTED("charge_session_rejected"),
    @SerializedName("charge_session_timeout")
    CHARGE_SESSION_TIMEOUT("charge_session_timeout"),
    @SerializedName("charge_session_interrupted")
    CHARGE_SESSION_INTERRUPTED("charge_session_interrupted"),
    @SerializedName("stop_charge_session_rejected")
    STOP_CHARGE_SESSION_REJECTED("stop_charge_session_rejected"),

    @SerializedName("payment_processed")
    PAYMENT_PROCESSED("payment_processed"),
    @SerializedName("payment_status_updated")
    PAYMENT_STATUS_UPDATED("payment_status_updated"),

    @SerializedName("order_status_updated")
    ORDER_STATUS_UPDATED("order_status_updated"),
    @SerializedName("adhoc_order_status_updated")
    ADHOC_ORDER_STATUS_UPDATED("adhoc_order_status_updated"),
    @SerializedName("recurring_setup_status_updated")
    RECURRING_SETUP_STATUS_UPDATED("recurring_setup_status_updated"),

    @SerializedName("smrd_1d")
    SMRD_1D("smrd_1d"),
    @SerializedName("smrd_3d")
    SMRD_3D("smrd_3d"),
    @SerializedName("smrd_7d")
    SMRD_7D("smrd_7d"),
    @SerializedName("water_leak")
    WATER_LEAK("water_leak"),

    @SerializedName("family_sharing")
    FAMILY_SHARING("family_sharing"),

    @SerializedName("pledge_cycle_completed")
    PLEDGE_CYCLE_COMPLETED("pledge_cycle_completed"),
    @SerializedName("pledge_status_update")
    PLEDGE_STATUS_UPDATE("pledge_status_update"),

    @SerializedName("marketing_notification_web")
    MARKETING_NOTIFICATION_WEB("marketing_notification_web"),


    @SerializedName("enable_communication_preferences")
    ENABLE_COMMUNICATION_PREFERENCES("enable_communication_preferences"),

    @SerializedName("greenup_quests")
    GREENUP_QUESTS("greenup_quests"),

    @SerializedName("web_view")
    WEB_VIEW("web_view"),

    @SerializedName("carbon_tracker_landing")
    CARBON_TRACKER_LANDING("carbon_tracker_landing"),

    @SerializedName("greenup_quests_details")
    GREENUP_QUESTS_DETAILS("greenup_quests_details"),

    @SerializedName("my_green_credits_purchase")
    MY_GREEN_CREDITS_PURCHASE("my_green_credits_purchase"),

    @SerializedName("deep_link")
    DEEP_LINK("deep_link"),

    @SerializedName("payment_card_expiring")
    PAYMENT_CARD_EXPIRING("payment_card_expiring"),

    /**
     * From here on, some constant names differ from their wire strings; getType and Gson both
     * match on the string "rec_reminder", not on the name.
     */
    @SerializedName("rec_reminder")
    REC_REMINDER_NOTIFICATION("rec_reminder"),

    @SerializedName("churn_user")
    CHURN_USER_NOTIFICATION("churn_user"),

    @SerializedName("referral_sharing_complete")
    REFERRAL_SHARING_COMPLETE("referral_sharing_complete"),

    @SerializedName("giro_termination")
    GIRO_TERMINATION("giro_termination"),

    @SerializedName("recurring_termination_by_giro")
    RECURRING_TERMINATION_BY_GIRO("recurring_termination_by_giro"),


    @SerializedName("fcu_error_alert")
    FCU_ERROR_ALERT("fcu_error_alert"),

    @SerializedName("fcu_error_fixed")
    FCU_ERROR_FIXED("fcu_error_fixed"),

    /**
     * The semicolon ends the constant list and is required before the companion object can be
     * declared.
     */
    @SerializedName("fcu_other_device_paired")
    FCU_OTHER_DEVICE_PAIRED("fcu_other_device_paired");


    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose value equals
         * the input, or else CUSTOM_CONTENT. For example, "smrd_3d" gives SMRD_3D, while null or
         * "unknown_type" gives CUSTOM_CONTENT because no value matches them. Each call builds a
         * fresh array from values(), so the cost grows linearly with the number of constants.
         */
        fun getType(value: String?): NotificationType
                = NotificationType.values().firstOrNull { it.value == value } ?: CUSTOM_CONTENT
    }
}
