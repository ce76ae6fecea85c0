/*
 * Identifies a navigation target; TargetScreenDetails stores one as targetScreen.
 */
package app.model2

enum class EntryPoint {
    MAIN_ACTIVITY,
    CAMPAIGN_LANDING,
    GRAB_CONSENT,
    FLEXIGO_APP
}
