package sg.com.brilalor.spservices.uistate.payment

/** Why recurring payment can't be set up on a card: which dialog the manage-card screen shows. */
enum class RecurringAddNewAccountErrorType {
    PENDING_EGIRO,
    PENDING_RECURRING,
    NOT_ELIGIBLE,
}
