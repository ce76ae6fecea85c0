package app.ev.model

/**
 * The short state of the user's EV subscription shown on the charging-point list: its status
 * (ACTIVE, SUSPENDED, PENDING, SKIPPED, or WHITELISTED for a plan the user may sign up to), the
 * plan's name and theme (its external id), and the quota balance out of the total.
 */
data class SubscriptionDetails(
    val status: String,
    val name: String,
    val theme: String,
    val balance: Double,
    val total: Int,
    val unitSymbol: String,
    val startDate: String,
)
