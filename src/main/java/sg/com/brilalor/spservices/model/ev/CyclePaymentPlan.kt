/*
 * Gson model of a payment plan: its name, a nullable integer quota, and the provider's name,
 * address and GST number.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class CyclePaymentPlan(
    @SerializedName("name")
    val name: String?,
    @SerializedName("quota")
    val quota: Int?,
    @SerializedName("providerName")
    val providerName: String?,
    @SerializedName("providerAddress")
    val providerAddress: String?,
    @SerializedName("providerGstNumber")
    val providerGstNumber: String?
)
