/*
 * Names the eight pending task kinds that PendingTask uses as its taskId.
 */
package app.model2

enum class PendingTaskType {
    VERIFY_EMAIL,
    LINK_UTILITIES,
    SUBMIT_METER_READING,
    OUTSTANDING_PAYMENT,
    OUTSTANDING_POB,
    INVITE_MEMBER,
    REFER_A_FRIEND,
    CLAIM_LEAVES
}
