/*
 * Holds the fixed strings used as tracking labels. These are event category names grouped by app
 * feature, a second family of content category names, and a few stray labels such as one action
 * name. The object holds only compile-time constants, so it has no state, no methods and no call
 * order; callers read a constant and get its text. Each const val is inlined at every use site, so
 * editing a value changes the text every caller compiled against this object passes along. Some
 * constants in different groups share the same text, and code that tells categories apart by value
 * cannot separate those pairs.
 */
package sg.com.brilalor.spservices.model.tracker

object TrackConstantsCategory {
    /**
     * Typed explicitly as String, which is the type Kotlin infers for every other constant here.
     * It uses the EVENT_CATEGORY_ prefix and a lowercase value, unlike the capitalised CATEGORY_
     * entries that follow.
     */
    const val EVENT_CATEGORY_UI_EMAIL_LOGIN: String = "UI - email login field"

    // Event Category
    const val CATEGORY_UTILITY_APPS = "Application"
    const val CATEGORY_BILL_SERVICES = "Bill Services"
    const val CATEGORY_CHART = "Chart"
    const val CATEGORY_HOME_PLACEHOLDER_CHART = "Home Placeholder Chart"
    const val CATEGORY_LOGIN_SIGNUP = "Login Signup"
    const val CATEGORY_ACCOUNTS_LOGIN = "Accounts - Login"
    /**
     * Unlike its neighbours, this value has no "Accounts - " prefix, so a startsWith("Accounts -
     * ") check skips it while catching the login, forgot, sign up and link entries around it.
     */
    const val CATEGORY_ACCOUNTS_REQUIRES_VERIFICATION = "Requires Verification"
    const val CATEGORY_ACCOUNTS_FORGOT_PASSWORD = "Accounts - Forgot Password"
    const val CATEGORY_ACCOUNTS_FORGOT_EMAIL = "Accounts - Forgot Email"
    const val CATEGORY_ACCOUNTS_SIGN_UP_ACCOUNT = "Accounts - Sign Up Account"
    const val CATEGORY_ACCOUNTS_SIGN_UP_FORM = "Accounts - Sign Up Form"
    const val CATEGORY_ACCOUNTS_LINK_UTILITIES = "Accounts - Link Utilities"
    const val CATEGORY_INVITE_FRIEND = "Invite Friend"
    const val CATEGORY_INVITE_SUCCESSFUL_POPUP = "Invite Successful Popup"
    const val CATEGORY_INVITE_EXISTING_USER_POPUP = "Invite Existing User Popup"
    const val CATEGORY_ONBOARDING_NEW_USER_POPUP = "Onboarding New User Popup"
    /**
     * The "Bill and Payment - " values are spread through the object: here, in the card, help,
     * special case and transaction entries below, and in CATEGORY_BILL_POB further down.
     * CATEGORY_PAYMENT_METHOD uses "Payment Method - " instead.
     */
    const val CATEGORY_PAYMENT_PAY_NOW = "Bill and Payment - Pay Now"
    const val CATEGORY_GREEN_GOALS = "Green Goals"
    const val CATEGORY_GREEN_GOALS_DETAIL_YOUR_HOME = "Green Goals Details Your Home"
    const val CATEGORY_GREEN_GOALS_DETAIL_YOUR_DISTRICT = "Green Goals Details Your District"
    const val CATEGORY_GREEN_GOALS_DETAIL_SINGAPORE = "Green Goals Details Singapore"
    const val CATEGORY_GREEN_GOALS_HOW_IT_WORKS = "Green Goals How It Works"

    const val CATEGORY_GREENWALL_QUIZ = "Greenwall Quiz"

    const val CATEGORY_PAYMENT_ADD_CARD = "Bill and Payment - Choose to Add Card"
    const val CATEGORY_PAYMENT_HELP = "Bill and Payment - Help"
    const val CATEGORY_PAYMENT_SPECIAL_CASE = "Bill and Payment - Special Case"
    const val CATEGORY_PAYMENT_TRANSACTION = "Bill and Payment - Transaction"
    const val CATEGORY_PAYMENT_METHOD = "Payment Method - Promotions"

    const val CATEGORY_POB_PAY_NOW = "Pay on Behalf - Pay Now"

    const val CATEGORY_RECURRING_SETUP = "Setup Recurring Payment"
    /**
     * Three recurring labels differ by a word: "Setup Recurring Payment", "Recurring Payment
     * Popup" and "Setup Recurring Payment Popup". CATEGORY_RECURRING_SETUP_POPUP and
     * CATEGORY_RECURRING_PAYMENT_SETUP_POPUP map to different texts, so pick by value.
     */
    const val CATEGORY_RECURRING_SETUP_POPUP = "Recurring Payment Popup"
    const val CATEGORY_RECURRING_PAYMENT_TNC = "Recurring Payment Terms & Conditions"
    const val CATEGORY_RECURRING_PAYMENT_SETUP_POPUP = "Setup Recurring Payment Popup"
    const val CATEGORY_RECURRING_SUMMARY = "Recurring Payment Summary"
    /**
     * Holds "GreenUP", the same text as CONTENT_CATEGORY_GREEN_UP in the content group, so an
     * equality check against either constant accepts both.
     */
    const val CATEGORY_GREENUP = "GreenUP"
    /**
     * This value and CATEGORY_EVENT_GREENUP_ONBOARDING_WELCOME on the next line differ only by the
     * " - " separator. "GreenUP Challenges - Onboarding" and "GreenUP Challenges Onboarding" are
     * two separate categories.
     */
    const val CATEGORY_GREENUP_ONBOARDING = "GreenUP Challenges - Onboarding"
    const val CATEGORY_EVENT_GREENUP_ONBOARDING_WELCOME = "GreenUP Challenges Onboarding"
    const val CATEGORY_EVENT_GREENUP_ONBOARDING_SUCCESS = "GreenUP Challenges Onboarding Success"
    const val CATEGORY_GREENUP_QUEST_CLICK = "GreenUP Challenges - Challenge Details"
    /**
     * Spelled "GreenUp" with a lowercase p, unlike the other GreenUP values. Kotlin string
     * equality is case-sensitive by default, so this text never equals "GreenUP Challenges -
     * Promotions".
     */
    const val CATEGORY_GREENUP_PROMOTIONS = "GreenUp Challenges - Promotions"
    const val CATEGORY_HOME_PROMOTIONS = "Home - Promotions"
    const val CATEGORY_HOME_BANNER = "Home - Banner"
    const val CATEGORY_HOME_QUICK_ACCESS = "Home - Quick Access"
    const val CATEGORY_HOMEUP = "HomeUP"
    const val CATEGORY_HOMEUP_COMING_SOON = "HomeUP Coming Soon"
    const val CATEGORY_HOMEUP_INTRODUCTION = "HomeUP Introduction"
    const val CATEGORY_GREENUP_HOW_IT_WORKS = "GreenUP How It Works"
    /**
     * Both PayNow QR values share the "PayNow QR - " prefix with CONTENT_CATEGORY_PAYNOW_THANK_YOU
     * in the content group.
     */
    const val CATEGORY_PAYNOW_SELECT_ACCOUNT = "PayNow QR - Select Account"
    const val CATEGORY_PAYNOW_QR_CODE = "PayNow QR - QR Code"
    const val CATEGORY_PROFILE_SEND_EMAIL_VERIFICATION = "Profile - Send Verification Email"
    const val CATEGORY_PROFILE_PENDING_EMAIL_VERIFICATION = "Profile - Pending Email Verification"
    const val CATEGORY_PROFILE_EMAIL_VERIFICATION = "Profile - Email Verification"
    const val CATEGORY_PROFILE_VERIFY_EMAIL = "Profile - Verify Your Email"
    const val CATEGORY_PROFILE_GREENUP_CHALLENGE_REMINDER = "Profile - GreenUP Reminders"
    const val CATEGORY_HELLO_BAR_ACTIVITY = "Hello Bar Activity"
    const val CATEGORY_PROFILE_ADD_MEMBER_QRCODE = "Add Member - Scan QR Code"
    const val CATEGORY_PROFILE_SCANNED_QRCODE = "Scanned QR Code"
    const val CATEGORY_PROFILE_MY_QR_CODE = "Profile - My QR Code Button"
    const val CATEGORY_SCAN_METER_READING = "Scan Meter Reading"
    /**
     * Wrapped only for length. The value is the single literal "Scan Meter Reading Validate Meter
     * Reading", with no dash after the base "Scan Meter Reading" text.
     */
    const val CATEGORY_SCAN_METER_READING_VALIDATE_METER_READING =
        "Scan Meter Reading Validate Meter Reading"
    const val CATEGORY_SCAN_METER_READING_VALIDATE_METER_ID = "Scan Meter Reading Validate Meter ID"
    const val CATEGORY_SCAN_METER_READING_ERROR = "Scan Meter Reading Error"
    const val CATEGORY_SUBMIT_METER = "Submit Meter"
    const val CATEGORY_SUBMIT_METER_ON_BEHALF = "Submit Meter On Behalf"
    /**
     * The MyTengah constants run from here to CATEGORY_TENGAH_SELECTED_NETWORK.
     * CATEGORY_TENGAH_HOME is the one value that starts with "Home - " rather than "MyTengah",
     * like CATEGORY_GREEN_MARKETPLACE_HOME does.
     */
    const val CATEGORY_TENGAH = "MyTengah"
    const val CATEGORY_TENGAH_HOME = "Home - MyTengah"
    const val CATEGORY_TENGAH_ONBOARDING = "MyTengah Onboarding"
    const val CATEGORY_TENGAH_PAIRING = "MyTengah Pairing"
    const val CATEGORY_TENGAH_REGISTERED_CUSTOMER_ONLY = "MyTengah Registered Customer Only"
    const val CATEGORY_TENGAH_OTHER_NETWORK = "MyTengah Other Network"

    const val CATEGORY_TENGAH_SCAN_QR_CODE = "MyTengah Scan QR Code"
    const val CATEGORY_TENGAH_PAIRING_ERROR_POPUP = "MyTengah Pairing Error Popup"
    const val CATEGORY_TENGAH_PAIRING_ALLOW_PERMISSION = "MyTengah Pairing Allow Permission"
    const val CATEGORY_TENGAH_SETTING_UP_UNIT = "MyTengah Setting Up Unit"
    const val CATEGORY_TENGAH_SETTING_UP_UNIT_NAMING_POPUP = "MyTengah Setting Up Unit Naming Popup"
    const val CATEGORY_TENGAH_SETTING_UP_UNIT_COMPLETED = "MyTengah Setting Up Unit Completed"
    const val CATEGORY_TENGAH_UNIT_SETTING = "MyTengah Unit Setting"
    const val CATEGORY_TENGAH_UNIT_SETTING_RENAME_UNIT = "MyTengah Unit Setting Rename Unit"
    const val CATEGORY_TENGAH_UNIT_SETTING_UNPAIR_UNIT = "MyTengah Unit Setting Unpair Unit"

    const val CATEGORY_TENGAH_SERVICING_BOOK_SERVICING = "MyTengah Servicing Book Servicing"
    /**
     * These values repeat the word "Servicing" for the inner screens. For example,
     * CATEGORY_TENGAH_SERVICING_SERVICING_BALANCE is "MyTengah Servicing Servicing Balance", so
     * copy the text exactly when matching it.
     */
    const val CATEGORY_TENGAH_SERVICING_SERVICING = "MyTengah Servicing Servicing"
    const val CATEGORY_TENGAH_SERVICING_SERVICING_BALANCE = "MyTengah Servicing Servicing Balance"
    const val CATEGORY_TENGAH_SERVICING_SERVICING_BOOKING = "MyTengah Servicing Servicing Booking"
    const val CATEGORY_TENGAH_SERVICING_ERROR_POPUP = "MyTengah Servicing Error Popup"

    const val CATEGORY_TENGAH_SERVICING_CANCEL_APPOINTMENT = "MyTengah Servicing Cancel Appointment"
    const val CATEGORY_TENGAH_SERVICING_CHANGE_APPOINTMENT = "MyTengah Servicing Change Appointment"
    /**
     * Names and values diverge in this block. PAYNOW_QR_CODE maps to text ending "Payment PayNow
     * QR", and PAYNOW_THANK_YOU_POPUP maps to "Payment Thank You Popup", which has no PayNow in
     * it.
     */
    const val CATEGORY_TENGAH_INDOOR_COOLING_UNITS_PAYNOW_QR_CODE =
        "MyTengah Indoor Cooling Units Payment PayNow QR"
    const val CATEGORY_TENGAH_INDOOR_COOLING_UNITS_ERROR_POPUP_SCREEN =
        "MyTengah Indoor Cooling Units Error Popup Screen"
    const val CATEGORY_TENGAH_INDOOR_COOLING_UNITS_PAYNOW_THANK_YOU_POPUP =
        "MyTengah Indoor Cooling Units Payment Thank You Popup"
    const val CATEGORY_TENGAH_INDOOR_COOLING_UNITS_PAYMENT = "MyTengah Indoor Cooling Units Payment"
    const val CATEGORY_TENGAH_INDOOR_COOLING_UNITS_PAYMENT_DETAILS =
        "MyTengah Indoor Cooling Units Payment Details"
    const val CATEGORY_TENGAH_FCU_CONTROL_ERROR_POPUP = "MyTengah FCU Control Error Popup"

    const val CATEGORY_TENGAH_FCU_CONTROL = "MyTengah FCU Control"
    const val CATEGORY_TENGAH_WIFI_CONFIGURATION = "MyTengah Wifi Configuration"

    const val CATEGORY_TENGAH_INDOOR_COOLING_UNITS_TRANSACTION_HISTORY =
        "MyTengah Indoor Cooling Units Transaction History"
    /**
     * Each CATEGORY_TENGAH_EWNS_ constant below, like this one, carries the full phrase "MyTengah
     * Buy Extended Warranty & Servicing". The ampersand is plain text in a Kotlin string and needs
     * no escaping.
     */
    const val CATEGORY_TENGAH_EXTENDED_WARRANTY_SERVICING_PAYMENT =
        "MyTengah Buy Extended Warranty & Servicing Payment"
    /**
     * This is a format pattern, not a finished label: the %s must be filled before use. For
     * example, String.format(CATEGORY_TENGAH_EWNS_BUNDLE_PACK, "Pack A") gives "MyTengah Buy
     * Extended Warranty & Servicing Pack A". Sent unformatted, the literal %s goes out with it.
     */
    const val CATEGORY_TENGAH_EWNS_BUNDLE_PACK = "MyTengah Buy Extended Warranty & Servicing %s"
    const val CATEGORY_TENGAH_EWNS_TRANSACTION_HISTORY =
        "MyTengah Buy Extended Warranty & Servicing Transaction History"
    const val CATEGORY_TENGAH_EWNS_PAYMENT_DETAILS =
        "MyTengah Buy Extended Warranty & Servicing Payment Details"
    const val CATEGORY_TENGAH_EWNS_PAYNOW_QR_CODE =
        "MyTengah Buy Extended Warranty & Servicing PayNow QR"
    const val CATEGORY_TENGAH_EWNS_PAYNOW_THANK_YOU_POPUP =
        "MyTengah Buy Extended Warranty & Servicing Payment Thank You Popup"
    const val CATEGORY_TENGAH_EWNS_PAYMENT_ERROR_POPUP =
        "MyTengah Buy Extended Warranty & Servicing Payment Error Popup"

    const val CATEGORY_TENGAH_SELECTED_NETWORK = "MyTengah Selected Network"
    /**
     * The bare stem "Update Mobile Number" is itself a value. A startsWith check on it therefore
     * matches this constant and the MFA, existing-number and new-number variants, four in all.
     */
    const val CATEGORY_UPDATE_MOBILE_NUMBER = "Update Mobile Number"
    const val CATEGORY_UPDATE_MOBILE_NUMBER_MFA = "Update Mobile Number - MFA"
    const val CATEGORY_UPDATE_MOBILE_NUMBER_VERIFY_EXISTING_NUMBER =
        "Update Mobile Number - Verify Existing Number"
    const val CATEGORY_UPDATE_MOBILE_NUMBER_VERIFY_NEW_NUMBER =
        "Update Mobile Number - Verify New Number"

    const val CATEGORY_CARD_NOT_SUPPORTED = "Card Not Supported"
    const val CATEGORY_EV_SUBSCRIPTION = "EV Subscription"
    const val CATEGORY_EV_SUBSCRIPTION_TNC = "EV Subscription Terms and Conditions"
    const val CATEGORY_EV_SUBSCRIPTION_DETAILS = "EV Subscription Details"
    const val CATEGORY_EV_SUBSCRIPTION_CHANGE_CARD = "EV Subscription Change Card"
    const val CATEGORY_EV_SUBSCRIPTION_SIGN_UP = "EV Subscription Sign Up"
    /**
     * These filter and search values lack "Map View". CATEGORY_EV_MAP_VIEW_FILTER and
     * CATEGORY_EV_MAP_VIEW_SEARCH further down hold the "EV Map View ..." counterparts.
     */
    const val CATEGORY_EV_CHARGING_POINTS_FILTER = "EV Charging Points Filter"
    const val CATEGORY_EV_CHARGING_POINTS_SEARCH = "EV Charging Points Search Location"
    /**
     * Close in name to CATEGORY_EV_CHARGING_POINTS_EXPAND but not in value. This one is "EV
     * Charging Points Expand", while that one is "EV - Charging Points Expand" with a dash, so the
     * two never compare equal.
     */
    const val CATEGORY_EVCHARGING_POINTS_EXPAND = "EV Charging Points Expand"
    const val CATEGORY_EV_CHARGING_HISTORY = "EV Charging History"
    const val CATEGORY_EV_INITIALIZING_CHARGING = "EV Initializing Charge"
    const val CATEGORY_EV_CHARGING_CREDITS = "EV Charging Credits"

    const val CATEGORY_EV_CHARGING_POINT_PROMOTIONS = "EV - Charging Points Screen - Promotions"
    const val CATEGORY_EV_CHARGING_POINTS = "EV Charging Points"
    const val CATEGORY_EV_CHARGING = "EV Charging"
    const val CATEGORY_EV_SCAN_QR = "EV Scan QR"
    const val CATEGORY_EV_ENTER_SERIAL_NO = "EV Enter Serial Number"
    const val CATEGORY_EV_TNC = "EV Terms and Conditions"
    const val CATEGORY_EV_VOUCHER = "EV Voucher"
    const val CATEGORY_EV_PAYMENT_METHODS = "EV Payment Methods"
    const val CATEGORY_EV_MAP_VIEW_FILTER = "EV Map View Filter"
    const val CATEGORY_EV_MAP_VIEW_SEARCH = "EV Map View Search Location"
    /**
     * Uses "EV - " with a dash, while the map view filter, search and expand values beside it
     * start "EV Map View" with no dash.
     */
    const val CATEGORY_EV_MAP_VIEW_SELECT_LOC = "EV - Map View Select Locations"
    const val CATEGORY_EV_MAP_EXPAND = "EV Map View Expand"
    const val CATEGORY_EV_CLAIMED_REWARDS = "EV Claimed Rewards"
    const val CATEGORY_EV_REWARDS_DETAILS = "EV Rewards Details"
    const val CATEGORY_EV_USAGE_TRANSACTIONS = "EV Usage - Transactions"
    const val CATEGORY_EV_USAGE = "EV Usage"
    const val CATEGORY_EV_USAGE_AVAILABLE_TO_CLAIM = "EV Usage - Available To Claim"
    const val CATEGORY_EV_CLAIMED_REWARDS_POPUP = "EV Claimed Rewards Popup"
    const val CATEGORY_EV_TRANSACTION_DETAILS = "EV Transaction Details"
    const val CATEGORY_EV_START_CHARGING = "EV Start Charging"
    const val CATEGORY_EV_START_CHARGING_DEP_REQ = "EV Start Charging Deposit Required Popup"
    const val CATEGORY_EV_CHARGING_PROCESSING = "EV Charging Processing"
    const val CATEGORY_EV_CHARGING_COMPLETE = "EV Charging Complete"
    /**
     * The value ends in "Promotions", not "Banner". CATEGORY_EV_CHARGING_SUMMARY_BANNER,
     * CATEGORY_EXPLORE_BANNER, CATEGORY_GREEN_MARKETPLACE_BANNER and the two payment banner
     * content constants do the same, whereas CATEGORY_HOME_BANNER holds "Home - Banner".
     */
    const val CATEGORY_EV_CHARGING_BANNER = "EV Charging - Promotions"
    const val CATEGORY_EV_CHARGING_POINTS_EXPAND = "EV - Charging Points Expand"
    const val CATEGORY_EV_CHARGING_SUMMARY_BANNER = "EV Charging Summary - Promotions"
    const val CATEGORY_EXPLORE_BANNER = "Explore - Promotions"
    /**
     * Holds "Accounts", the same text as CONTENT_CATEGORY_ACCOUNTS. In a when over a string,
     * listing both constants as separate branches means only the first listed is ever taken.
     */
    const val CATEGORY_SHARE_ADD_MEMBER = "Accounts"
    const val CATEGORY_PROFILE_MANAGE_UTILITIES = "Profile - Manage Utilities Account"
    const val CATEGORY_MANAGE_MY_UTILITIES = "Manage Utilities Account - My Utilities"
    const val CATEGORY_MANAGE_SHARED_WITH_ME = "Manage Utilities Account - Shared With Me"
    const val CATEGORY_NOTIFICATIONS_LETTERS = "Notifications Letters"
    const val CATEGORY_NOTIFICATIONS_MESSAGES = "Notifications Messages"
    const val CATEGORY_NOTIFICATIONS_TASKS = "Notifications Tasks"
    const val CATEGORY_MANAGE_MEMBER_ACCESS = "Manage Members Access"
    const val CATEGORY_ACCOUNT_DETAILS_MANAGE_ACCESS = "Account Details - Manage Access"
    const val CATEGORY_ACCOUNT_DETAILS_ADD_MEMBER = "Account Details - Add Member"
    const val CATEGORY_ACCOUNT_DETAILS_CANCEL_INVITE = "Account Details - Cancel Invite"
    const val CATEGORY_ACCOUNT_DETAILS_LEAVE = "Account Details - Leave"
    const val CATEGORY_ADD_MEMBER_SEND_INVITE = "Add Member - Send Invite"
    /**
     * The value is "Add Member - Invite Sent", distinct from "Add Member - Send Invite" on the
     * line above despite the near-identical constant names.
     */
    const val CATEGORY_ADD_MEMBER_INVITE_SEND = "Add Member - Invite Sent"
    const val CATEGORY_MANAGE_MEMBER_ACCESS_CONFIRMATION = "Manage Members Access Confirmation"
    const val CATEGORY_ADD_MEMBER_CONFIRMATION = "Add Member Confirmation"
    const val CATEGORY_GREEN_FEED = "Green Feed"
    /**
     * The same words as CATEGORY_EV_ENTER_SERIAL_NO's "EV Enter Serial Number", minus the EV
     * prefix, so the two are separate values.
     */
    const val CATEGORY_ENTER_SERIAL_NO = "Enter Serial Number"
    const val CATEGORY_GREENUP_CAMPAIGN_ENROLMENT = "GreenUP Campaign Enrolment"
    const val CATEGORY_GREENUP_CAMPAIGN_DETAIL = "GreenUP Campaign Detail"
    const val CATEGORY_GREEN_FEED_STORIES = "Green Feed Stories"
    const val CATEGORY_GREEN_FEED_VIDEOS = "Green Feed Videos"
    const val CATEGORY_ANNOUNCEMENT_POPUP = "Announcement Popup"
    /**
     * CONTENT_CATEGORY_PLEDGE_CHALLENGE in the content group holds different text, "Pledge to
     * Reduce Electricity Consumption", so the two pledge-challenge constants are not
     * interchangeable.
     */
    const val CATEGORY_PLEDGE_CHALLENGE = "Pledge Challenge"
    const val CATEGORY_PLEDGE_CHALLENGE_OPT_OUT = "Pledge Challenge - Opt Out"
    const val CATEGORY_PROFILE_QUIZ_RESULTS = "Profile Quiz - Results"
    const val CATEGORY_PROFILE_QUIZ_SUBMIT = "Profile Quiz - Submit"

    // GreenUP Challenges
    const val CATEGORY_GREENUP_CHALLENGES = "GreenUP Challenges"
    const val CATEGORY_GREENUP_REPORT = "GreenUP Report"
    const val CATEGORY_GREENUP_PLANT_STATUS = "GreenUP Your Plant"
    const val CATEGORY_GREENUP_REWARDS = "GreenUP Rewards"
    const val CATEGORY_GREENUP_REWARDS_DESCRIPTION = "GreenUP Leaf Tier Rewards Programme"

    const val CATEGORY_GREENUP_QUIZ_CHALLENGE = "GreenUP Quiz Challenge"
    const val CATEGORY_GREENUP_QUIZ_LIST = "GreenUP Quiz Challenge List"

    // Green Marketplace
    const val CATEGORY_GREEN_MARKETPLACE = "Green Marketplace"
    const val CATEGORY_GREEN_MARKETPLACE_HOME = "Home - Green Marketplace"
    const val CATEGORY_GREEN_MARKETPLACE_DISCLAIMER_DIALOG = "Green Marketplace Disclaimer Dialog"
    const val CATEGORY_GREEN_MARKETPLACE_DETAIL = "Green Marketplace Detail"
    const val CATEGORY_GREEN_MARKETPLACE_BANNER = "Green Marketplace - Promotions"

    // GreenUP Challenge Completed
    const val CATEGORY_GREENUP_CHALLENGE_COMPLETED_POPUP = "GreenUP Challenge Completed Popup"
    const val CATEGORY_GREENUP_CHALLENGE_REMINDER = "GreenUP Challenge Reminder"
    const val CATEGORY_GREENUP_CHALLENGE_SUCCESS = "GreenUP Challenge Success"

    // GreenUP Level Up
    const val CATEGORY_GREENUP_LEVELUP = "GreenUP Level Up Popup"
    const val CATEGORY_GREENUP_SAFEZONE = "GreenUP Safe Zone Popup"
    const val CATEGORY_GREENUP_CAMPAIGN_COMPLETED = "GreenUP Campaign Completed Popup"
    const val CATEGORY_GREENUP_CAMPAIGN_CONSENT_CONFIRM =
        "GreenUP Campaign Confirm Particular Popup"
    const val CATEGORY_GREENUP_CAMPAIGN_CONSENT = "GreenUP Campaign Particular Consent"
    const val CATEGORY_GREENUP_CHALLENGE_LEARN_MORE = "GreenUP Challenges - Learn More"
    /**
     * The only ACTION_-prefixed constant in the object. It holds the single word "Result" and is
     * read the same way as the CATEGORY_ entries around it.
     */
    const val ACTION_RESULT = "Result"

    // Payment
    const val CATEGORY_SELECT_PAYMENT_METHOD = "Profile - Select Payment Method"

    // Invalid Premise
    const val CATEGORY_ACCOUNT_SWITCH_ISSUE = "Invalid Premise"
    const val CATEGORY_BILL_POB = "Bill and Payment - Pay on Behalf"
    const val CATEGORY_SELECT_LOCATIONS = "Select Locations"

    // Utility Account Ownership
    const val CATEGORY_UTILITY_ACCOUNT_OWNERSHIP = "Utilities Account Ownership Popup"

    // Add Card Event Category
    const val CATEGORY_ADD_CARD_RECURRING = "Add Card - Promotions"
    const val CATEGORY_SELECT_FAV_LOCATIONS = "Select Favourite Locations"
    const val CATEGORY_PERSONA_DETAIL = "Persona Detail"

    // WALKTHROUGH EVENT CATEGORY
    const val CATEGORY_WALKTHROUGH_LOGIN = "Login"

    // SP RENAME
    const val CATEGORY_APP_RENAME = "SP App Rename"

    const val CATEGORY_DEVICE_WARNING_POPUP = "Device Warning Popup"

    const val CATEGORY_MANAGE_PROFILE = "Profile - Manage Profile"
    const val CATEGORY_PROFILE_HELP = "Profile - Help"
    const val CATEGORY_PROFILE_PRIVACY = "Profile - Privacy and Security"
    const val CATEGORY_PROFILE_EDIT_PROFILE = "Profile - Edit Profile"
    /**
     * Unlike its Profile neighbours, this value has no "Profile - " prefix: it reads "Add Member
     * Selected Premise".
     */
    const val CATEGORY_PROFILE_ADD_MEMBER_SELECTED_PREMISE = "Add Member Selected Premise"
    const val CATEGORY_PROFILE_EDIT_DISPLAY_NAME = "Profile - Update Display Name"
    const val CATEGORY_PROFILE_EDIT_EMAIL_ADDRESS = "Profile - Update Email Address"

    /**
     * A $ followed by a space or the closing quote is not a Kotlin string template, so "UNI$"
     * stays literal text. Putting a letter or brace right after a $ in these values would turn it
     * into a template reference.
     */
    const val CATEGORY_UND_SELECT_OPTION = "UOB Redeem UNI$ - Select UNI$"
    const val CATEGORY_UND_REDEEM_OVERVIEW = "UOB Redeem UNI$ - Redeem UNI$"
    const val CATEGORY_UND_PAYMENT_SUMMARY = "UOB Redeem UNI$ - Summary"
    const val CATEGORY_UND_SELECT_ACCOUNT = "UOB Redeem UNI$ - Select Account"
    const val CATEGORY_UND_INSUFF_BAL_LEARN_MORE = "UOB Redeem UNI$ - Insufficient UNI$"
    /**
     * The REC and UND constants interleave here. CATEGORY_UND_TNC, "UOB Terms and Conditions",
     * sits among the My Green Credits values and lacks the "UOB Redeem UNI$ - " stem that the
     * other UND values share.
     */
    const val CATEGORY_REC_ONBOARDING = "My Green Credits Onboarding"
    const val CATEGORY_UND_TNC = "UOB Terms and Conditions"
    const val CATEGORY_REC_PROMO_CODE = "My Green Credits - Promo Code"
    const val CATEGORY_REC_PAY_NOW = "My Green Credits - Pay Now"
    const val CATEGORY_REC_PAYMENT = "My Green Credits Payment"
    const val CATEGORY_MERCHANT_GETWAY = "Payment Merchant Gateway"
    const val CATEGORY_REC_SELECT_PROJECT = "My Green Credits - Select Project"
    const val CATEGORY_REC_SELECT_PURCHASE = "My Green Credits - Select Purchase"

    /**
     * Start of the CONTENT_CATEGORY_ family. Some values repeat a CATEGORY_ value exactly
     * ("Accounts", "GreenUP", "Green Marketplace"). Others only resemble one, such as the singular
     * "Notification" against the plural "Notifications ..." values.
     */
    const val CONTENT_CATEGORY_NOTIFICATION = "Notification"
    const val CONTENT_CATEGORY_ACCOUNTS = "Accounts"
    const val CONTENT_CATEGORY_BILL_AND_PAYMENT = "Bill and Payment"
    const val CONTENT_CATEGORY_PROFILE = "Profile"
    const val CONTENT_CATEGORY_EXPLORE = "Explore"
    const val CONTENT_CATEGORY_HOME = "Home"
    const val CONTENT_CATEGORY_GREEN_UP = "GreenUP"
    const val CONTENT_CATEGORY_GREEN_UP_CHALLENGE = "GreenUP Challenge Details"

    /**
     * The two Taltania values differ in verb: VERIFY holds "Verify Your", while LINK holds
     * "Connect Your".
     */
    const val CONTENT_CATEGORY_GREENUP_VERIFY_TALTANIA_ACCOUNT =
        "GreenUP Verify Your Taltania Account"
    const val CONTENT_CATEGORY_GREENUP_LINK_TALTANIA_ACCOUNT =
        "GreenUP Connect Your Taltania Account"
    const val CONTENT_CATEGORY_GREEN_MARKETPLACE = "Green Marketplace"
    const val CONTENT_CATEGORY_GREENUP_POPUP = "GreenUP Claimed Rewards Popup"
    const val CONTENT_CATEGORY_GREENUP_REWARDS_DETAIL = "GreenUP Rewards Details"
    const val CONTENT_CATEGORY_GREENUP_CLAIMED_REWARDS = "GreenUP Claimed Rewards"
    const val CONTENT_CATEGORY_GREENUP_CLAIMED_REWARD_DETAILS = "GreenUP Claimed Rewards Details"
    /**
     * These three values share "GreenUP Rewards - ". CONTENT_CATEGORY_GREENUP_REWARDS_DETAIL is
     * "GreenUP Rewards Details" with no dash, so startsWith("GreenUP Rewards - ") picks out only
     * these three.
     */
    const val CONTENT_CATEGORY_GREENUP_REWARDS_AVAILABLE_TO_CLAIM =
        "GreenUP Rewards - Available To Claim"
    const val CONTENT_CATEGORY_GREENUP_REWARDS_AVAILABLE_NEXT_MONTH =
        "GreenUP Rewards - Available Next Month"
    const val CONTENT_CATEGORY_GREENUP_REWARDS_LEVEL_UP_FOR_MORE_REWARDS =
        "GreenUP Rewards - Level Up For More Rewards"
    const val CONTENT_CATEGORY_PAYMENT = "Payment"
    const val CONTENT_CATEGORY_PAYMENT_SUCCESS = "Payment Success Popup"
    const val CONTENT_CATEGORY_PAYMENT_BANNER = "Payment - Promotions"
    const val CONTENT_CATEGORY_PAYMENT_SUMMARY_BANNER = "Payment Summary - Promotions"
    /**
     * "Payment Summary" is also the start of CONTENT_CATEGORY_PAYMENT_SUMMARY_BANNER's "Payment
     * Summary - Promotions", so a prefix check on this value catches both.
     */
    const val CONTENT_CATEGORY_PAYMENT_SUMMARY= "Payment Summary"
    const val CONTENT_CATEGORY_ELECTRIC_VEHICLE = "Electric Vehicle"
    const val CONTENT_CATEGORY_MY_GREEN_CREDITS = "My Green Credits"
    const val CONTENT_CATEGORY_MY_GREEN_CREDITS_FILTER = "My Green Credits Certificates Filter"
    const val CONTENT_CATEGORY_PAYNOW_THANK_YOU = "PayNow QR - Thank you"
    const val CONTENT_CATEGORY_PROFILE_MANAGE_UTILITIES = "Profile - Manage Utilities"
    const val CONTENT_CATEGORY_PLEDGE_CHALLENGE = "Pledge to Reduce Electricity Consumption"
    const val CONTENT_CATEGORY_PLEDGE_POPUP = "Pledge Popup"
    const val CONTENT_CATEGORY_HOME_PLEDGE = "Home - Pledge"
    /**
     * Holds the single word "View" and is compared by exact text like every other constant here.
     */
    const val CONTENT_CATEGORY_GREENUP_ACTION_VIEW = "View"
    const val CONTENT_CATEGORY_MY_GREEN_CREDITS_CERTIFICATES =
        "My Green Credits Certificates"
    const val CONTENT_CATEGORY_VIDEOS = "Videos"

    /**
     * Both link-open values end in "Link Open" and share no prefix with any other group in the
     * object.
     */
    const val CATEGORY_DYNAMIC_LINK_OPEN = "Dynamic Link Open"
    const val CATEGORY_REFERRAL_LINK_OPEN = "Referral Link Open"
}
