package sg.com.brilalor.spservices.domain.model.payment

/**
 * Declaration order fixes ordinals and the entries order, so reordering changes both.
 */
enum class ServiceFilter{
    UTILITIES_MAINTENANCE,
    UTILITIES,
    ARCHIVED_UTILITIES,
    EV,
    ADD_NEW,
    /** Recurring payment not set up yet on the card: tapping leads to its set-up. */
    ONBOARD
}
