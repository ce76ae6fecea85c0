/*
 * Banner placement keys, grouped in a source-only annotation so they can mark string values
 * without surviving compilation.
 */
package sg.com.brilalor.spservices.model

@Retention(AnnotationRetention.SOURCE)
annotation class PlacementTypeBanner {
    companion object {
        const val ROTATING_HELLO_BAR = "rotating_hello_bar"
        const val EV_LANDING = "ev_landing"
        const val ANNOUNCEMENT_POPUP = "home_announcement_popup"
        const val EV_LANDING_V2 = "ev_landing_v2"
        const val EV_CHARGING_IN_PROGRESS = "ev_charging_in_progress"
        const val EV_CHARGING_SUMMARY = "ev_charging_summary"
        /**
         * Constant names do not always match their values, so match incoming keys by value rather
         * than by name.
         */
        const val EXPLORE = "infinity_explore_v2"
        const val HOME = "home_primary"
        const val HOME_ANNOUNCEMENT = "infinity_home_maintenance_announcement"
        const val GREEN_UP = "greenuplanding_challenges_header"
    }
}
