/*
 * Null-safe receipt checks: a null receipt yields false for payment required, pending deduction
 * status and quota presence.
 */
package sg.com.brilalor.spservices.model.ev

fun ChargingReceipt?.isPaymentRequired(): Boolean = this?.paymentRequired == true

fun ChargingQuotaReceipt?.isPendingStatus(): Boolean = this?.status == "PENDING_DEDUCTION"

fun ChargingReceipt?.isQuotaValid(): Boolean = this?.quota != null
