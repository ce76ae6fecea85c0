package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, quota included, so none can be assumed present.
 */
data class CyclePaymentPlan(
    @b_2("name")
    val name: String?,
    @b_2("quota")
    val quota: Int?,
    @b_2("providerName")
    val providerName: String?,
    @b_2("providerAddress")
    val providerAddress: String?,
    @b_2("providerGstNumber")
    val providerGstNumber: String?
)
