package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys are camelCase, unlike the snake_case ev models. Every field defaults to null, so an
 * instance can be built empty or partly filled. Dates stay raw strings that callers must parse,
 * and the fee field is display text rather than a number.
 */
data class EvPlanSubscription(
        @JsonFieldName("externalId")
        val externalId: String? = null,

        @JsonFieldName("cardExternalId")
        val cardExternalId: String? = null,

        @JsonFieldName("cardEnrolments")
        val cardEnrolments: List<CardEnrolments>? = null,

        @JsonFieldName("card")
        val card: Card? = null,

        @JsonFieldName("status")
        val status: String? = null,

        @JsonFieldName("plan")
        val plan: PlanDetails? = null,

        @JsonFieldName("currentQuotaInfo")
        val currentQuotaInfo: EvQuotaInfo? = null,

        @JsonFieldName("startDate")
        val startDate: String? = null,

        @JsonFieldName("endDate")
        val endDate: String? = null,

        @JsonFieldName("nextBillingCycleStartDate")
        val nextBillingCycleStartDate: String? = null,

        @JsonFieldName("nextBillingCycleFeeInclGstDisplay")
        val nextBillingCycleFeeInclGstDisplay: String? = null,

        @JsonFieldName("nextQuotaCycleStartDate")
        val nextQuotaCycleStartDate: String? = null,

        @JsonFieldName("skipCycleResumeDate")
        val skipCycleResumeDate: String? = null,

        @JsonFieldName("terminationDate")
        val terminationDate: String? = null,

        @JsonFieldName("createdAt")
        val createdAt: String? = null,

        @JsonFieldName("updatedAt")
        val updatedAt: String? = null
)
