package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so any subset may be absent and callers must
 * handle null. Fees stay as strings, so no numeric parsing happens here. cycleFeeInclGst is keyed
 * "cycleFeeInclGstDisplay", unlike its property name. A null quota or contractLength means absent,
 * not zero.
 */
data class PlanDetails(
    /* The type of billing cycle for the subscription. */
    @b_2("billingCycleType") val billingCycleType: String? = null,
    /* The plan's recurring, cyclical fee. */
    @b_2("cycleFee") val cycleFee: String? = null,
    /* Recurring, cyclical amount to be charged for this plan, including GST. */
    @b_2("cycleFeeInclGstDisplay") val cycleFeeInclGst: String? = null,
    /* Extra plan detail. */
    @b_2("description") val description: String? = null,
    /* excessFee list */
    @b_2("excessFee") val excessFee: List<ExcessFee>? = null,
    /* Business details. */
      @b_2("business") val business: Business? = null,
    @b_2("externalId") val externalId: String? = null,
    /* The billing start date for the subscription. */
    @b_2("billingCycleStartDate") val billingCycleStartDate: String? = null,
    /* plan name */
    @b_2("name") val name: String? = null,
    /* plan quota */
    @b_2("quota") val quota: Int? = null,
    /* unit of the quota */
    @b_2("quotaUnit") val quotaUnit: String? = null,
    /* plan status */
    @b_2("status") val status: String? = null,
    /* plan type */
    @b_2("type") val type: String? = null,
    /* tnc Url */
    @b_2("tncUrl") val tncUrl: String? = null,
    /* Excess Fee Rule*/
    @b_2("excessFeeRule") val excessFeeRule: String? = null,
    /*Plan Contract Length*/
    @b_2("contractLength") val contractLength: Int? = null
)
