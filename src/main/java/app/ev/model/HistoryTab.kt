/*
 * Names two history views: subscription details and charge history.
 */
package app.ev.model

enum class HistoryTab {
    SUBSCRIPTION_DETAILS,
    CHARGE_HISTORY;
}
