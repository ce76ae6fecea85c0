package app.model2

/**
 * Unique identifiers for a [EvLandingEventModel].
 */
enum class LandingEventType {
    /**
     * EvLandingEventModel carries untyped metadata, so its meaning depends on this type.
     */
    SOFT_UPDATE,
    LOCATION_PERMISSION,
    ENABLE_LOCATION,
    ANNOUNCEMENT,
    TUTORIAL,
    LOCATION_DETAILS_DEEPLINK
}
