package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the external id, which itself may be null.
 */
data class CyclePaymentSubscription(
    @b_2("externalId")
    val externalId: String?
)
