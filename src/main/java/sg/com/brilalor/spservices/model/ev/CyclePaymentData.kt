package sg.com.brilalor.spservices.model.ev

import hi.b_2

/**
 * Payment may be null, so callers must handle its absence.
 */
data class CyclePaymentData(
    @b_2("payment")
    val payment: Payment?
)
