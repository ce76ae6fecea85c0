/*
 * Gson wrapper for an optional payment object in a response.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class CyclePaymentData(
    @SerializedName("payment")
    val payment: Payment?
)
