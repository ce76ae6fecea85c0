/*
 * Whether an account may start a recurring setup, or why not: a pending recurring setup, a pending
 * eGIRO setup, or an active recurring setup. Each value string equals its constant name.
 */
package sg.com.brilalor.spservices.model.payment

enum class RecurringSetupEligibility(val value: String) {
    ELIGIBLE("ELIGIBLE"),
    NOT_ELIGIBLE_PENDING_RECURRING("NOT_ELIGIBLE_PENDING_RECURRING"),
    NOT_ELIGIBLE_PENDING_EGIRO("NOT_ELIGIBLE_PENDING_EGIRO"),
    NOT_ELIGIBLE_ACTIVE_RECURRING("NOT_ELIGIBLE_ACTIVE_RECURRING")
}
