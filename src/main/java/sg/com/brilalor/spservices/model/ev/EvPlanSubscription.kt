/*
 * Describes one plan subscription as Gson decodes it from camelCase JSON keys. It ties together
 * the card, its enrolments, the PlanDetails and the current EvQuotaInfo with a status and
 * lifecycle dates.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin code can build an instance naming only some fields,
 * and any key missing from the JSON leaves null. All dates, such as the billing, quota,
 * skip-resume and termination dates, stay raw strings that callers must parse themselves. The next
 * billing fee is likewise a String rather than a number.
 */
data class EvPlanSubscription(
        @SerializedName("externalId")
        val externalId: String? = null,

        @SerializedName("cardExternalId")
        val cardExternalId: String? = null,

        @SerializedName("cardEnrolments")
        val cardEnrolments: List<CardEnrolments>? = null,

        @SerializedName("card")
        val card: Card? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("plan")
        val plan: PlanDetails? = null,

        @SerializedName("currentQuotaInfo")
        val currentQuotaInfo: EvQuotaInfo? = null,

        @SerializedName("startDate")
        val startDate: String? = null,

        @SerializedName("endDate")
        val endDate: String? = null,

        @SerializedName("nextBillingCycleStartDate")
        val nextBillingCycleStartDate: String? = null,

        @SerializedName("nextBillingCycleFeeInclGstDisplay")
        val nextBillingCycleFeeInclGstDisplay: String? = null,

        @SerializedName("nextQuotaCycleStartDate")
        val nextQuotaCycleStartDate: String? = null,

        @SerializedName("skipCycleResumeDate")
        val skipCycleResumeDate: String? = null,

        @SerializedName("terminationDate")
        val terminationDate: String? = null,

        @SerializedName("createdAt")
        val createdAt: String? = null,

        @SerializedName("updatedAt")
        val updatedAt: String? = null
)
