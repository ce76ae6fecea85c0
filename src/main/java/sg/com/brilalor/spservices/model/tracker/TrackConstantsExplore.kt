/*
 * Names the explore icons by readable labels for tracking. The labels use title case with spaces
 * rather than the snake_case keys used by the other tracker constants.
 */
package sg.com.brilalor.spservices.model.tracker

object  TrackConstantsExplore {
    // Explore icons
    const val EXPLORE_ICON_NAME_METER_READINGS = "Meter Readings"
    const val EXPLORE_ICON_NAME_BILL_SERVICES = "Bill Services"
    /**
     * The PPMS constant carries the label "Prepaid", so the label and the constant name differ.
     */
    const val EXPLORE_ICON_NAME_PPMS = "Prepaid"
    const val EXPLORE_ICON_NAME_UTILITY_APPS = "Utilities Application"
    const val EXPLORE_ICON_NAME_MY_GREEN_CREDITS = "My Green Credits"
    const val EXPLORE_ICON_NAME_CARBON_FOOTPRINT = "Carbon Footprint"
    const val EXPLORE_ICON_NAME_GREEN_MARKETPLACE = "Green Marketplace"
    const val EXPLORE_ICON_NAME_GREEN_UP = "GreenUP"
    const val EXPLORE_ICON_NAME_GREEN_FEED = "Green Feed"
    const val EXPLORE_ICON_NAME_GREEN_GOALS = "Green Goals"
    /**
     * The EV charging icon is labelled "Electric Car", so any match by label must use that exact
     * text.
     */
    const val EXPLORE_ICON_NAME_EV_CHARGING = "Electric Car"
    const val EXPLORE_ICON_NAME_DONATION = "Donation"
    const val EXPLORE_ICON_NAME_UOB_CARD = "UOB Card"
    const val EXPLORE_ICON_NAME_MY_TENGAH = "MyTengah"
}
