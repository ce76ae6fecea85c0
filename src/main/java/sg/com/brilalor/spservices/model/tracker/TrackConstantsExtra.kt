/*
 * Holds parameter keys for extra values attached to tracking events. It also holds a fixed guest
 * value and three fixed values that describe the idle-fee case of a charging session.
 */
package sg.com.brilalor.spservices.model.tracker

object TrackConstantsExtra {

    const val EXTRA_EVENT_NAME = "event_name"
    const val EXTRA_ERROR_MSG = "error_message"
    const val EXTRA_POPUP_LABEL = "popup_label"
    const val EXTRA_REFERRAL_CODE = "referral_code"
    const val EXTRA_CHALLENGE_ID = "challenge_id"
    /**
     * These GreenUP reward keys map to plain names without a greenup prefix, such as voucher_id
     * and reward_id.
     */
    const val EXTRA_GREENUP_REWARDS_VOUCHER_ID = "voucher_id"
    const val EXTRA_GREENUP_REWARDS_VOUCHER_CODE = "voucher_code"
    const val EXTRA_GREENUP_REWARDS_REWARD_ID = "reward_id"
    const val EXTRA_GREENUP_CAMPIGN_ID = "campaign_id"
    const val EXTRA_CHART = "chart"
    const val EXTRA_PAYMENT_AMOUNT = "payment_amount"
    const val EXTRA_TRANSACTION_ID = "transaction_id"
    const val EXTRA_MY_GREEN_CREDITS_PROJECT = "green_credits_project"
    const val EXTRA_STORY_ID = "stories_id"
    const val EXTRA_GREEN_MARKETPLACE_PARTNER_ID = "partner_id"
    /**
     * Named with KEY rather than EXTRA, but it is a string key of the same kind as its neighbours.
     */
    const val KEY_GREEN_UP_PLEDGE = "green_up_pledge"
    const val EXTRA_USER_PERSONAS = "user_personas"
    const val EXTRA_GREEN_GOALS_TYPE = "type"
    const val EXTRA_CHARGER_LOCATION = "ev_charger_location"

    /**
     * Same text as DEFAULT_USER_ID in UnderlyingTrackDataManager, which is also "guest".
     */
    const val GUEST = "guest"

    /**
     * The three values say whether an idle fee applied and, if it did, whether it fell within or
     * after the grace period.
     */
    const val IDLE_TYPE_WITHIN_GRACE_PERIOD = "with idle fee - within grace period"
    const val IDLE_TYPE_AFTER_GRACE_PERIOD = "with idle fee - after grace period"
    const val IDLE_TYPE_WITHOUT_IDLE_FEE = "without idle fee"
}
