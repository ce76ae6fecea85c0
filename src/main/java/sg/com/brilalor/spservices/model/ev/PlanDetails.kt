package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any subset may be absent and callers must
 * handle null. Fees stay as strings, so no numeric parsing happens here. cycleFeeInclGst is keyed
 * "cycleFeeInclGstDisplay", unlike its property name. A null quota or contractLength means absent,
 * not zero.
 */
data class PlanDetails(
    /* The type of billing cycle for the subscription. */
    @SerializedName("billingCycleType") val billingCycleType: String? = null,
    /* The plan's recurring, cyclical fee. */
    @SerializedName("cycleFee") val cycleFee: String? = null,
    /* Recurring, cyclical amount to be charged for this plan, including GST. */
    @SerializedName("cycleFeeInclGstDisplay") val cycleFeeInclGst: String? = null,
    /* Extra plan detail. */
    @SerializedName("description") val description: String? = null,
    /* excessFee list */
    @SerializedName("excessFee") val excessFee: List<ExcessFee>? = null,
    /* Business details. */
      @SerializedName("business") val business: Business? = null,
    @SerializedName("externalId") val externalId: String? = null,
    /* The billing start date for the subscription. */
    @SerializedName("billingCycleStartDate") val billingCycleStartDate: String? = null,
    /* plan name */
    @SerializedName("name") val name: String? = null,
    /* plan quota */
    @SerializedName("quota") val quota: Int? = null,
    /* unit of the quota */
    @SerializedName("quotaUnit") val quotaUnit: String? = null,
    /* plan status */
    @SerializedName("status") val status: String? = null,
    /* plan type */
    @SerializedName("type") val type: String? = null,
    /* tnc Url */
    @SerializedName("tncUrl") val tncUrl: String? = null,
    /* Excess Fee Rule*/
    @SerializedName("excessFeeRule") val excessFeeRule: String? = null,
    /*Plan Contract Length*/
    @SerializedName("contractLength") val contractLength: Int? = null
)
