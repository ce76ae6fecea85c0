/*
 * Supplies fixed labels for analytics tracking: mostly human-readable screen names, plus a few
 * event and content category strings, all as String constants on one stateless object. Nothing
 * here computes or stores anything at run time; callers read a constant and pass its string on, so
 * the string value, not the Kotlin name, is what a report shows. Each is a const val, so the
 * compiler copies the literal into every place that reads it, and code in another module keeps an
 * old value until that module is rebuilt. Feature-area comments group the constants, and their
 * order has no effect.
 */
package sg.com.brilalor.spservices.model.tracker

/**
 * All string constants for tracking screen names and events
 */
object TrackConstantsScreen {

    // Screen names
    const val SCREEN_HOME = "Home Screen"
    /**
     * Name and value need not agree in wording: this name ends in FRAGMENT while its value is just
     * Bill Screen, so trace a name seen in reports by searching for the string, not the constant.
     */
    const val SCREEN_BILL_FRAGMENT = "Bill Screen"
    /**
     * Sub-screens append a part to a parent name after ' - ', as here with Bill Services after
     * Utilities Services Screen; SCREEN_UTILITY_SERVICES_APPS further down uses the same parent
     * with Application.
     */
    const val SCREEN_BILL_SERVICES = "Utilities Services Screen - Bill Services"
    const val SCREEN_PAYMENT = "Payment Screen"
    /**
     * The three bill sub-screens follow the 'Bill Screen - Part' form and SCREEN_BILL_FRAGMENT
     * holds the bare parent, so a filter on the prefix Bill Screen catches all four values.
     */
    const val SCREEN_BILL_MGC = "Bill Screen - My Green Credit"
    const val SCREEN_BILL_EV_CHARGING = "Bill Screen - EV Charging"
    const val SCREEN_BILL_UTILITIES = "Bill Screen - Utilities"
    const val SCREEN_PAYMENT_SUMMARY = "Payment Summary Screen"
    const val SCREEN_TRANSACTION_DETAILS = "Transaction Details Screen"
    const val SCREEN_EXPLORE = "Explore Screen"
    const val SCREEN_PROFILE = "Profile Screen"
    /**
     * Despite the PROFILE prefix, the value begins with Add Member, so when values are sorted or
     * filtered it sits beside SCREEN_SHARE_ADD_MEMBER's Add Member Screen rather than beside the
     * Profile names.
     */
    const val SCREEN_PROFILE_SELECTED_PREMISE_SCREEN = "Add Member Selected Premise Screen"
    /**
     * Profile sub-screens put 'Profile - ' in front of a screen name, the reverse of the bill
     * group, so a prefix filter on Profile Screen alone does not catch them.
     */
    const val SCREEN_PROFILE_EDIT_PROFILE = "Profile - Edit Profile Screen"
    const val SCREEN_PROFILE_EMAIL_CONFIRMATION = "Profile - Email Confirmation Screen"
    const val SCREEN_PROFILE_UPDATE_EMAIL = "Profile - Update Email Address Screen"
    const val SCREEN_PROFILE_UPDATE_DISPLAY_NAME = "Profile - Update Display Name Screen"
    const val SCREEN_PROFILE_MY_QR_CODE = "My QR Code Screen"
    const val SCREEN_PROFILE_SCAN_QR_CODE = "Scanned QR Code Screen"
    const val SCREEN_PRIVACY_SECURITY = "Privacy and Security Screen"
    const val SCREEN_CHANGE_PASSWORD = "Change Password Screen"
    const val SCREEN_NOTIFICATION_MESSAGES = "Notifications Messages Screen"
    const val SCREEN_NOTIFICATION_TASKS = "Notifications Tasks Screen"
    const val SCREEN_NOTIFICATION_SETTINGS = "Notification Settings Screen"

    // Green Feed
    const val SCREEN_GREEN_FEED_STORIES_SCREEN = "Green Feed Stories Screen"
    const val SCREEN_GREEN_FEED_STORY_DETAIL = "Green Feed Stories Details Screen"
    const val SCREEN_GREEN_FEED_VIDEOS_SCREEN = "Green Feed Videos Screen"

    // Green Goals
    const val SCREEN_GREEN_GOALS_HOW_IT_WORKS = "Green Goals How It Works Screen"
    const val SCREEN_GREEN_GOALS_PROGRESSIVE_TARGETS = "Green Goals Progressive Targets Screen"
    const val SCREEN_GREEN_GOALS_ABOUT_THIS_CHART = "Green Goals About This Chart Screen"
    const val SCREEN_GREEN_GOALS_DETAIL_YOUR_HOME = "Green Goals Details Your Home Screen"
    /**
     * The three details values differ only in the scope between Details and Screen: Your Home,
     * Singapore or Your District.
     */
    const val SCREEN_GREEN_GOALS_DETAIL_SINGAPORE = "Green Goals Details Singapore Screen"
    const val SCREEN_GREEN_GOALS_DETAIL_YOUR_DISTRICT = "Green Goals Details Your District Screen"

    /**
     * Shares the words About This Chart with SCREEN_GREEN_GOALS_ABOUT_THIS_CHART but lacks its
     * Green Goals prefix, so the two record as separate names.
     */
    const val SCREEN_HOME_ABOUT_CONSUMPTION_CHART = "About This Chart Screen"
    const val SCREEN_PROFILE_QUIZ = "Profile Quiz Screen"
    const val SCREEN_PROFILE_QUIZ_RESULTS = "Profile Quiz Screen - Results"
    const val SCREEN_INVITE_FRIEND_SCREEN = "Invite Friend Screen"
    /**
     * The how-it-works value uses Invite a Friend as its parent rather than the Invite Friend
     * Screen value above, so the two invite values do not share a prefix.
     */
    const val SCREEN_INVITE_FRIEND_HOW_WORKS = "Invite a Friend - How it works Screen"

    // login
    const val SCREEN_LOGIN = "Login Screen"
    const val SCREEN_LOGIN_SIGNUP = "Login Signup Screen"
    /**
     * The value holds none of the constant's name prefix, only Requires Verification Screen.
     */
    const val SCREEN_AUTH0_ERROR_REQUIRES_VERIFICATION = "Requires Verification Screen"

    // Recurring Payment
    const val SCREEN_RECURRING_SETUP = "Setup Recurring Payment Screen"
    const val SCREEN_RECURRING_SUMMARY = "Recurring Payment Summary Screen"
    /**
     * Differs from SCREEN_RECURRING_PAYMENT_SETUP_POPUP only by that one's leading word Setup, so
     * the two popups record under separate names.
     */
    const val SCREEN_RECURRING_SETUP_POPUP = "Recurring Payment Popup Screen"
    const val SCREEN_RECURRING_PAYMENT_TNC = "Recurring Payment Terms & Conditions Screen"
    const val SCREEN_RECURRING_PAYMENT_SETUP_POPUP = "Setup Recurring Payment Popup Screen"


    // Announcement Popup
    const val SCREEN_ANNOUNCEMENT_POPUP_SCREEN = "Announcement Popup Screen"

    // View PDF Screen
    const val SCREEN_VIEW_PDF = "View PDF Screen"

    // Universal
    const val SCREEN_PAYMENT_MERCHANT_GATEWAY = "Payment Merchant Gateway Screen"
    const val SCREEN_PAYMENT_PROCESSING_POPUP = "Payment Processing Popup Screen"
    const val SCREEN_PAYMENT_MERCHANT_GATEWAY_ABORTION = "Payment Merchant Gateway Abortion Screen"
    const val SCREEN_PAYMENT_SUCCESS = " Payment Success Popup Screen"

    // Payment Method Screen
    const val SCREEN_PAYMENT_METHOD = "Payment Method Screen"
    const val SCREEN_MANAGE_CARD = "Manage Card Screen"
    const val SCREEN_ADD_CARD_FRAGMENT = "Payment Add Card Screen"

    // Migration / Onboarding
    const val SCREEN_MIGRATION = "Migration Screen"
    const val SCREEN_MIGRATION_ONBOARDING = "Migration Onboarding Screen"
    const val SCREEN_MIGRATION_SUCCESS = "Migration Success Screen"

    // My Green Credits
    const val SCREEN_REC_INTRODUCTION = "My Green Credits Onboarding Screen"
    const val SCREEN_REC_PURCHASE = "My Green Credits Screen"
    /**
     * Holds exactly the same value as SCREEN_PAYMENT, so a recorded Payment Screen cannot show
     * which of the two constants supplied it, and changing one leaves the other as it was.
     */
    const val SCREEN_REC_PAYMENT = "Payment Screen"

    // Share Premise
    const val SCREEN_SHARE_ADD_MEMBER = "Add Member Screen"
    const val SCREEN_SHARE_ADD_MEMBER_CONFIRMATION = "Add Member Confirmation Screen"
    const val SCREEN_SELECT_PREMISE = "Select Premise Screen"

    const val SCREEN_FORCELINK_UTILITIES_ACCOUNT_POPUP = "Utilities Account Ownership Popup Screen"

    //Sign Up
    const val SCREEN_SIGN_UP = "Sign Up Screen"
    const val SCREEN_SIGN_UP_SUCCESS = "Sign Up Success Screen"

    // UOB TMRW
    const val SCREEN_UND_SELECT_OPTION = "UOB Redeem UNI$ Screen - Select UNI$"
    const val SCREEN_UND_REDEEM_OVERVIEW = "UOB Redeem UNI$ Screen - Redeem UNI$"
    const val SCREEN_UND_PAYMENT_SUMMARY = "UOB Redeem UNI$ Screen - Summary"
    const val SCREEN_UND_INSUFF_BAL = "UOB Redeem UNI$ Screen - Insufficient UNI$"
    const val SCREEN_UND_ACCOUNT_SELECT = "UOB Redeem UNI$ Screen - Select Account"
    const val SCREEN_UND_TNC = "UOB Terms and Conditions Screen"
    const val SCREEN_UND_DOWNLOAD_TMRW_POPUP = "UOB Download UOB Tmrw App Popup Screen"

    //App Review
    const val SCREEN_APP_REVIEW_SCREEN_NAME = "App Review Popup Screen"
    const val SCREEN_APP_REVIEW_NEGATIVE = "App Review Popup Screen - Negative"
    const val SCREEN_APP_REVIEW_POSITIVE = "App Review Popup Screen - Positive"
    /**
     * Sits under App Review only by position; its value is an EV Charging name and differs from
     * the EV Map View Filter Screen value of SCREEN_EV_MAP_VIEW_FILTER.
     */
    const val SCREEN_CHARGING_POINT_FILTER = "EV Charging Points Filter Screen"

    // Submit Meter
    const val SCREEN_SUBMIT_METER = "Submit Meter Screen"
    /**
     * Named as an event category rather than a screen; its value is SCREEN_SUBMIT_METER's Submit
     * Meter Screen without the trailing word Screen.
     */
    const val SCREEN_SUBMIT_METER_EVENT_CATEGORY = "Submit Meter"
    /**
     * Each meter type appends ' - Submit <Type> Screen' to the Submit Meter Screen parent, so the
     * word Screen appears twice in these values.
     */
    const val SCREEN_SUBMIT_METER_ELEC = "Submit Meter Screen - Submit Electricity Screen"
    const val SCREEN_SUBMIT_METER_GAS = "Submit Meter Screen - Submit Gas Screen"
    const val SCREEN_SUBMIT_METER_ON_BEHALF = "Submit Meter On Behalf Screen"
    const val SCREEN_SUBMIT_METER_WATER = "Submit Meter Screen - Submit Water Screen"
    const val SCREEN_POB = "Pay on Behalf Screen"

    // Scan Meter Reading
    const val SCREEN_SCAN_METER_READING = "Scan Meter Reading Screen"
    const val SCREEN_SCAN_METER_READING_ERROR = "Scan Meter Reading Error Screen"
    const val SCREEN_SCAN_METER_READING_VALIDATE_METER_ID = "Scan Meter Reading Validate Meter ID Screen"
    const val SCREEN_SCAN_METER_READING_VALIDATE_METER_READING = "Scan Meter Reading Validate Meter Reading Screen"

    /**
     * Category values drop the word Screen: App Review Popup - Positive here against App Review
     * Popup Screen - Positive in SCREEN_APP_REVIEW_POSITIVE, so none of the three review
     * categories equals a review screen value.
     */
    const val SCREEN_APP_REVIEW_EVENT_CATEGORY_POSITIVE = "App Review Popup - Positive"
    const val SCREEN_APP_REVIEW_EVENT_CATEGORY_NEGATIVE = "App Review Popup - Negative"
    const val SCREEN_APP_REVIEW_EVENT_CATEGORY = "App Review Popup"
    /**
     * The only value in this object with no feature or screen wording, just Accounts; its name
     * marks it as a content category.
     */
    const val SCREEN_APP_REVIEW_CONTENT_CATEGORY = "Accounts"
    /**
     * The only constant whose name starts with CATEGORY_ instead of SCREEN_; its value extends the
     * Add Member Screen value of SCREEN_SHARE_ADD_MEMBER with ' - Invite Sent'.
     */
    const val CATEGORY_ADD_MEMBER_SUCCESS_INVITE_SEND = "Add Member Screen - Invite Sent"
    // App Rename
    const val SCREEN_APP_RENAME_LANDING = "SP App Rename Screen"

    // HomeUP
    const val SCREEN_HOMEUP_COMING_SOON = "HomeUP Coming Soon Screen"
    const val SCREEN_HOMEUP_INTRODUCTION = "HomeUP Introduction Screen"

    // Green Goals & GreenUP
    const val SCREEN_GREENUP_CAMPAIGN_DETAIL = "GreenUP Campaign Detail Screen"
    const val SCREEN_GREENUP_CAMPAIGN_ENROLMENT = "GreenUP Campaign Enrolment Screen"
    const val SCREEN_GREENUP_QUIZ_LIST_CAMPAIGN_DETAIL = "GreenUP Quiz Challenge List Screen"
    const val SCREEN_GREENUP_CHALLENGES = "GreenUP Challenges Screen"
    const val SCREEN_GREENUP_ONBOARDING_SUCCESS = "GreenUP Challenges Onboarding Success Screen"
    const val SCREEN_GREENUP_CHALLENGE_SUCCESS = "GreenUP Challenge Success Screen"
    const val SCREEN_GREENUP_CHALLENGE_DETAIL = "GreenUP Challenge Details Screen"
    /**
     * Differs from SCREEN_EV_DIALOG_SCREEN only by its GreenUP prefix where that one has EV; both
     * end in Claimed Rewards Popup Screen.
     */
    const val SCREEN_GREENUP_DIALOG_SCREEN = "GreenUP Claimed Rewards Popup Screen"
    const val SCREEN_GREENUP_CLAIMED_REWARDS_SCREEN = "GreenUP Claimed Rewards Screen"
    const val SCREEN_GREENUP_SAFEZONE = "GreenUP Safe Zone Popup Screen"
    const val SCREEN_REWARDS_DESCRIPTION_SCREEN = "GreenUP Leaf Tier Rewards Programme Screen"
    const val SCREEN_GREENUP_LEVELUP = "GreenUP Level Up Popup Screen"
    /**
     * Although it sits in the GreenUP group, its value has no GreenUP prefix; the other pledge
     * names are in the pledge group at the end.
     */
    const val SCREEN_PLEDGE_POPUP = "Pledge Popup Screen"
    const val SCREEN_PLANT_STATUS_SCREEN = "GreenUP Your Plant Screen"
    const val SCREEN_GREENUP_CHALLENGE_SUCCESS_POPUP = "GreenUP Challenge Completed Popup Screen"
    const val SCREEN_GREENUP_CAMPAIGN_COMPLETED = " GreenUP Campaign Completed Popup Screen"
    const val SCREEN_GREENUP_CAMPAIGN_CONFIRM_MOBILE_NUMBER = "GreenUP Campaign Confirm Particular Popup Screen"
    const val SCREEN_GREENUP_CAMPAIGN_CONSENT = "GreenUP Campaign Particular Consent Screen"
    const val SCREEN_GREENUP_LINK_TALTANIA_ACCOUNT_SCREEN = "GreenUP Connect Your Taltania Account Screen"
    const val SCREEN_GREENUP_REPORT = "GreenUP Report Screen"
    const val SCREEN_GREENUP_HOW_IT_WORKS_SCREEN = "GreenUP How It Works Screen"
    const val SCREEN_GREENUP_VERIFY_TALTANIA_ACCOUNT_SCREEN = "GreenUP Verify Your Taltania Account Screen"
    const val SCREEN_GREENUP_REWARDS = "GreenUP Rewards Screen"
    const val SCREEN_GREENUP_REWARDS_VOUCHER = "GreenUP Rewards Vouchers Screen"
    const val SCREEN_GREENUP_DETAILS_SCREEN = "GreenUP Rewards Details Screen"
    const val SCREEN_GREENUP_CLAIMED_REWARD_DETAILS_SCREEN = "GreenUP Claimed Rewards Details Screen"
    /**
     * Holds exactly the same value as SCREEN_GREENUP_CHALLENGE_DETAIL, so both constants record
     * one name and swapping one for the other changes nothing recorded.
     */
    const val SCREEN_GREEN_UP_CHALLENGE_DETAILS = "GreenUP Challenge Details Screen"
    /**
     * The two quiz values here start with Greenwall, not GreenUP, so a GreenUP prefix filter does
     * not match them.
     */
    const val SCREEN_GREENWALL_QUIZ_SCREEN = "Greenwall Quiz Screen"
    const val SCREEN_QUIZ_SUCCESS_SCREEN = "Greenwall Quiz Success Screen"
    const val SCREEN_GREEN_UP_MINI_GAME_CHALLENGE_DETAILS = "GreenUP Challenge Mini Game Screen"
    const val SCREEN_GIVEAWAY_CHALLENGE_DETAIL_LANDING = "Ambi Giveaway Challenge Details Screen"

    // Update Mobile Number
    const val SCREEN_UPDATE_MOBILE_NUMBER = "Update Mobile Number Screen"
    const val SCREEN_UPDATE_MOBILE_NUMBER_MFA = "Update Mobile Number Screen - MFA"
    /**
     * Each step of the mobile-number change is named after ' - ' on the Update Mobile Number
     * Screen parent, with separate verify steps for the existing and the new number.
     */
    const val SCREEN_UPDATE_MOBILE_NUMBER_ENTER_NEW_MFA_NUMBER = "Update Mobile Number Screen - Enter New MFA Number"
    const val SCREEN_UPDATE_MOBILE_NUMBER_VERIFY_EXISTING_NUMBER = "Update Mobile Number Screen - Verify Existing Number"
    const val SCREEN_UPDATE_MOBILE_NUMBER_VERIFY_NEW_NUMBER = "Update Mobile Number Screen - Verify New Number"

    // Green Marketplace
    const val SCREEN_GREEN_MARKETPLACE = "Green Marketplace Screen"
    const val SCREEN_GREEN_MARKETPLACE_DETAIL = "Green Marketplace Detail Screen"
    const val SCREEN_GREEN_MARKETPLACE_DISCLAIMER_DIALOG = "Green Marketplace Disclaimer Dialog Screen"
    /**
     * Differs from SCREEN_FORCELINK_UTILITIES_ACCOUNT_POPUP only by the word Linked, so the two
     * popups record as separate names.
     */
    const val SCREEN_UTILITIES_ACCOUNT_OWNERSHIP =  "Utilities Account Ownership Linked Popup Screen"

    const val SCREEN_UTILITY_SERVICES_APPS = "Utilities Services Screen - Application"

    // Electric Vehicle Charging
    const val SCREEN_EV_CHARGING = "EV Charging Screen"
    const val SCREEN_EV_SCAN_QA = "EV Scan QR Screen"
    const val SCREEN_EV_INIT_CHARGE = "EV Initializing Charge Screen"
    const val SCREEN_EV_INIT_CHARGE_FAILED = "EV Initializing Charge Failed Screen"
    const val SCREEN_EV_CHARGING_POINTS = "EV Charging Points Screen"
    const val SCREEN_EV_CHARGING_POINT_SEARCH_LOCATION = "EV Charging Points Search Location Screen"
    const val SCREEN_EV_CHARGING_POINT_EXPAND = "EV Charging Points Expand Screen"
    /**
     * Uses 'EV - ' with a dash where the other EV values use a plain EV prefix, so a filter on EV
     * Charging misses it even though the EV Charging Points values match.
     */
    const val SCREEN_EV_CHARGING_POINTS_LOCATION = "EV - Charging Point Location Info Screen"
    const val SCREEN_EV_FAV_SCREEN = "EV Favourites Screen"
    const val SCREEN_EV_MAP_VIEW_SCREEN = "EV Map View Screen"
    const val SCREEN_EV_MAP_VIEW_FILTER = "EV Map View Filter Screen"
    const val SCREEN_EV_MAP_SEARCH_LOCATION = "EV Map View Search Location Screen"
    const val SCREEN_EV_MAP_EXPAND_SCREEN = "EV Map View Expand Screen"
    const val SCREEN_EV_TNC = "EV Terms and Conditions Screen"
    const val SCREEN_EV_START_CHARGE = "EV Start Charging Screen"
    const val SCREEN_EV_CHARGING_DETAILS = "EV Charging Details Screen"
    const val SCREEN_EV_CHARGING_PROCESSING = "EV Charging Processing Screen"
    const val SCREEN_EV_CHARGING_ENDED = "EV Charging Ended Screen"
    const val SCREEN_EV_CHARGING_COMPLETED = "EV Charging Complete Screen"
    const val SCREEN_EV_CHARGE_HISTORY = "EV Charging History Screen"
    const val SCREEN_EV_START_CHARGING_DEP_REQ = "EV Start Charging Deposit Required Popup Screen"
    const val SCREEN_EV_CHARGING_CREDIT = "EV Charging Credits Screen"
    const val SCREEN_EV_CLAIMED_REWARDS = "EV Claimed Rewards Screen"
    const val SCREEN_EV_DIALOG_SCREEN = "EV Claimed Rewards Popup Screen"
    const val SCREEN_EV_REWARDS_DETAILS_SCREEN = "EV Rewards Details Screen"
    const val SCREEN_EV_ENTER_SERIAL_NUMBER = "EV Enter Serial Number Screen"
    const val SCREEN_EV_PAYMENT_METHOD = "EV Payment Methods Screen"
    const val SCREEN_EV_SUBSCRIPTION = "EV Subscription Screen"
    const val SCREEN_EV_SUBSCRIPTION_DETAILS = "EV Subscription Details Screen"
    const val SCREEN_EV_SUBSCRIPTION_TNC = "EV Subscription Terms and Conditions Screen"
    const val SCREEN_EV_VOUCHER = "EV Voucher Screen"
    const val SCREEN_EV_USAGE = "EV Usage Screen"

    // Report Incident
    const val SCREEN_REPORT_INCIDENT = "Report Incident Screen"
    const val SCREEN_REPORT_INCIDENT_THANK_YOU = "Report Incident Thank You Screen"

    // Prepaid Metering System
    const val SCREEN_PPMS = "Prepaid Metering System Screen"

    const val SCREEN_ONBOARDING_NEW_USER_POPUP = "Onboarding New User Popup"
    const val SCREEN_INVITE_EXISTING_USER_POPUP = "Invite Existing User Popup Screen"
    const val SCREEN_INVITE_SUCCESSFUL_POPUP = "Invite Successful Popup Screen"

    // PayNow QR
    const val SCREEN_PAYNOW_SELECT_ACCOUNT = "PayNow QR Screen - Select Account"
    const val SCREEN_PAYNOW_QR_CODE = "PayNow QR Screen - QR Code"
    const val SCREEN_PAYNOW_THANK_YOU = "PayNow QR Screen - Thank you"
    const val SCREEN_PAYNOW_HOW_IT_WORKS = "PayNow QR Screen - How it works"

    //Utility Services
    const val SCREEN_LINK_UTILITIES = "Link Utilities Screen"
    const val SCREEN_LINK_UTILITIES_ACCOUNT = "Link Utilities Account Screen"
    const val SCREEN_LINK_UTILITY_ACCOUNT_FORGOT_EMAIL = "Link Utilities Account Forgot Email Screen"
    const val SCREEN_MANAGE_UTILITIES_ACCOUNT_MY_UTILITIES = "Manage Utilities Account Screen - My Utilities"
    const val SCREEN_MANAGE_UTILITIES_ACCOUNT_SHARED_WITH_ME = "Manage Utilities Account Screen - Shared With Me"
    /**
     * The account-details values reuse the My Utilities and Shared With Me labels of the two
     * manage-account values above, so a filter on the part after the dash matches both screens.
     */
    const val SCREEN_UTILITIES_ACCOUNT_DETAILS_OWNER = "Account Details Screen - My Utilities"
    const val SCREEN_UTILITIES_ACCOUNT_DETAILS_SHARED = "Account Details Screen - Shared With Me"
    /**
     * Cancel Invite and Leave are further parts under the same Account Details Screen parent, not
     * under either of the two tab labels.
     */
    const val SCREEN_UTILITIES_ACCOUNT_DETAILS_CANCEL_INVITE = "Account Details Screen - Cancel Invite"
    const val SCREEN_UTILITIES_ACCOUNT_DETAILS_LEAVE = "Account Details Screen - Leave"
    const val SCREEN_MANAGE_MEMBER_ACCESS = "Manage Members Access Screen"
    const val SCREEN_MANAGE_MEMBER_ACCESS_CONFIRMATION = "Manage Members Access Confirmation Screen"

    // Indoor Cooling Units
    const val SCREEN_TENGAH_ONBOARDING = "MyTengah Onboarding Screen"
    const val SCREEN_TENGAH_LOCATING_QR_CODE = "MyTengah Locating the QR Code Screen"
    const val SCREEN_TENGAH_SCAN_QR_CODE = "MyTengah Scan QR Code Screen"
    const val SCREEN_TENGAH_OTHER_NETWORK = "MyTengah Other Network Screen"
    const val SCREEN_TENGAH_PAIRING = "MyTengah Pairing Screen"
    const val SCREEN_TENGAH_SETTING_UP_UNIT = "MyTengah Setting Up Unit Screen"
    const val SCREEN_TENGAH_SETTING_UP_UNIT_COMPLETED = "MyTengah Setting Up Unit Completed Screen"
    const val SCREEN_TENGAH_REGISTERED_CUSTOMER_ONLY = "MyTengah Registered Customer Only Screen"
    const val SCREEN_TENGAH_MY_TENGAH = "MyTengah Screen"
    const val SCREEN_TENGAH_SELECTED_NETWORK = "MyTengah Selected Network Screen"
    const val SCREEN_TENGAH_SERVICING_SCREEN = "MyTengah Servicing Screen"
    const val SCREEN_TENGAH_WIFI_CONFIGURATION = "MyTengah Wifi Configuration Screen"
    const val SCREEN_TENGAH_SERVICING_ERROR_POPUP = "MyTengah Servicing Error Popup Screen"
    const val SCREEN_TENGAH_PAIRING_ERROR_POPUP = "MyTengah Pairing Error Popup Screen"
    const val SCREEN_TENGAH_PAIRING_ALLOW_PERMISSION = "MyTengah Pairing Allow Permission Screen"
    const val SCREEN_TENGAH_FCU_CONTROL = "MyTengah FCU Control Screen"
    const val SCREEN_TENGAH_FCU_CONTROL_ERROR_POPUP = "MyTengah FCU Control Error Popup Screen"
    /**
     * The only value here with a %s placeholder, so it is a format pattern: formatting it with one
     * string, for example Basic, yields a name ending in Buy Extended Warranty & Servicing Basic
     * Screen, while used unformatted the literal %s stays in the recorded text.
     */
    const val SCREEN_TENGAH_EWNS_BUNDLE_PACK_SCREEN = "MyTengah Buy Extended Warranty & Servicing %s Screen"
    const val SCREEN_TENGAH_SETTING_UP_UNIT_NAMING_POPUP = "MyTengah Setting Up Unit Naming Popup Screen"
    const val SCREEN_TENGAH_SYSTEM_MAINTENANCE = "MyTengah System Maintenance Screen"
    /**
     * The other extended-warranty values have no placeholder and are complete names as written;
     * the & in them is an ordinary character in a Kotlin string.
     */
    const val SCREEN_TENGAH_EWNS_PAYMENT_PAYNOW_QR = "MyTengah Buy Extended Warranty & Servicing PayNow QR Screen"
    const val SCREEN_TENGAH_INDOOR_COOLING_UNITS_PAYMENT_PAYNOW_QR = "MyTengah Indoor Cooling Units Payment PayNow QR Screen"
    const val SCREEN_TENGAH_EWNS_PAYMENT_DETAILS = "MyTengah Buy Extended Warranty & Servicing Payment Details Screen"
    const val SCREEN_TENGAH_SERVICING_BOOK_SERVICING = "MyTengah Servicing Book Servicing Screen"
    const val SCREEN_TENGAH_INDOOR_COOLING_UNITS_PAYMENT = "MyTengah Indoor Cooling Units Payment Screen"
    const val SCREEN_TENGAH_INDOOR_COOLING_UNITS_PAYMENT_DETAILS = "MyTengah Indoor Cooling Units Payment Details Screen"
    const val SCREEN_TENGAH_INDOOR_COOLING_UNITS_PAYMENT_THANK_YOU_POPUP = "MyTengah Indoor Cooling Units Payment Thank You Popup Screen"
    const val SCREEN_TENGAH_UNIT_SETTING = "MyTengah Unit Setting Screen"
    const val SCREEN_TENGAH_BUY_EXTENDED_WARRANTY_SERVICING = "MyTengah Buy Extended Warranty & Servicing Payment Screen"
    const val SCREEN_TENGAH_UNIT_SETTING_RENAME_UNIT = "MyTengah Unit Setting Rename Unit Screen"
    const val SCREEN_TENGAH_SERVICING_SERVICING_BOOKING = "MyTengah Servicing Servicing Booking Screen"
    const val SCREEN_TENGAH_SERVICING_SERVICING_BALANCE_SCREEN = "MyTengah Servicing Servicing Balance Screen"
    const val SCREEN_TENGAH_INDOOR_COOLING_UNITS_TRANSACTION_HISTORY = "MyTengah Indoor Cooling Units Transaction History Screen"
    const val SCREEN_TENGAH_UNIT_SETTING_UNPAIR_UNIT = "MyTengah Unit Setting Unpair Unit Screen"
    const val SCREEN_TENGAH_SERVICING_CHANGE_APPOINTMENT = "MyTengah Servicing Change Appointment Screen"
    const val SCREEN_TENGAH_EWNS_PAYMENT_ERROR_POPUP_SCREEN = "MyTengah Buy Extended Warranty & Servicing Payment Error Popup Screen"
    const val SCREEN_TENGAH_EWNS_PAYMENT_THANK_YOU_POPUP = "MyTengah Buy Extended Warranty & Servicing Payment Thank You Popup Screen"
    const val SCREEN_TENGAH_BUY_EXTENDED_WARRANTY_TRANSACTION_HISTORY = "MyTengah Buy Extended Warranty & Servicing Transaction History Screen"
    const val SCREEN_TENGAH_TRANSACTION_DETAILS = "MyTengah Transaction Details Screen"

    // My Green Credits
    const val SCREEN_MY_GREEN_CREDITS_TNC = "My Green Credits Terms and Condition Screen"
    const val SCREEN_MY_GREEN_CREDITS_CERTIFICATES = "My Green Credits Certificates Screen"
    const val SCREEN_MY_GREEN_CREDITS_PROJECT_DETAILS = "My Green Credits Project Details Screen"
    const val SCREEN_MY_GREEN_CREDITS_TRANSACTION_DETAILS = "My Green Credits Transaction Details Screen"
    const val SCREEN_MY_GREEN_CREDITS_CERTIFICATES_FILTER = "My Green Credits Certificates Filter Screen"

    // Pledge to Reduce Electricity Consumption
    const val SCREEN_PLEDGE_REDUCE_ELEC_CONSUMPTION = "Pledge to Reduce Electricity Consumption Screen"
    const val SCREEN_PLEDGE_CHALLENGE = "Pledge Challenge Screen"
    /**
     * Learn More is appended after ' - ' to the Pledge Challenge Screen value, the same
     * parent-and-part form used by the other sub-screens.
     */
    const val SCREEN_PLEDGE_CHALLENGE_LEARN_MORE = "Pledge Challenge Screen - Learn More"
}
