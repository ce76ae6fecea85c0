package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Payment may be null, so callers must handle its absence.
 */
data class CyclePaymentData(
    @b_2("payment")
    val payment: Payment?
)
