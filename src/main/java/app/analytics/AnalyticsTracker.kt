/*
 * Turns app tracking events into analytics log calls and keeps a small profile of the signed-in
 * user between events. onEvent ignores all but type 1001 events carrying a TrackingEvent, then
 * either updates stored profile fields (user, persona, utilities, premise, logout) or builds a
 * parameter map and passes it to EventLogger.logEvent. Each logged map starts from
 * buildCommonParams, which combines the stored profile with the event's own properties. The
 * resolve functions then fill category and label values from the message (the name of the raising
 * screen or view model) and the numeric id property. Profile events must arrive before the events
 * they should describe, because parameters read the fields as they stand at logging time.
 */
package app.analytics

import app.domain.UserSession
import app.events.EventHandler
import app.util.DateTextUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.trace.TraceConfigManager

/**
 * session is read only to choose the fallback for unknown account flags, and traceConfigManager
 * only supplies the installation id added to each logged event.
 */
class AnalyticsTracker(
    val analytics: EventLogger,
    private val traceConfigManager: TraceConfigManager,
    private val session: UserSession
) : EventHandler() {

    /**
     * The last non-empty screen name from a screen_view. It is sent as screen_name on every later
     * event and is not cleared by logout.
     */
    private var screenName: String? = null
    /**
     * Profile fields are set by user_changed, user_persona_changed, utilities_loaded and
     * premise_changed, and logout clears them together. Null means unknown, which makes
     * buildCommonParams fall back to guest-style defaults.
     */
    private var userId: String? = null
    private var userOrigin: String? = null
    private var emailVerified: String? = null
    private var scope: String? = null
    private var bpNum: String? = null
    private var amiUser: String? = null
    private var contestableUser: String? = null
    private var smmuUser: String? = null
    private var retailerNames: String? = null
    private var accountPremises: String? = null
    private var userPersona: String? = null
    private var mytengah: String? = null

    /**
     * Only events of type 1001 whose data is a TrackingEvent are handled. For screen views
     * and clicks, message names the screen or view model that raised the event.
     */
    override fun onEvent(type: Int, message: String?, data: Any?) {
        if (type != 1001) return
        if (data !is TrackingEvent) return
        val eventName = data.eventName

        // Branches are matched on eventName in order. An event name not listed matches nothing, so
        // no field changes and nothing is logged.
        when {
            "user_changed" == eventName && data.properties?.containsKey("user_id") == true -> {
                data.properties?.run {
                    if (containsKey("user_id")) {
                        // Everything after the first pipe is kept: "provider|42" becomes "42",
                        // "a|b|c" becomes "b|c", and a value with no pipe is kept whole.
                        userId = get("user_id")?.run {
                            val index = indexOf("|")
                            if (index >= 0) substring(index + 1) else this
                        }
                        // These three are overwritten with null when absent from the map, unlike
                        // user_id, which the branch condition required.
                        userOrigin = get("user_origin")
                        emailVerified = get("email_verified")
                        scope = get("scope")
                    }
                }
            }
            "user_persona_changed" == eventName -> {
                // The !! requires a property map. A missing user_persona key stores null, which
                // buildCommonParams reports as guest.
                userPersona = data.properties!!.get("user_persona")
            }
            "utilities_loaded" == eventName -> {
                // retailerNames is added as retailer_name only on screen views. accountPremises
                // goes into the common parameters of every logged event.
                retailerNames = data.properties!!.get("retailer_names")
                accountPremises = data.properties!!.get("account_premises")
            }
            "premise_changed" == eventName -> {
                // Each flag is replaced outright, so a key missing from this event resets that
                // flag to null and to its session-based fallback.
                bpNum = data.properties!!.get("bp_num")
                amiUser = data.properties!!.get("ami_user")
                contestableUser = data.properties!!.get("contestable_user")
                smmuUser = data.properties!!.get("smmu_user")
                mytengah = data.properties!!.get("mytengah")
            }
            "logout" == eventName -> {
                // screenName is not cleared here, so events after logout still report the last
                // tracked screen until the next named screen view.
                userId = null
                userOrigin = null
                emailVerified = null
                scope = null
                bpNum = null
                amiUser = null
                contestableUser = null
                smmuUser = null
                retailerNames = null
                accountPremises = null
                userPersona = null
                mytengah = null
            }
            "screen_view" == eventName -> {
                // Conditions are tried top to bottom and the first true one names the screen. The
                // exact-name checks above the tnc test win over it, and any other message
                // containing the lowercase text tnc is named Terms and Conditions before the
                // WebViewActivity and later checks are reached. A MainActivity event without
                // key_screen_view_name falls through to these later checks.
                val viewName = when {
                    "MainActivity" == message && data.properties != null &&
                        !DateTextUtils.isNullOrEmpty(data.properties?.get("key_screen_view_name")) -> data.properties?.get("key_screen_view_name")
                    "CardIOActivity" == message -> "Payment Scan Card Screen"
                    "ChartBilledUsageInfoFragment" == message || "ChartEstimatedUsageInfoFragment" == message -> "About This Chart Screen"
                    "OemFindOutMoreFragment" == message -> "Electricity Market Plan Details Visit Retailer Screen"
                    message!!.contains("tnc") -> "Terms and Conditions Screen"
                    "WebViewActivity" == message && data.properties != null -> {
                        try {
                            // title_id arrives as text and is parsed here. A non-numeric value is
                            // caught and yields an empty name, and a number not listed also yields
                            // an empty name.
                            when (data.properties?.get("title_id")?.toInt()) {
                                R.string.app_title_electricity_market_promotions -> "Electricity Market Promotion Details Screen"
                                R.string.app_title_electricity_market_find_out_more -> "Electricity Find Out More Screen"
                                R.string.app_title_market_purchase_options -> "Electricity Purchase Options Screen"
                                R.string.app_title_switching_electricity_retailers -> "Switching Electricity Retailers Screen"
                                2131891634 -> "Northwind Wholesale Electricity Screen"
                                R.string.app_title_submit_final_meter_reading -> "Submit Final Meter Screen"
                                R.string.app_title_heartware_fund -> "Heartware Fund Screen"
                                else -> ""
                            }
                        } catch (e: NumberFormatException) {
                            ""
                        }
                    }
                    "ChargingPointInfoFragment" == message -> "EV - Charging Point Expand Screen"
                    "ChargingReceiptF" == message -> "EV - Transaction Details Screen"
                    "OemSignUpNotEligibleF" == message -> "Electricity Market Plan Details Not Allowed Screen"
                    "SmileyInfoDialogF" == message && data.properties != null -> data.properties?.get("key_screen_view_name")
                    else -> ""
                }
                // an empty name keeps the previously tracked screen
                if (!viewName.isNullOrEmpty()) {
                    // Set before buildCommonParams, so the event being logged already carries the
                    // new screen_name.
                    screenName = viewName
                    val eventProps = buildCommonParams(data.properties)
                    // A content_category supplied in the properties is kept. It is derived from
                    // the message only when absent.
                    eventProps["content_category"] = eventProps["content_category"]
                        ?: resolveContentCategory(message, eventProps)

                    // Written after the properties merge, so the stored retailer names replace any
                    // retailer_name property sent with the event.
                    retailerNames?.run { eventProps["retailer_name"] = this }

                    analytics.logEvent("infinity_screen_view", eventProps)
                }
            }
            "click" == eventName -> {
                // Values already present in the properties take precedence for event_action and
                // event_category. The defaults only fill gaps.
                val eventProps = buildCommonParams(data.properties)
                val id: Int = parseEventId(data.properties)
                if (DateTextUtils.isNullOrEmpty(eventProps["event_action"])) {
                    eventProps["event_action"] = "Click"
                }
                if (DateTextUtils.isNullOrEmpty(eventProps["event_category"])) {
                    eventProps["event_category"] = resolveEventCategory(message, id)
                }
                // An id of 0 means the properties had no id. Then the label comes only from the
                // properties and is an empty string when none was given.
                if (id != 0) {
                    val label = getEventLabel(eventProps)
                    if (label.isEmpty()) {
                        eventProps["event_label"] = resolveEventLabel(id, message)
                    } else {
                        eventProps["event_label"] = label
                    }
                } else {
                    eventProps["event_label"] = getEventLabel(eventProps)
                }

                analytics.logEvent("infinity_click", eventProps)
            }
            "swipe" == eventName -> {
                // Unlike click, event_action is always forced to Swipe. Without an id, event_label
                // is left as the properties gave it, possibly absent. Swipes are logged under the
                // same event name as clicks.
                val eventProps = buildCommonParams(data.properties)
                val id = parseEventId(data.properties)
                eventProps["event_action"] = "Swipe"

                if (DateTextUtils.isNullOrEmpty(eventProps["event_category"])) {
                    eventProps["event_category"] = resolveEventCategory(message, id)
                }

                if (id != 0) {
                    val label = getEventLabel(eventProps)
                    if (label.isEmpty()) {
                        eventProps["event_label"] = resolveEventLabel(id, message)
                    } else {
                        eventProps["event_label"] = label
                    }
                }

                analytics.logEvent("infinity_click", eventProps)
            }
            "notification_open" == eventName -> {
                val eventProps = buildCommonParams(data.properties)
                eventProps["event_action"] = "Click"
                eventProps["event_category"] = "Notification Open"
                // The !! requires a property map. A missing notification_type sends a null label.
                eventProps["event_label"] = data.properties!!.get("notification_type")

                analytics.logEvent("infinity_notification_open", eventProps)
            }
            "impression" == eventName -> {
                val eventProps = buildCommonParams(data.properties)
                eventProps["event_action"] = "Impressions"
                // A missing category is resolved from the category property, not from the message
                // and id as for clicks.
                eventProps["event_category"] = if (DateTextUtils.isNullOrEmpty(eventProps["event_category"]))
                    resolveCategory(data.properties) else eventProps["event_category"]
                val id = parseEventId(data.properties)
                var label = getEventLabel(eventProps)
                // Unlike click, the label is resolved even when id is 0, so message-only rules
                // such as the CheckoutSummaryFragment one still apply.
                if (DateTextUtils.isNullOrEmpty(label)) {
                    label = resolveEventLabel(id, message)
                }
                eventProps["event_label"] = label

                analytics.logEvent("infinity_impression", eventProps)
            }
            "success" == eventName -> {
                val eventProps = buildCommonParams(data.properties)
                // Always replaces any event_category property with the value mapped from the
                // category property, which is empty when unmapped.
                eventProps["event_category"] = resolveCategory(data.properties)
                eventProps["event_action"] = "Result"
                val label = eventProps["event_label"]
                if (DateTextUtils.isNullOrEmpty(label)) {
                    eventProps["event_label"] = "Success"
                } else {
                    eventProps["event_label"] = label
                }

                analytics.logEvent("infinity_result", eventProps)
            }
            "failure" == eventName -> {
                val eventProps = buildCommonParams(data.properties)
                eventProps["event_category"] = resolveCategory(data.properties)
                eventProps["event_action"] = "Result"
                // The raw message property also stays in eventProps under its own key, because all
                // properties were merged by buildCommonParams.
                val error = if (data.properties?.containsKey("message") == true)
                    data.properties?.get("message") else ""

                val label = eventProps["event_label"]
                if (DateTextUtils.isNullOrEmpty(label)) {
                    eventProps["event_label"] = "Failure"
                } else {
                    eventProps["event_label"] = label
                }
                eventProps["error_message"] = error

                analytics.logEvent("infinity_result", eventProps)
            }
        }
    }

    /**
     * Builds the parameters shared by every logged event from the stored profile, then copies the
     * event's properties over them, so a property with the same key as a common parameter replaces
     * it. Callers set their own keys afterwards, and those override both.
     */
    private fun buildCommonParams(properties: Map<String, String>?): HashMap<String, String?> {
        val commonParams = hashMapOf<String, String?>()
        // installation_id is left out when DateTextUtils.isNullOrEmpty reports the value as
        // missing.
        val name = traceConfigManager.installationId().value()
        if (!DateTextUtils.isNullOrEmpty(name)) {
            commonParams["installation_id"] = name
        }
        // A missing or empty user id is reported as guest.
        commonParams["user_identity"] = if (userId.isNullOrEmpty()) {
            "guest"
        } else {
            userId
        }

        // Only the origin infinity is renamed. Any other non-null origin, even an empty one, is
        // sent as it is.
        commonParams["user_type"] = when (userOrigin) {
            null -> "guest"
            "infinity" -> "iam"
            else -> userOrigin
        }

        // Omitted while unknown. Only the exact text true counts as verified, so values such as
        // TRUE or yes are reported unverified.
        if (emailVerified != null) {
            commonParams["email_verification"] =
                if ("true" == emailVerified) "verified" else "unverified"
        }

        // Reported as linked when the scope text contains me:uportal anywhere in it.
        if (scope != null) {
            commonParams["account_stats"] =
                if (scope!!.contains("me:uportal")) "linked" else "unlinked"
        }

        screenName?.run { commonParams["screen_name"] = this }

        // Account flags without a stored value read No for an active session and guest otherwise.
        // For example, a signed-in user before any premise_changed event has bp_num No, and a
        // signed-out user has guest.
        val guestOrIdentity = if (session.isSessionActive()) "No" else "guest"
        commonParams["bp_num"] = if (bpNum != null) bpNum else guestOrIdentity
        commonParams["ami_user"] = if (amiUser != null) amiUser else guestOrIdentity
        commonParams["contestable_user"] =
            if (contestableUser != null) contestableUser else guestOrIdentity
        commonParams["smmu_user"] = if (smmuUser != null) smmuUser else guestOrIdentity
        commonParams["mytengah"] = if (mytengah != null) mytengah else guestOrIdentity

        accountPremises?.run { commonParams["account_premises"] = this }

        // Unlike the account flags, persona falls back to guest regardless of session state.
        commonParams["user_persona"] = if (userPersona != null) userPersona else "guest"

        properties?.forEach { (key, value) -> commonParams[key] = value }
        return commonParams
    }

    /**
     * Maps the category property to a display category. A missing property map, a missing category
     * or an unknown value gives an empty string.
     */
    private fun resolveCategory(properties: Map<String, String>?): String {
        return properties?.run {
            // For bill_and_payment_pay_now, the presence of payment_amount picks Pay Now over
            // Transaction. For example, a success event with that category and no payment_amount
            // is categorised Bill and Payment - Transaction.
            when (get("category")) {
                "scan_card" -> "Profile - Scan Card"
                "login" -> "Accounts - Login"
                "login_biometric" -> "Accounts - Biometric Login"
                "sign_up" -> "Accounts - Sign Up Form"
                "add_card" -> "Profile - Add Card"
                "forgot_password" -> "Profile - Password Reset"
                "bill_and_payment_pay_now" -> if (get("payment_amount") == null) "Bill and Payment - Transaction" else
                    "Bill and Payment - Pay Now"
                "ev_tnc" -> "EV - Terms And Conditions"
                "ev_scan_qr" -> "EV - Scan QR"
                "ev_serial_num" -> "Enter Serial Number"
                "ev_start_charge" -> "Validate Start Charging"
                "submit_meter_electric" -> "Explore - Submit Electricity Reading"
                "submit_meter_water" -> "Explore - Submit Water Reading"
                "submit_meter_gas" -> "Explore - Submit Gas Reading"
                "chart_electricity" -> "Chart - Electricity"
                "chart_gas" -> "Chart - Gas"
                "chart_water" -> "Chart - Water"
                else -> ""
            }
        } ?: ""
    }

    /**
     * Maps the raising screen name and clicked id to a category by checking message names in order
     * and returning on the first rule that matches. AddCardFragment, LoginFragment and
     * ProfileFragment return for any id. The other id-specific blocks fall through when the id is
     * not listed and end at an empty string, unless a later block for the same message matches.
     */
    private fun resolveEventCategory(message: String?, id: Int): String {
        if ("AddCardFragment" == message) {
            return if (id == R.id.textViewCardNumberScan) "Profile - Scan Card" else
                "Profile - Add Card"
        }

        if ("BillFragment" == message) {
            when (id) {
                R.id.buttonPayNow -> return "Bill and Payment - Pay Now"
                R.id.buttonPlaceholderAction -> return "Bill and Payment - Login"
            }
        }

        if ("CheckoutSummaryFragment" == message) {
            return "Payment Summary"
        }

        if ("LoginFragment" == message) {
            return when (id) {
                R.id.buttonFingerprint -> "Accounts - Biometric Login"
                R.id.textViewForgotPassword -> "Accounts - Forgot Password"
                R.id.textViewForgotEmail -> "Accounts - Forgot Email"
                R.id.buttonSignUp -> "Accounts - Sign Up Account"
                else -> "Accounts - Login"
            }
        }

        if ("ElectricSubmitFragment" == message) {
            return "Explore - Submit Electricity"
        }

        if ("OpenElectricityMarketF" == message) {
            return "Electricity Market - Learn More"
        }

        if ("GasSubmitFragment" == message) {
            return "Explore - Submit Gas"
        }

        if ("WaterMeterSubmitFragment" == message) {
            return "Explore - Submit Water"
        }

        if ("ExploreViewModel" == message) {
            when (id) {
                R.id.btnOpenUtilities -> return "Explore - Open Utilities"
                R.id.btnElecMarket -> return "Explore - Electricity Market"
                R.id.btnCarbonFootprint -> return "Explore - Carbon Footprint"
                R.id.btnGreenUp -> return "Explore - GreenUP"
                R.id.btnChatSupport -> return "Explore - Chat Support"
                R.id.btnHelp -> return "Explore - Help"
                R.id.btnIncident -> return "Explore - Report Incident"
                R.id.btnDonate -> return "Explore - Donation"
                R.id.btnEvCar -> return "Explore - Electric Car"
                R.id.btnPrepaid -> return "Explore - Prepaid"
                R.id.btnCloseUtilities -> return "Explore - Close Utilities"
            }
        }

        if ("ProfileFragment" == message) {
            return when (id) {
                R.id.settingViewNotification -> "Profile - Notification Setting"
                R.id.textViewCancel -> "Profile - Cancel Request"
                R.id.textViewResendVerification -> "Profile - Resend Verification Email"
                else -> "Profile - Logout"
            }
        }

        if ("UpdateEmailSuccessFragment" == message) {
            return "Profile - Pending Email Verification"
        }

        if ("UpdateEmailConfirmFragment" == message) {
            return "Profile - Send Verification Email"
        }

        if ("UpdateProfileFragment" == message) {
            return "Profile - Edit Profile"
        }

        if ("IncidentReportSuccessFragment" == message) {
            return "Explore - Report Incident Thank You"
        }

        if ("MeterReadingFragment" == message) {
            return "Explore - Submit Meter Reminder"
        }

        // CheckoutFragment has a second block further down for buttonPayNow, which is reached
        // because this block returns only for the two listed ids.
        if ("CheckoutFragment" == message) {
            if (id == R.id.containerAddCard) {
                return "Bill and Payment - Choose to Add Card"
            }
            if (id == R.id.containerPaymentMethod) {
                return "Profile - Select Payment Method"
            }
        }

        if ("ConsumptionChartFragment" == message) {
            if (id == R.id.buttonLogin) {
                return "Home - Utilities Account"
            }
            if (id == R.id.imageViewHomeChartInfo) {
                return "Chart - Info"
            }
        }

        if ("SignUpFragment" == message) {
            when (id) {
                R.id.buttonSignUpNext, R.id.textViewTerm, R.id.buttonSignUpCompany -> return "Accounts - Sign Up Form"
            }
        }

        if ("IncidentReportFragment" == message) {
            when (id) {
                R.id.button_location -> return "Explore - Report Incident Use Current Location"
                R.id.button_electricity_hotline, R.id.button_gas_hotline -> return "Explore - Call Emergency Hotline"
                R.id.button_submit_feedback -> return "Explore - Report Incident Submit"
            }
        }

        if ("OnboardingFragment" == message) {
            return "Walkthrough Screen - EV"
        }

        if ("EvTncViewModel" == message) {
            return "EV - Terms And Conditions"
        }

        if ("OemSignUpConfirmationFragment" == message) {
            if (R.id.buttonSubmit == id) {
                return "Electricity Market - Switch Plan Submit"
            }
        }

        if ("OemSignUpSuccessF" == message) {
            when (id) {
                R.id.oemSwitchRetailerUrl -> return "Electricity Market - Switch Plan Success Website"
                R.id.oemSwitchRetailerHotline -> return "Electricity Market - Switch Plan Success Hotline"
                R.id.textViewBack -> return "Electricity Market - Switch Plan Success Back to Electricity Market"
            }
        }

        if ("HomeVideoListFragment" == message) {
            return "Home - Video"
        }

        if ("VideoListFragment" == message) {
            return "Video List"
        }

        if ("EnableNotificationF" == message) {
            if (id == R.id.buttonEnable) {
                return "Profile - Enable Notification"
            }
        }

        // Reached only for CheckoutFragment ids other than the two handled in the earlier
        // CheckoutFragment block.
        if ("CheckoutFragment" == message) {
            if (id == R.id.buttonPayNow) {
                return "Bill and Payment - Pay Now"
            }
        }

        if ("PledgingStatusHelpFragment" == message) {
            if (id == R.id.textViewOptOut) {
                return "Pledge Challenge"
            }
        }
        return ""
    }

    /**
     * Called only for screen views whose name was non-empty and whose properties lacked
     * content_category. Exact message names are checked first, then the tnc substring, then
     * WebViewActivity title ids, and an empty string results when nothing matches.
     */
    private fun resolveContentCategory(message: String?, eventProps: HashMap<String, String?>): String {
        when (message) {
            "ChartBilledUsageInfoFragment" -> return "Home"
            "ChartEstimatedUsageInfoFragment" -> return "Home"
            "OemFindOutMoreFragment" -> return "Electricity Market"
            "ChargingPointInfoFragment", "ChargingEndedF", "ChargingReceiptF" ->
                return "Electric Vehicle"
            "HomeViewModel", "ConsumptionChartFragment" -> return "Home"
            "OemSignUpNotEligibleF" -> return "Electricity Market"
        }

        // A null message does not reach this point, because the name lookup in onEvent evaluates
        // message!! before any branch that could produce a name for a null message.
        if (message!!.contains("tnc")) {
            return "Terms and Conditions"
        }

        if ("WebViewActivity" == message) {
            try {
                // The title id comes from the event properties, which were merged into
                // eventProps. A missing or unmapped title id falls through to the name check
                // below.
                when (eventProps["title_id"]?.toInt()) {
                    R.string.app_title_electricity_market_promotions -> return "Electricity Market"
                    R.string.app_title_electricity_market_find_out_more -> return "Electricity Market"
                    R.string.app_title_market_purchase_options -> return "Electricity Market"
                    R.string.app_title_switching_electricity_retailers -> return "Electricity Market"
                    2131891634 -> return "Electricity Market"
                    R.string.app_title_submit_final_meter_reading -> return "Electricity Market"
                }
            } catch (e: NumberFormatException) {
                // the screen name is not a numeric title id
            }

            // screen_name here is the screenName set just before this call. A WebViewActivity
            // whose title id maps to Heartware Fund Screen has no entry in the list above, so it
            // ends here as Others.
            if ("Heartware Fund Screen" == eventProps["screen_name"]) {
                return "Others"
            }
        }

        if ("SmileyInfoDialogF" == message) {
            return "Smiley"
        }

        return ""
    }

    /**
     * Returns the id property as an Int, or 0 when there is no property map or no id key. Callers
     * treat 0 as no id.
     */
    private fun parseEventId(properties: Map<String, String>?): Int {
        return if (properties != null && properties.containsKey("id")) {
            properties["id"]!!.toInt()
        } else 0
    }

    /**
     * Checks run in order and the first match wins. Most test the id alone, so the same id gets
     * the same label on any screen, while a few also require the message. CheckoutSummaryFragment
     * returns Ok Button for every id, even 0.
     */
    private fun resolveEventLabel(id: Int, message: String?): String {
        if ("AddCardFragment" == message && id == R.id.textViewCardNumberScan) {
            return "Scan Card Button"
        }
        if ("CheckoutSummaryFragment" == message) {
            return "Ok Button"
        }
        if (id == R.id.textViewFilter) {
            return "Customise Button"
        }
        if (id == R.id.buttonSaveCard) {
            return "addcard_add_button"
        }
        // The same id gives two labels: home_logincta_button when raised by
        // ConsumptionChartFragment, and login_login_button from any other message.
        if (id == R.id.buttonLogin) {
            return if ("ConsumptionChartFragment" == message)
                "home_logincta_button" else
                "login_login_button"
        }
        if (id == R.id.buttonFingerprint) {
            return "Touch ID Login Button"
        }
        if (id == R.id.textViewForgotPassword) {
            return "login_forgotpassword_button"
        }
        if (id == R.id.textViewForgotEmail) {
            return "login_forgotemail_button"
        }
        if (id == R.id.nricPassResetSubmit || id == R.id.emailPassResetSubmit) {
            return "Submit Button"
        }
        if (id == R.id.buttonSignUp) {
            return "onSignUpClick"
        }
        // buttonSubmit from a message not listed in this block falls through to the later checks.
        if (id == R.id.buttonSubmit) {
            if ("ElectricSubmitFragment" == message || "GasSubmitFragment" == message || "WaterSubmitFragment" == message ||
                "WaterMeterSubmitFragment" == message) {
                return "metersubmission_submit_button"
            }

            if ("MeterReadingSubmissionF" == message || "OemSignUpConfirmationFragment" == message) {
                return "Submit Button"
            }
            if ("UpdateEmailConfirmFragment" == message) {
                return "Send Verification Email Button"
            }
            if ("UpdateProfileFragment" == message) {
                return "Next Button"
            }
        }
        if (id == R.id.btnDataSaverInfo) {
            return "Read More Button - 50 Tips energy saving"
        }
        if (id == R.id.buttonPayNow) {
            if ("BillFragment" == message) {
                return "Pay Now Button"
            }
            if ("CheckoutFragment" == message) {
                return "Pay Now Button"
            }
        }
        if (id == R.id.buttonPlaceholderAction) {
            return "Login Button"
        }
        if (id == R.id.containerAddCard) {
            return "Add Credit / Debit Card Button"
        }
        if (id == R.id.containerPaymentMethod) {
            return "Payment Select Button"
        }
        if (id == R.id.btnOpenUtilities) {
            return "Open Utilities Button"
        }
        if (id == R.id.btnIncident) {
            return "Report Incident Button"
        }
        if (id == R.id.btnChatSupport) {
            return "Chat Support Button"
        }
        if (id == R.id.btnCloseUtilities) {
            return "Close Utilities Button"
        }
        if (id == R.id.btnHelp) {
            return "Help Button"
        }
        if (id == R.id.btnElecMarket) {
            return "Electricity Market Button"
        }
        if (id == R.id.btnCarbonFootprint) {
            return "Carbon Footprint Button"
        }
        if (id == R.id.btnDonate) {
            return "Donation Button"
        }
        if (id == R.id.btnGreenUp) {
            return "GreenUP Button"
        }
        if (id == R.id.btnEvCar) {
            return "Electric Car Button"
        }
        if (id == R.id.btnPrepaid) {
            return "Prepaid Button"
        }
        if (id == R.id.buttonSignUpNext) {
            return "signup_next_button"
        }
        if (id == R.id.buttonSignUpCompany) {
            return "Sign Up For A Company Account Button"
        }
        if (id == R.id.textViewTerm) {
            return "signup_tnc_link"
        }
        if (id == R.id.button_location) {
            return "reportincident_currentlocation_button"
        }
        if (id == R.id.button_electricity_hotline) {
            return "reportincident_elechotlinenumber_label"
        }
        if (id == R.id.button_gas_hotline) {
            return "reportincident_gashotlinenumber_label"
        }
        if (id == R.id.button_ok) {
            return "reportincidentty_backhome_button"
        }
        if (id == R.id.buttonSetReminder) {
            return "meter_remindme_button"
        }
        if (id == R.id.button_submit_feedback) {
            return "reportincident_submit_button"
        }
        if (id == R.id.textViewEmail) {
            return "Enquires Email Link"
        }
        if (id == R.id.imageViewHomeChartInfo) {
            return "Info Button"
        }
        // textViewBack gets a label only with OemSignUpSuccessF here or UpdateEmailSuccessFragment
        // below. From other messages it falls through.
        if (id == R.id.textViewBack && "OemSignUpSuccessF" == message) {
            return "Back to Electricity Market Button"
        }
        if (id == R.id.textViewSeeAll && "HomeVideoListFragment" == message) {
            return "See All"
        }
        if (id == R.id.textViewBack && "UpdateEmailSuccessFragment" == message) {
            return "Back To Profile Button"
        }
        // The chart period buttons are labelled only when raised by UtilityChartFragment.
        if ("UtilityChartFragment" == message) {
            if (id == R.id.buttonMonth) {
                return "This Month"
            }
            if (id == R.id.buttonYear) {
                return "This Year"
            }
            if (id == R.id.buttonDay) {
                return "Today"
            }
        }
        if ("ProfileFragment" == message) {
            if (id == R.id.textViewCancel) {
                return "Cancel Request Button"
            }
            if (id == R.id.textViewResendVerification) {
                return "Resend Verification Email Button"
            }
            if (id == R.id.settingViewNotification) {
                return "Notification Setting Button"
            }
        }
        if ("EnableNotificationF" == message) {
            if (id == R.id.buttonEnable) {
                return "Enable Button"
            }
        }
        if ("ConsumptionChartFragment" == message) {
            if (id == R.id.smileyFaq) {
                return "What Does This Mean Button"
            }
        }
        if ("PledgingStatusHelpFragment" == message) {
            if (id == R.id.textViewOptOut) {
                return "Opt Out From Pledge Challenge Button"
            }
        }
        return ""
    }

    /**
     * Gives an empty string both when event_label is absent and when it is mapped to null, so
     * callers can test the result with isEmpty.
     */
    private fun getEventLabel(eventProps: Map<String, String?>): String {
        return eventProps.getOrElse("event_label") { "" } ?: ""
    }
}
