package app.selrero

/**
 * Types of driver pricing tier
 */
enum class PricingTier {
    /**
     * Types of driver pricing tier public
     */
    PUBLIC,
    /**
     * Types of driver pricing tier discounted
     */
    DISCOUNTED,
    /**
     * Types of driver pricing tier free
     */
    FREE,
    /**
     * Types of driver pricing tier subscriber
     */
    SUBSCRIBER,
    /**
     * Types of driver pricing tier fleet
     */
    FLEET
}
