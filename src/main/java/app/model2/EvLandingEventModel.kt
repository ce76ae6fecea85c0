package app.model2

/**
 * @param type Event type
 * @param metadata Any extra data to be processed
 */
data class EvLandingEventModel(
    var type: LandingEventType,
    var metadata: Any?
)
