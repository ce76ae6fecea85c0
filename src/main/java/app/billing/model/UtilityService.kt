/*
 * Lists utility services, each tied to the string resource that supplies its label.
 * UtilityServiceItem wraps one of these constants together with its maintenance and update flags
 * and a click callback. Two separate constants cover mailing address updates, each with its own
 * string, so callers choose between them by constant rather than by label.
 */
package app.billing.model

import androidx.annotation.StringRes
import sg.com.brilalor.spservices.R

enum class UtilityService(
    @StringRes val stringResId: Int,
) {
    CHECK_STATUS(R.string.check_for_an_unplanned_power_outage_subheading),
    ELECTRICITY_MARKET(R.string.everything_about_the_singapore_electricity_retail_market_title),
    OPEN_UTILITIES(R.string.title_opening_utilities_houzz),
    CLOSE_UTILITIES(R.string.title_closing_utilities),
    GRID_CONNECTION(R.string.title_grid_connection),
    RESCHEDULE_APPOINTMENT(R.string.utilities_reschedule_appointment_menu_title),
    PAYMENT_ARRANGEMENT(R.string.menu_payment_arrangement),
    REFUND_REQUEST(R.string.refund_request_menu_title),
    FEE_WAIVER(R.string.bill_options_fee_waiver_title_short),
    GIRO_TERMINATION(R.string.giro_termination_title_short),
    UPDATE_MAILING_ADDRESS(R.string.menu_update_mailing_address),
    UPDATE_MAILING_ADDRESS_V2(R.string.menu_sslv2_update_mailing_address),
    WATER_LEAKAGE_APPEAL(R.string.menu_water_leakage_appeal),
    U_SAVE(R.string.usave_title),
    UTILITIES_SWITCH_BACK(R.string.utilities_switch_back),
    COOLING_PAYMENT(R.string.menu_makecoolingpayment),
    SERVICING(R.string.servicing_menu_title),
    WARRANTY_AND_SERVICING(R.string.avw_menu_title),
    CAR_SHARING(R.string.electric_vehicle_menu_title),
}
