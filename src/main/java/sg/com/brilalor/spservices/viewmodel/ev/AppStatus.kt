package sg.com.brilalor.spservices.viewmodel.ev

/**
 * Availability state of the app.
 */
enum class AppStatus {
    /**
     * Reordering these entries changes their ordinals and the default sort order.
     */
    MAINTENANCE,
    FORCE_UPDATE
}
