/*
 * Holds the fixed text labels for tracked taps on buttons, icons and other controls, as
 * compile-time string constants grouped by screen or feature. Most values end in " Button" or "
 * Icon". Some are format templates with a %s or %d placeholder, and some are prefixes or suffixes
 * meant to be joined to other text. Several names share the same value, so equal strings do not
 * tell which constant produced them. Because every member is a const val, the compiler copies each
 * value into the code that uses it, so any code compiled separately against these values picks up
 * a change only when it is rebuilt.
 */
package sg.com.brilalor.spservices.model.tracker

/**
 * A Kotlin object is a single instance created on first use, but const val members are read as
 * static values and never touch that instance. The object holds no mutable state and no methods,
 * so reading any label in any order from any thread gives the same text.
 */
object TrackConstantsButton
{
    // Bare suffix words with no leading space. Joining one to other text needs the separator added
    // explicitly, for example "Map" + " " + LABEL_BUTTON gives "Map Button".
    const val LABEL_BUTTON = "Button"
    const val LABEL_ICON = "Icon"

    const val LABEL_BACK_BUTTTON = "Back Button"
    const val LABEL_BACK_TO_HOME = "Back to Home Button"
    const val LABEL_RETURN_TO_HOME_BUTTON = "Return to Home Button"
    // Same text as LABEL_POST_PAYMENT_DIALOG_CONTINUE_BUTTON. Two taps recorded with these two
    // names cannot be told apart by their label alone.
    const val LABEL_CONTINUE_BUTTON ="Continue Button"
    const val LABEL_SEE_ALL_BUTTON ="See All Button"
    const val LABEL_SHOW_MORE = "Show More Button"
    const val LABEL_SHOW_LESS = "Show Less Button"
    const val LABEL_CLOSE_BUTTON = "Close Button"
    const val LABEL_OKAY_BUTTON = "Okay Button"
    const val LABEL_SUBMIT = "Submit Button"
    const val LABEL_UPDATE = "Update Button"
    const val LABEL_SHARE_BUTTON = "Share Button"

    const val LABEL_PROCEED_BUTTON ="Proceed Button"
    const val LABEL_STAY_BUTTON ="Stay Button"
    const val LABEL_ABORT_BUTTON ="Abort Button"

    const val LABEL_HOW_IT_WORKS_BUTTON = "How it works Button"
    const val LABEL_HOW_DOES_IT_WORKS_BUTTON = "How does it work Button"
    const val LABEL_SAVE  = "Save Button"
    const val LABEL_DONE = "Done Button"
    const val LABEL_CANCEL = "Cancel Button"
    // A java.util.Formatter template. String.format(LABEL_EXPLORE_BUTTON, "Map") gives "Map
    // Button". Formatting with no argument throws MissingFormatArgumentException, extra arguments
    // are ignored, and using the constant unformatted leaves a literal "%s Button".
    const val LABEL_EXPLORE_BUTTON = "%s Button"
    // Identical to LABEL_EXPLORE_BUTTON and LABEL_CHALLENGE_BUTTON. All three names share one
    // template, so changing one value here does not change the others.
    const val LABEL_TENGAH_BUTTON = "%s Button"

    //ics challenges
    const val LABEL_HOME_SCAN_QR_BUTTON = "Scan QR Button"
    // Same value as LABEL_HOME_SCAN_QR_BUTTON just above. The two scan entry points produce the
    // same label text.
    const val LABEL_SCAN_QR_BUTTON = "Scan QR Button"
    const val LABEL_YOUR_DISTRICT_BUTTON = "Your District Button"
    const val LABEL_YOUR_HOME_BUTTON = "Your Home Button"
    const val LABEL_MANAGE_BUTTON = "Manage Button"
    const val LABEL_FAVOURITE = "Favourite Button"
    const val LABEL_DIRECTION_BUTTON = "Direction Button"
    const val LABEL_INFO = "Info Button"
    const val LABEL_MAP_BUTTON = "Map Button"
    const val LABEL_SEARCH_LOCATION_BUTTON = "Search Location Button"

    const val LABEL_CLAIM_MY_LEAVES_BUTTON = "Claim My Leaves Button"
    const val LABEL_CLAIM_MORE_VOUCHERS_BUTTON = "Claim More Vouchers Button"
    const val LABEL_VIEW_VOUCHERS_BUTTON = "View Vouchers Button"
    const val LABEL_VOUCHER_BUTTON = "Voucher Button"
    const val LABEL_LEVEL_UP_FOR_MORE_REWARDS_INFO_BUTTON = "Level Up For More Rewards Info Button"
    const val LABEL_SEE_PROGRESSIVE_TARGETS_BUTTON = "See progressive targets Button"
    // A prefix ending in " - ", built for concatenation. LABEL_SEE_PROGRESSIVE_TARGETS_TYPE_BUTTON
    // + LABEL_WATER gives "See progressive targets Button - Water". It differs from the line above
    // only by that trailing separator.
    const val LABEL_SEE_PROGRESSIVE_TARGETS_TYPE_BUTTON = "See progressive targets Button - "

    const val LABEL_LOAD_MORE_BUTTON = "Load More Button"
    const val LABEL_FILTER_BUTTON = "Filter Button"
    const val LABEL_SHARE_THIS_BUTTON = "Share This Button"
    const val LABEL_RETAKE_QUIZ = "Retake Quiz Button"

    const val LABEL_VIEW_MY_GREEN_CREDITS_BUTTON = "View My Green Credits Button"

    const val LABEL_CHANGE_BUTTON = "Change Button"

    // push notification

    const val LABEL_NOTIFY_ME_BUTTON = "Notify Me Button"

    // tnc
    const val LABEL_ACCEPT_BUTTON = "Accept Button"
    const val LABEL_CANCEL_DO_NOT_REMIND_ME_AGAIN = "Cancel - Do not remind me again Button"
    // Matches LABEL_POST_PAYMENT_DIALOG_CONTINUE_DO_NOT_REMIND_BUTTON character for character. It
    // differs from the cancel variant above only in its first word.
    const val LABEL_CONTINUE_DO_NOT_REMIND_ME_AGAIN = "Continue - Do not remind me again Button"

    // Has no " Button" suffix, unlike LABEL_TNC_BUTTON below, which adds one to the same phrase.
    const val LABEL_TNC_APPLY = "Terms and Conditions apply"
    const val LABEL_TNC_BUTTON = "Terms and Conditions apply Button"
    // Lowercase "terms" makes this a different string from LABEL_TERMS_AND_CONDITION_BUTTON,
    // because String equality and hash lookups are case-sensitive.
    const val LABEL_TERMS_BUTTON = "terms and conditions Button"

    // application
    const val LABEL_APPLICATION_BUTTON = "Application Button"
    const val LABEL_APPLY_NOW = "Apply Now Button"

    //payment
    const val LABEL_PAYMENT_BUTTON = "Payment Button"
    const val LABEL_PAYMENT_METHOD_BUTTON = "Payment Method Button"
    // The "$" stays literal only because a space follows it. Kotlin starts a string template when
    // "$" is followed by an identifier or a brace, so editing this to "UNI$Button" would try to
    // read a variable instead.
    const val LABEL_PAY_WITH_UNI_BUTTON = "Pay with UNI$ Button"
    const val LABEL_PAY_NOW_QR_BUTTON = "PayNow QR Button"
    const val LABEL_BUTTON_PAY_NOW = "Pay Now Button"
    const val LABEL_CREDIT_DEBIT_CARD_BUTTON = "Credit/Debit Card Button"
    // Equal to LABEL_CONTINUE_BUTTON.
    const val LABEL_POST_PAYMENT_DIALOG_CONTINUE_BUTTON = "Continue Button"
    const val LABEL_POST_PAYMENT_DIALOG_CONTINUE_DO_NOT_REMIND_BUTTON = "Continue - Do not remind me again Button"

    //PayNow
    const val LABEL_PAYNOW_REGENERATE_BUTTON = "Regenerate Button"
    const val LABEL_PAYNOW_MORE_HELP_BUTTON = "Click here for more Help Button"

    // mylocation
    const val LABEL_MY_LOC_BUTTON : String  = "My Location Button"

    //green goals
    const val LABEL_GREEN_GOALS_NEXT  = " - Next"
    const val LABEL_GREEN_GOALS_PREV  = " - Prev"

    const val LABEL_CONTACT_US_BUTTON = "Contact Us Button"

    // Ends in " Icon" rather than " Button", like LABEL_INFO_ICON and the generic LABEL_ICON.
    const val LABEL_CHART_INFO_ICON = "Chart Info Icon"
    // Has no control suffix, so it reads as a selection value rather than a control name.
    const val LABEL_THIS_YEAR = "This Year"

    const val LABEL_VISIT_WEBPAGE = "Visit Webpage Button"

    //User Interest
    const val LABEL_SINGAPORE_BUTTON = "Singapore Button"
    // "Next Button" is also the value of LABEL_NEXT_TUTORIAL_BUTTON, LABEL_EDIT_EMAIL_NEXT_BUTTON
    // and LABEL_UND_SELECT_NEXT_BUTTON.
    const val LABEL_NEXT_BUTTON = "Next Button"

    // add payment

    const val LABEL_ADD_CREDIT_DEBIT_CARD_BUTTON = "Add Credit / Debit Card Button"

    //submit meter reading
    const val LABEL_SELECT_PHOTO_BUTTON = "Select Photo Button"
    // Capital "O" in "On" separates this from LABEL_TOGGLE_FLASH and
    // LABEL_METER_TURN_ON_FLASH_BUTTON, which both read "Turn on Flash Button".
    const val LABEL_TURN_ON_FLASH = "Turn On Flash Button"
    const val LABEL_SUBMIT_METER_READING_ON_BEHALF_BUTTON = "Submit Meter Reading on Behalf Button"
    const val LABEL_SUBMIT_METER_SET_CALENDER_REMINDER_BUTTON = "Set Calendar Reminder Button"
    const val LABEL_SUBMIT_METER_VIEW_ELECTRICITY_BUTTON = "View Electricity Meter Readings Button"
    const val LABEL_SUBMIT_METER_TO_RETAILER_BUTTON = "Submit To Switch Retailer Button"

    // add member

    const val LABEL_ADD_MEMBER_BUTTON = "Add Member Button"
    const val LABEL_ADD_MEMBER_FULL_ACCESS_BUTTON = "Full Access - Agree Button"
    const val LABEL_ADD_MEMBER_LIMITED_ACCESS_BUTTON = "Limited Access - Agree Button"
    const val LABEL_ADD_MEMBER_MANAGE_ACCESS_BUTTON = "Manage Access Button"

    // tutorial
    const val LABEL_SKIP_TUTORIAL_BUTTON = "Skip Button"
    const val LABEL_NEXT_TUTORIAL_BUTTON = "Next Button"
    // Uses a CLICK_ prefix instead of LABEL_, but it holds the same kind of text as the LABEL_
    // constants.
    const val CLICK_LABEL_SEE_TUTORIAL  = "See Tutorial Button"

    // meterReadingbuttons
    const val LABEL_SCAN_METER_BUTTON = "Scan Meter Button"
    const val  LABEL_SUBMIT_METER_READING_BUTTON ="Submit Meter Reading Button"
    const val LABEL_MORE_AMI_METER = "Read more about smart meter (AMI) Button"

    // Restaurant
    const val LABEL_ON_BUTTON  =  "On Button";
    const val LABEL_OFF_BUTTON  =  "Off Button";

    // Green Marketplace
    const val LABEL_GREEN_MARKETPLACE_EXPAND_HOWTO_APPLY = "Expand How to apply Button"
    const val LABEL_GREEN_MARKETPLACE_MINIMISE_HOWTO_APPLY = "Minimise How to apply Button"
    const val LABEL_GREEN_MARKETPLACE_EXPAND_BENEFITS = "Expand Benefits Button"
    const val LABEL_GREEN_MARKETPLACE_MINIMISE_BENEFITS = "Minimise Benefits Button"
    const val LABEL_GREEN_MARKETPLACE_MERCHANT_FAQ = "Visit official website for more details Button"

    // new button labels

//    Home -
    const val LABEL_HOME_UTILITIES_SERVICES_BUTTON = "Utilities Services Button"
    const val LABEL_UTILITIES_BUTTON = "Utilities Button"
    const val LABEL_BILL_SERVICES_BUTTON = "Bill Services Button"

    //Login
    const val LABEL_FORGOT_PASSWORD = "Forgot Password"
    const val LABEL_FORGOT_EMAIL = "Forgot Email"
    const val LABEL_LOGIN_BUTTON = "Login Button"
    const val LABEL_LOGOUT_BUTTON = "Logout Button"
    const val LABEL_INCREASE_TEMPERATURE_BUTTON = "Increase Temperature Button"
    const val LABEL_DECREASE_TEMPERATURE_BUTTON = "Decrease Temperature Button"

    const val LABEL_LOGIN_SIGNUP_BUTTON = "Login/Signup Button"
    const val LABEL_LINK_ACCOUNT_BUTTON = "Link Account Button"

    const val LABEL_STORIES_BUTTON = "Stories Button"
    const val LABEL_MESSAGES_BUTTON = "Messages Button"
    const val LABEL_TASKS_BUTTON = "Tasks Button"
    const val LABEL_VIDEOS_BUTTON = "Videos Button"
    const val LABEL_LETTERS_BUTTON = "Letters Button"
    //Quiz
    const val LABEL_QUIZ_RESULT_TRY_AGAIN_BUTTON = "Try Again Button"
    // The event name is fixed in the text, so a different giveaway needs a new constant rather
    // than a template argument.
    const val LABEL_QUIZ_RESULT_BACK_TO_CHRISTMAS_GIVEAWAY_BUTTON = "Back to Christmas Giveaway Button"
    const val LABEL_QUIZ_RESULT_SHARE_THE_JOY_BUTTON = "Share the Joy! Button"

    //Rec Project
    const val LABEL_REC_LEARN_MORE_ABOUT_PROJECT_BUTTON = "Learn More About This Project Button"

    // Bills

    const val LABEL_ACCEPT_TNC = "Accept Terms and Conditions Button"
    const val LABEL_LINK_UTILITIES_BUTTON = "Link Utilities Button"
    const val LABEL_SELECT_PREMISE_BUTTON = "Select Premise Button"
    const val LABEL_SELECT_PREMISE_MY_UTILITIES_BUTTON = "Select Premise - My Utilities Button"
    const val LABEL_SELECT_PREMISE_OTHERS_BUTTON = "Select Premise - Others Button"
    const val LABEL_SELECT_PREMISE_SHARED_BUTTON = "Select Premise - Shared With Me Button"
    const val LABEL_UTILITY_CANCEL_INVITE_BUTTON = "Cancel Invite Button"
    const val LABEL_UTILITY_LEAVE_BUTTON = "Leave Button"

    // Utility types
    const val LABEL_ELECTRICITY = "Electricity"
    const val LABEL_WATER = "Water"
    const val LABEL_GAS = "Gas"
    const val LABEL_COOLING = "Cooling"


    //Green Goal Button
    const val LABEL_EXPLORE_GREEN_GOALS = "Explore Green Goals Button"

    //Help
    const val  LABEL_FAQ = "FAQ Button"
    // Same text as LABEL_HELP_BUTTON in the app review group.
    const val LABEL_HELP= "Help Button"

    //Feed Back
    const val LABEL_SMILEY_POSITIVE = "Smiley Button - Positive"
    const val LABEL_SMILEY_NEUTRAL = "Smiley Button - Neutral"
    const val LABEL_SMILEY_NEGATIVE = "Smiley Button - Negative"

    //GreenCredit
    const val LABEL_MY_GREEN_CREDIT_BUTTON = "My Green Credit Button"
    const val LABEL_USAGE_BUTTON = "Usage Button"
    // Has no " Button" suffix, and the words differ from the constant name.
    const val LABEL_LEAVES_MORE_TO_READ_LEVEL_BUTTON = "Leaves more to reach level"
    // Without the suffix this differs from LABEL_CLAIM_MY_LEAVES_BUTTON, which is "Claim My Leaves
    // Button".
    const val LABEL_CLAIM_REWARD = "Claim My Leaves"
    const val LABEL_CHECK_REWARDS = "Check Rewards Button"
    const val LABEL_VIEW_YOUR_REWARDS_BUTTON ="View your Rewards Button"
    const val LABEL_CHECK_PLEDGE = "Check My Pledge Button"
    const val LABEL_TAKE_PLEDGE = "Take The Pledge Button"
    const val LABEL_PARTICIPATE_PLEDGE = "Participate Button"
    const val LABEL_CHECK_QUOTA  = "Check Quota Button"
    const val LABEL_GREENUP_REDEEM_VOUCHER_BUTTON  = "Redeem Voucher Button"
    const val LABEL_VIEW_MORE_REWARDS_BUTTON  = "View More Rewards Button"
    const val LABEL_LOGIN_TO_VIEW_YOUR_REWARDS_BUTTON ="Login to View Rewards Button"
    const val LABEL_TRANSACTION_HISTORY_BUTTON = "Transaction History Button"
    const val LABEL_PROMOTION = "Promotion Button"
    const val LABEL_PROMOCODE_COPY = "Copy Button"
    // Differs from the next constant only by "and" versus "&". Both differ from LABEL_TERMS_BUTTON
    // by letter case.
    const val LABEL_TERMS_AND_CONDITION_BUTTON = "Terms and Conditions Button"
    const val LABEL_TERMS_AND_CONDITIONS_BUTTON = "Terms & Conditions Button"
    const val LABEL_LEARN_MORE_BUTTON = "Learn More Button"
    // Differs from LABEL_LEARN_MORE_ABOUT_PLEDGE_CHALLENGE only in the capital letters of "More
    // About", so a case-sensitive comparison treats them as two labels.
    const val LABEL_LEARN_MORE_PLEDGE = "Learn more about Pledge Challenge Button"
    const val LABEL_LEARN_MORE_ABOUT_PLEDGE_CHALLENGE = "Learn More About Pledge Challenge Button"
    // Scan outcome words with no control suffix.
    const val LABEL_ACCURATE_SCAN = "Accurate Scan"
    const val LABEL_INACCURATE_SCAN = "Inaccurate Scan"

    //bills
    const val LABEL_OK  = "Ok Button"
    // The %d placeholder accepts only integral arguments. String.format(LABEL_PAYMENT_PARTIAL,
    // 120) gives "Partial Payment - Bill Amount 120". Passing a Double such as 120.5, or a String,
    // throws IllegalFormatConversionException, so a decimal amount must be converted first or
    // formatted another way.
    const val LABEL_PAYMENT_PARTIAL = "Partial Payment - Bill Amount %d"
    // Generic outcome words with no control suffix, which can be paired with any action label.
    const val LABEL_RESULT_SUCCESS = "Success"
    const val LABEL_RESULT_FAILURE = "Failure"
    const val LABEL_PAYMENT_ACCEPTED = "Payment Accepted"
    const val LABEL_PAYMENT_DIRECT = "Direct Payment"
    const val LABEL_VIEW_TRANSACTION_DETAILS = "View Transaction Details"
    const val LABEL_PAYMENT_FAILED = "Payment Failed"
    const val LABEL_PAYMENT_PENDING = "Payment Pending"
    // Puts the qualifier after "Button". The "Do not remind me again" labels for tnc and payment
    // put it before.
    const val LABEL_RECURRING_DONT_REMIND = "Close Button - Do not remind me again"

    const val LABEL_VIEW_FAVOURITES_BUTTON = "View Favourites Button"

    // recurring bills
    const val LABEL_EXIT_BUTTON  = "Exit Button"
    const val LABEL_VIEW_CHALLENGE_BUTTON  = "View Challenge Button"
    const val LABEL_CHALLENGE_OPEN_WEBVIEW_BUTTON = "Open Webview Button"
    // Lowercase, unlike the capitalised outcome words LABEL_RESULT_SUCCESS and
    // LABEL_RESULT_FAILURE.
    const val LABEL_CHALLENGE_COMPLETED = "completed"
    // A third "%s Button" template with the same Formatter behaviour as LABEL_EXPLORE_BUTTON.
    const val LABEL_CHALLENGE_BUTTON = "%s Button"
    const val LABEL_CHALLENGE_GAME_BUTTON = "Go To Game Button"

    const val LABEL_SHOW_ALL_BUTTON = "Show All Button"
    const val LABEL_SIGN_UP_FOR_ACCOUNT = "Sign Up For Account"
    const val  LABEL_SIGN_UP_BUTTON= "Sign In Button"
    // Neither this nor LABEL_FAQS carries the " Button" suffix, and both differ from LABEL_FAQ,
    // which is "FAQ Button".
    const val LABEL_VIEW_FAQS= "View FAQs"
    const val LABEL_FAQS= "FAQs"
    const val LABEL_EMAIL_OTP_BUTTON = "Email OTP Button"
    const val LABEL_FINGERPRINT_BUTTON = "Remove Fingerprint Button"
    const val LABEL_MOBILE_OTP_BUTTON = "Mobile OTP Button"
    const val LABEL_RESEND_OTP_BUTTON = "Resend OTP Button"
    const val LABEL_VERIFY_OTP_BUTTON = "Verify Button"
    const val LABEL_SEND_INVITE_BUTTON = "Send Invite Button"
    const val LABEL_VIEW_PENDING_INVITE_BUTTON = "View Pending Invites Button"
    const val LABEL_INVITE_FRIEND_BUTTON = "Invite a Friend Button"
    const val LABEL_INVITE_BUTTON = "Invite Button"
    const val LABEL_EDIT_DISPLAY_NAME_ITEM_BUTTON = "Update Display Name Button"
    const val LABEL_EDIT_EMAIL_ITEM_BUTTON = "Update Email Address Button"
    const val LABEL_EDIT_EMAIL_NEXT_BUTTON = "Next Button"
    const val LABEL_CHANGE_PASSWORD_BUTTON = "Change Password Button"
    const val LABEL_LINK_UTILITIES_ACCOUNT_BUTTON = "Link Utilities Account Button"
    const val LABEL_OPEN_UTILITIES_ACCOUNT = "Open Utilities Account Button"
    const val LABEL_CLOSE_UTILITIES_ACCOUNT = "Close Utilities Account Button"
    const val LABEL_EDIT_MOBILE_NUMBER_ITEM_BUTTON ="Update Mobile Number Button"
    const val LABEL_EDIT_PROFILE_BUTTON = "Edit Profile Button"
    const val LABEL_BACK_PROFILE_BUTTON = "Back To Profile Button"
    const val LABEL_PROFILE_DISPLAY_BUTTON = "Profile Display Button"
    const val LABEL_PROFILE_MY_QRCODE_BUTTON = "My QR Code Button"
    const val LABEL_PROFILE_SCAN_QRCODE_BUTTON = "Scan QR Code Button"
    const val LABEL_PROFILE_PREMISE_SHARING_ADD_MEMBER_BUTTON = "Premise Sharing: Add Member Button"
    // Same words as the manage premise tab labels, but without the "Select Premise - " prefix used
    // in the Bills group.
    const val LABEL_MANAGE_PREMISE_MY_UTILITIES_BUTTON = "My Utilities Button"
    const val LABEL_MANAGE_PREMISE_SHARED_BUTTON = "Shared With Me Button"
    const val LABEL_ALLOW_ACCESS = "Allow Access Button"
    const val LABEL_CANCEL_REQUEST_BUTTON = "Cancel Request Button"
    const val LABEL_AGREED_PROCEED_BUTTON = "Agreed to Proceed Button"
    const val LABEL_ACTIVATE_SUBSCRIPTION_PLAN = "Activate Subscription Button"
    const val LABEL_SUBSCRIBE_BUTTON = "Subscribe Button"
    const val LABEL_CANCEL_APPOINTMENT_BUTTON = "Cancel Appointment Button"
    const val LABEL_CHANGE_APPOINTMENT = "Change Appointment Button"

    // A full sentence is stored as the label, so any wording change alters the recorded text.
    const val LABEL_TRACK_SIGN_IN_BUTTON = "Sign in to track your household consumption Button"
    const val LABEL_TRACK_LINK_NOW_BUTTON = "Track your household consumption. Link now Button"

    //Feedback
    const val LABEL_INFO_ICON = "Info Icon"

    // Ends with a space after the question mark, so text joined directly after it stays separated.
    // For example, LABEL_WANT_MORE_ENERGY_INSIGHTS + LABEL_LEARN_MORE_BUTTON gives "Want more
    // energy insights? Learn More Button".
    const val LABEL_WANT_MORE_ENERGY_INSIGHTS = "Want more energy insights? "
    const val LABEL_TOGGLE_FLASH = "Turn on Flash Button"

    //Tracker
    const val LABEL_START_CHARGING = "Start Charging Button"
    // Names a slider, not a button, as the end of the start and stop charging pair.
    const val LABEL_STOP_CHARGING_SLIDER = "Stop Charging Slider"

    // AMI
    const val LABEL_NEXT = "Next"
    const val LABEL_PREV = "Prev"

    const val LABEL_EV_CHARGING_BUTTON = "EV Charging Button"

    const val LABEL_HOME_CHARGING_EV_BUTTON = "Charging Points Button"
    const val LABEL_HOME_CO2_BUTTON = "Carbon Footprint Button"
    const val LABEL_HOME_GREEN_GOALS_BUTTON = "Green Goals Button"
    const val LABEL_HOME_MORE_BUTTON = "More Button"

    // Charging Credit Works
    const val LABEL_CHARGING_RATE = "Charging Rate Button"
    const val LABEL_EXCESS_CHARGING_RATE = "Excess Charging Rate Button"
    const val LABEL_CHARGING_CREDIT_WORKS_BUTTON = "Charging Credits Button"

    const val LABEL_CONFIRM = "Confirm Button"

    // FAN UNIT
    const val LABEL_CONNECT = "Connect Button"
    const val LABEL_UNIT_SETTINGS_BUTTON = "Unit Settings Button"
    const val LABEL_UNPAIR_BUTTON = "Unpair Button"
    const val LABEL_SETUP_ANOTHER_FCU = "Setup Another Indoor Cooling Unit Button"
    const val LABEL_FCU_CONTROL_BUTTON = "FCU Control Button"
    const val LABEL_SWITCH_FCU_BUTTON = "Switch FCU Button"
    const val LABEL_AUTO_MODE_BUTTON = "Auto Mode Button"
    const val LABEL_FAN_MODE_BUTTON = "Fan Mode Button"
    const val LABEL_COOL_MODE_BUTTON = "Cool Mode Button"
    const val LABEL_DRY_MODE_BUTTON = "Dry Mode Button"
    const val LABEL_HEAT_MODE_BUTTON = "Heat Mode Button"
    // Each fan unit mode and toggle state has its own fixed constant rather than a template.
    // Adding a mode or state means adding a new pair of On and Off values.
    const val LABEL_SWING_ON_BUTTON = "Swing On Button"
    const val LABEL_POWERFUL_ON_BUTTON = "Powerful On Button"
    const val LABEL_SLEEP_ON_BUTTON = "Sleep On Button"
    const val LABEL_SWING_OFF_BUTTON = "Swing Off Button"
    const val LABEL_POWERFUL_OFF_BUTTON = "Powerful Off Button"
    const val LABEL_SLEEP_OFF_BUTTON = "Sleep Off Button"
    const val LABEL_SILENT_ON_BUTTON = "Silent On Button"
    const val LABEL_SILENT_OFF_BUTTON = "Silent Off Button"
    const val LABEL_REMOVE_UNIT_BUTTON = "Remove this unit Button"

    const val LABEL_ADD_INDOOR_COOLING_UNIT_BUTTON = "Add Indoor Cooling Unit Button"
    const val LABEL_TURN_ON_CAMERA = "Turn On Camera Button"
    const val LABEL_ENTER_SERIAL_NO = "Enter Serial No. Button"
    const val LABEL_PAIR_AGAIN_BUTTON = "Pair Again Button"
    const val LABEL_SETUP_BUTTON = "Set Up Button"

    //Other Network for button
    const val LABEL_OTHER_NETWORK = "Other Network Button"

    // Energy Rewards
    const val LABEL_VIEW_TRANSACTION_MGC_BUTTON = "View Transaction - My Green Credit Button"
    const val LABEL_VIEW_TRANSACTION_UTILITIES_BUTTON = "View Transaction - Utilities Button"
    const val LABEL_VIEW_TRANSACTION_EV_CHARGING_BUTTON = "View Transaction - EV Charging Button"
    const val LABEL_VIEW_TRANSACTION_BUTTON = "View Transaction - MyTengah Button"

    const val LABEL_QUICK_ACCESS_SCAN_BUTTON = "Quick Access Scan Button"

    // Where is the QR code
    const val LABEL_WHERE_LOCATE_QR_CODE = "Where to locate the QR Code Button"

    // Energy Rewards Payment
    const val LABEL_UND_TNC_ACCEPT_BUTTON = "Accept and Continue Button"
    const val LABEL_PAYMENT_SELECT_BUTTON = "Payment Select Button"
    // Without " Button", unlike LABEL_PAYMENT_METHOD_BUTTON, so the two are separate labels.
    const val LABEL_PAYMENT_METHOD = "Payment Method"
    const val LABEL_VIEW_ACCOUNT_DETAILS_BUTTON = "View Account Details Button"
    const val LABEL_UND_ACCOUNT_SELECT_BUTTON = "Select Button"
    const val LABEL_UND_INSUFF_BAL_CHANGE_BUTTON = "Change Payment Method Button"
    const val LABEL_UND_SELECT_NEXT_BUTTON = "Next Button"
    const val LABEL_UND_REDEEM_BUTTON = "Redeem Button"
    // The same phrase appears with and without the suffix in LABEL_BUTTON_POB below.
    const val LABEL_POB = "Pay on Behalf"
    const val LABEL_BUTTON_POB = "Pay on Behalf Button"
    // Duplicates LABEL_LEARN_MORE_BUTTON.
    const val LABEL_UND_LEARN_MORE_BUTTON = "Learn More Button"

    const val HOW_TO_GET_INVITE_BUTTON = "How Do I Get An Invite Button"
    const val LABEL_ENTER_METER_ID_BUTTON = "Enter Meter ID Button"

    const val LABEL_EV_SCAN_TO_CHARGE_BUTTON ="Scan To Charge Button"
    // Same text as LABEL_DIRECTION_BUTTON.
    const val LABEL_EV_DIRECTION_BUTTON ="Direction Button"
    const val LABEL_CHARGE_MY_EV_NOW_BUTTON ="Charge My EV Now Button"

    const val LABEL_APPLY_BUTTON ="Apply Button"

    const val LABEL_VIEW_PAYMENT_STATUS = "View Payment Status"

    // turn off reminder
    const val LABEL_RENAME_BUTTON = "Rename Button"


    //Email Verification
    const val LABEL_RESEND_VERIFY_EMAIL = "Resend Email Button"
    const val LABEL_RESEND_VERIFICATION_EMAIL_BUTTON = "Resend Verification Email Button"
    const val LABEL_SEND_EMAIL_BUTTON= "Send Verification Email Button"

    //submit meter
    const val LABEL_SUBMIT_METER_EVENT_RESUBMIT = "Resubmit %s Reading Button"
    const val LABEL_SUBMIT_METER_EVENT_SUBMIT = "Submit %s Reading Button"

    //Setup Reminders
    const val LABEL_DO_NOT_SHOW_ME_AGAIN_BUTTON = "Do not show me again Button"

    //GreenUP Challenge Reminders
    const val LABEL_GREENUP_CHALLENGE_REMINDER = "GreenUP Reminders Button"

    //GreenUP
    const val LABEL_DOWNLOAD_BUTTON = "Download Button"
    const val LABEL_GREENUP_EXPLORE_CHALLENGES = "Explore Challenges Button"
    const val LABEL_SEE_GREENUP_CHALLENGES_BUTTON = "See GreenUP Challenges Button "

    // An event-style label with no control suffix.
    const val LABEL_GREENUP_CHALLENGE_NOTIFICATION_OPEN = "Notification Open"
    // The CLICK_ prefix again, and this value has no " Button" suffix while the following three
    // do.
    const val CLICK_LABEL_DOWNLOAD_GREEN_UP_REPORT = "Download Your GreenUP Report"
    const val CLICK_LABEL_GET_STARTED = "Get Started Button"
    const val CLICK_LABEL_LEAF_TIER_REWARDS = "Leaf Tier Rewards Programme Button"
    const val CLICK_LABEL_PLANT_CARD = "Plant Card Button"

    //Camera
    const val LABEL_METER_TURN_ON_FLASH_BUTTON = "Turn on Flash Button"

    //utilities
    const val LABEL_CONNECT_NOW_BUTTON = "Connect Now Button"

    const val LABEL_SHARE_SPREAD_SUSTAINABILITY_BUTTON = "Share and Spread Sustainability Button"

    //Recurring Bills
    const val LABEL_OTHER_DISTRICT_BUTTON ="Other District - "
    const val LABEL_MY_DISTRICT_BUTTON = "My District - "

    //SMD
    const val LABEL_UPDATE_NON_MFA_NUMBER_SUCCESS = "Non-MFA Success"
    const val LABEL_UPDATE_NON_MFA_NUMBER_FAILURE = "Non-MFA Failure"
    const val LABEL_UPDATE_MFA_NUMBER_SUCCESS ="MFA Success"

    //App Review
    const val LABEL_HELP_BUTTON ="Help Button"

    //Clear Search Location
    const val LABEL_CLEAR_SEARCH_LOCATION ="Clear Search Location Button"

    //MyGreenUP
    const val LABEL_RESULT_SELECT_PHOTO_SUCCESS ="Select Photo - Success"
    const val LABEL_RESULT_SELECT_PHOTO_FAILURE ="Select Photo - Failure"
    const val LABEL_RESULT_SCAN_METER_SUCCESS ="Scan Meter - Success"

    //EverydayWonderland
    const val LABEL_ANIMATED_GMP_BUTTON = "Animated GMP Button"
}
