/*
 * Turns EV subscription data from the repository's flows into display models and HTML text for the
 * screens that place orders, show plans, list subscriptions and show payment receipts. Each public
 * method maps one repository flow. On success it builds a model from the first usable item in the
 * response. On error it passes the repository's error on unchanged. Display text comes from the
 * injected formatter, its string resolver and its feature toggles. Date, balance and billing-cycle
 * rules live in private helpers and constants that all the mappers share.
 */
package ev

import ev.receipt.EvTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ev.model.CyclePaymentGstInfo
import app.ev.model.EvCreditCardInfo
import app.ev.model.EvCreditCardInfo.CardScheme
import app.ev.model.EvPlanDetails
import app.ev.model.SubscriptionDetails
import app.ev.model.SubscriptionDetailsInfo
import app.ev.model.SubscriptionPaymentReceipt
import app.repository.EvRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.EvSubscriptionsRequest
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV2
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV3
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import app.util.DateTextUtils
import app.util.parseAndFormatCurrency

/**
 * Implements the order use case on top of the repository. It holds no mutable state of its own:
 * each call returns a new cold flow, and the repository decides when and how often values arrive.
 * The featureToggle constructor value is kept but never read here; the business-name check goes
 * through mapper.featureToggleManager instead.
 */
internal class EvSubscriptionManagerImpl(
    private val apiService: EvRepository,
    private val mapper: EvTextFormatter,
    private val featureToggle: FeatureToggleManager,
) : EvSubsOrderUseCase {

    /**
     * Status filter used by fetchSubscriptions. It leaves out PENDING, so a subscription that is
     * only pending is not returned to that screen.
     */
    private val subscriptionDetailsRequest =
        EvSubscriptionsRequest("EV", listOf("ACTIVE", "SUSPENDED", "SKIPPED"))
    /**
     * Broader filter used by fetchStatus. It adds PENDING, so a pending subscription still
     * produces a status for the caller.
     */
    private val getAllSubscriptionDetailsRequest =
        EvSubscriptionsRequest("EV", listOf("ACTIVE", "SUSPENDED", "PENDING", "SKIPPED"))

    /**
     * Sends a V3 order and turns the response into order HTML. A successful call whose HTML cannot
     * be built still ends as an Error, so callers only ever see Success with usable text.
     */
    override fun submitOrderV3(requestBody: EvSubsOrderRequestV3): Flow<ResourceV2<String>> {
        return apiService.createSubscriptionV3(requestBody).map { resource ->
            when (resource) {
                is ResourceV2.Success -> {
                    // The formatter may return null for the order payload; that case is handled
                    // below rather than passed on as an empty success.
                    val htmlData = mapper.getOrderHtml(resource.data)
                    if (htmlData != null) {
                        ResourceV2.Success(htmlData)
                    } else {
                        // A bare ResourceError carries no server detail; it only marks that the
                        // response could not be rendered.
                        ResourceV2.Error(ResourceError())
                    }
                }

                is ResourceV2.Error -> {
                    ResourceV2.Error(resource.error)
                }
            }
        }
    }

    /**
     * Same mapping as submitOrderV3, but for the V2 request and repository call. Any change to the
     * HTML or error handling needs to be made in both methods.
     */
    override fun submitOrderV2(requestBody: EvSubsOrderRequestV2): Flow<ResourceV2<String>> {
        return apiService.createSubscriptionV2(requestBody).map { resource ->
            when (resource) {
                is ResourceV2.Success -> {
                    val htmlData = mapper.getOrderHtml(resource.data)
                    if (htmlData != null) {
                        ResourceV2.Success(htmlData)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }

                is ResourceV2.Error -> {
                    ResourceV2.Error(resource.error)
                }
            }
        }
    }

    /**
     * Loads one plan with status ACTIVE and maps it to EvPlanDetails. A response without a plan,
     * or a plan whose externalId is null or empty, becomes an Error rather than a Success holding
     * null.
     */
    override fun fetchOrderDetails(planId: String): Flow<ResourceV2<EvPlanDetails>> {
        return apiService.getPlanDetails(planId, "ACTIVE").map { output ->
            when (output) {
                is ResourceV2.Success -> {
                    // Walks the nested response down to the plan. A null at any level yields null
                    // details and so the Error branch below.
                    val details = output.data
                        ?.data?.plan
                        ?.let { data ->
                            if (!data.externalId.isNullOrEmpty()) {
                                // Only the first excess-fee entry is used; an empty or null list
                                // gives null, and the formatter then receives null for both the
                                // entry and its value.
                                val excessFee = data.excessFee?.firstOrNull()
                                val excessFeeValue = excessFee?.valueInclGst
                                val contractMonths = data.contractLength

                                // Missing numbers fall back to zero. For example, a null quota
                                // shows as "0" and a null contractLength becomes 0 in both the
                                // stored value and the months text.
                                EvPlanDetails(
                                    planId = data.externalId.orEmpty(),
                                    planName = data.name.orEmpty(),
                                    planDescription = data.description.orEmpty(),
                                    quota = (data.quota ?: 0).toString(),
                                    unit = data.quotaUnit.orEmpty(),
                                    fees = mapper.getEmptyOrFormatted(data.cycleFeeInclGst),
                                    startDate = DateTextUtils.reformatUtcString(
                                        data.billingCycleStartDate,
                                        SERVER_DATE_FORMAT,
                                        SHOW_DATE_FORMAT
                                    ),
                                    excessFeeMessage = mapper.getExcessFeeText(excessFee, data.excessFeeRule),
                                    excessFee = mapper.getFixedOrExternalFeeText(
                                        excessFeeValue,
                                        data.excessFeeRule
                                    ),
                                    tncUrl = data.tncUrl.orEmpty(),
                                    contractLength = contractMonths ?: 0,
                                    contractLengthDisplay = mapper.resolver.getStringFormatted(
                                        R.string.conditions_plan_months,
                                        contractMonths ?: 0
                                    ),
                                    cycleType = data.billingCycleType ?: "",
                                    cycleTypeMessage = when (data.billingCycleType) {
                                        // Maps the server's billing-cycle codes to labels. Any
                                        // code not listed, including null, gives an empty label,
                                        // while cycleType keeps the raw code or "".
                                        MONTHLY -> mapper.resolver.getString(R.string.signup_subscription_type_monthly)
                                        YEARLY -> mapper.resolver.getString(R.string.signup_subscription_type_yearly)
                                        HALF_YEARLY -> mapper.resolver.getString(R.string.signup_subscription_type_half_yearly)
                                        QUARTERLY -> mapper.resolver.getString(R.string.signup_subscription_type_quarterly)
                                        SINGLE -> mapper.resolver.getString(R.string.signup_subscription_type_single)
                                        else -> ""
                                    }
                                ).also { planDetails ->
                                    if (mapper.featureToggleManager.isBusinessNameEnabled()) {
                                        // sponsorMessage is set after construction and only when
                                        // the business-name toggle is on; otherwise it keeps the
                                        // model's default.
                                        planDetails.sponsorMessage = mapper.getFormattedText(
                                            data.business?.name,
                                            R.string.plan_business_name_sponsor
                                        )
                                    }
                                }
                            } else null
                        }
                    // Turns a missing or rejected plan into a generic error so the screen never
                    // receives a Success without details.
                    if (details != null) {
                        ResourceV2.Success(details)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }

                is ResourceV2.Error -> {
                    ResourceV2.Error(output.error)
                }
            }
        }
    }

    /**
     * Reads the eligible plans and exposes the first one as a WHITELISTED card. Unlike
     * fetchOrderDetails, an unusable or missing plan still gives Success, with null data.
     */
    override fun fetchCards(): Flow<ResourceV2<SubscriptionDetails>> =
        apiService.getEligiblePlans().map {
            when (it) {
                is ResourceV2.Success -> {
                    // The plan ID is trimmed before the check, so an ID made only of spaces counts
                    // as missing. A kept plan gets zeroed balance, total and empty unit and date,
                    // since an eligible plan has no usage yet.
                    ResourceV2.Success(
                        it.data?.firstOrNull()?.let { data ->
                            if (!data.planExternalId?.trim().isNullOrEmpty()) SubscriptionDetails(
                                status = WHITELISTED,
                                name = data.planName.orEmpty(),
                                theme = data.planExternalId.orEmpty(),
                                balance = 0.0,
                                total = 0,
                                unitSymbol = "",
                                startDate = "",
                            ) else null
                        }
                    )
                }

                is ResourceV2.Error -> {
                    ResourceV2.Error(it.error)
                }
            }
        }


    /**
     * Fetches subscriptions with the narrower status filter and the GraphQL query text from
     * getEvSubscriptionsRequest. It maps only the first subscription into SubscriptionDetailsInfo.
     * A missing or blank status gives Success with null data.
     */
    override fun fetchSubscriptions(): Flow<ResourceV2<SubscriptionDetailsInfo>> =
        apiService.getSubscriptions(subscriptionDetailsRequest, getEvSubscriptionsRequest())
            .map {
                when (it) {
                    is ResourceV2.Success -> {

                        // Only the first subscription in the list is shown. Inside run, bare names
                        // such as status, plan and card refer to fields of that subscription.
                        ResourceV2.Success(it.data?.data?.subscriptions?.firstOrNull()
                            ?.run {
                                // A blank status is treated as no subscription at all; the result
                                // is a Success holding null, not an Error.
                                if (status?.trim().isNullOrEmpty()) {
                                    null
                                } else {
                                    SubscriptionDetailsInfo(
                                        title = plan?.name.orEmpty(),
                                        quota = currentQuotaInfo?.quota ?: 0,
                                        balance = currentQuotaInfo?.balance ?: 0.0,
                                        displayBalance = DateTextUtils.formatDecimal(currentQuotaInfo?.balance ?: 0.0),
                                        startDate = startDate.orEmpty(),
                                        resetInfo = getStartDateMessage(
                                            startDate,
                                            skipCycleResumeDate,
                                            nextQuotaCycleStartDate,
                                            endDate,
                                            currentQuotaInfo?.balance ?: 0.0
                                        ),
                                        planStartDate = DateTextUtils.reformatUtcString(
                                            startDate,
                                            SERVER_DATE_FORMAT,
                                            SHOW_DATE_FORMAT
                                        ),
                                        planEndDate = DateTextUtils.reformatUtcString(
                                            endDate,
                                            SERVER_DATE_FORMAT,
                                            SHOW_DATE_FORMAT
                                        ),
                                        cardExtId = cardExternalId.orEmpty(),
                                        planExtId = externalId.orEmpty(),
                                        status = status.orEmpty(),
                                        unit = plan?.quotaUnit.orEmpty(),
                                        excessFeeDesc = mapper.getExcessFeeText(
                                            plan?.excessFee?.firstOrNull(),
                                            plan?.excessFeeRule
                                        ),
                                        excessFeeAmount = mapper.getFixedOrExternalFeeText(
                                            plan?.excessFee?.firstOrNull()?.valueInclGst,
                                            plan?.excessFeeRule
                                        ),
                                        planCycleMonthlyCost = mapper.getEmptyOrFormatted(
                                            nextBillingCycleFeeInclGstDisplay
                                        ),
                                        isChangeCardAllowed = !mapper.isCardEnrolmentPending(this) && plan?.billingCycleType != SINGLE,
                                        isCardEnrolmentPending = mapper.isCardEnrolmentPending(this),
                                        card = if (card != null) {
                                            // The card scheme is matched on the enum label; a null
                                            // or unknown scheme falls back to CardScheme.OTHERS
                                            // instead of failing. Card enrolment being pending
                                            // blocks card changes, and a SINGLE billing plan never
                                            // allows them either.
                                            EvCreditCardInfo(
                                                maskedNumber = card?.lastFourDigits.orEmpty(),
                                                scheme = CardScheme.values()
                                                    .firstOrNull { it.label == card?.scheme }
                                                    ?: CardScheme.OTHERS,
                                                externalId = card?.externalId.orEmpty()
                                            )
                                        } else {
                                            null
                                        },
                                    ).also { details ->
                                        // A shown sponsor name leaves the billing cycle texts at their defaults.
                                        if (mapper.featureToggleManager.isBusinessNameEnabled() && !plan?.business?.name.isNullOrEmpty()) {
                                            // This branch runs only when the toggle is on and the
                                            // plan has a non-empty business name; a null or empty
                                            // name sends control to the billing-cycle branch
                                            // instead.
                                            details.sponsorName = mapper.getFormattedText(
                                                plan?.business?.name,
                                                R.string.business_name_sponsor
                                            )
                                        } else {
                                            // The billing message depends on whether the plan has
                                            // started yet; see getBillingCycleMessage for the
                                            // cases that give an empty string.
                                            details.billingCycleMessage = getBillingCycleMessage(
                                                plan?.billingCycleType,
                                                startDate,
                                                nextBillingCycleStartDate
                                            )
                                            // Unlike the plan details mapping, SINGLE has no entry
                                            // here, so a single-payment plan falls to else and
                                            // shows an empty frequency.
                                            details.billingCycleFrequency = when (plan?.billingCycleType) {
                                                MONTHLY -> mapper.resolver.getString(R.string.signup_subscription_type_monthly)
                                                HALF_YEARLY -> mapper.resolver.getString(R.string.signup_subscription_type_half_yearly)
                                                YEARLY -> mapper.resolver.getString(R.string.signup_subscription_type_yearly)
                                                QUARTERLY -> mapper.resolver.getString(R.string.signup_subscription_type_quarterly)
                                                else -> ""
                                            }
                                        }
                                    }
                                }
                            })
                    }

                    is ResourceV2.Error -> {
                        ResourceV2.Error(it.error)
                    }
                }
            }

    /**
     * Uses the broader status filter, including PENDING, and needs no query text. It maps the
     * first subscription into the lighter SubscriptionDetails model. A blank status gives Success
     * with null data.
     */
    override fun fetchStatus(): Flow<ResourceV2<SubscriptionDetails>> =
        apiService.getSubscriptionsAll(getAllSubscriptionDetailsRequest).map {
            when (it) {
                is ResourceV2.Success -> {
                    // theme takes the plan's externalId here, which matches fetchCards, where
                    // theme is also the plan external ID.
                    ResourceV2.Success(it.data?.data?.subscriptions?.firstOrNull()?.run {
                        if (status?.trim().isNullOrEmpty()) {
                            null
                        } else {
                            SubscriptionDetails(
                                status = status.orEmpty(),
                                name = plan?.name.orEmpty(),
                                theme = plan?.externalId.orEmpty(),
                                balance = currentQuotaInfo?.balance ?: 0.0,
                                total = currentQuotaInfo?.quota ?: 0,
                                unitSymbol = plan?.quotaUnit.orEmpty(),
                                startDate = startDate.orEmpty(),
                            )
                        }
                    })
                }

                is ResourceV2.Error -> {
                    ResourceV2.Error(it.error)
                }
            }
        }

    /**
     * Loads the payment for one invoice and builds the receipt. A payment whose amount is null or
     * blank gives Success with null data. A cycle with status SKIPPED gives a "does not exist"
     * receipt with no charge details.
     */
    override fun fetchOrderSummary(invoiceId: String): Flow<ResourceV2<SubscriptionPaymentReceipt>> =
        apiService.getSubscriptionCyclePayment(invoiceId).map {
            when (it) {
                is ResourceV2.Success -> {
                    ResourceV2.Success(it.data?.data?.payment
                        ?.run {
                            // isNullOrBlank also rejects an amount of only whitespace, so such a
                            // payment gives no receipt.
                            if (amount.isNullOrBlank()) {
                                null
                            } else {
                                // One flag drives both the GST block and the fields set in also
                                // below, so the two always agree on whether the cycle was skipped.
                                val isSkipped = billingCycle?.status == SKIPPED
                                SubscriptionPaymentReceipt(
                                    amount = amount.parseAndFormatCurrency(),
                                    billingPeriod = DateTextUtils.reformatUtcString(
                                        triggerDate,
                                        SERVER_DATE_FORMAT,
                                        SHOW_DATE_FORMAT_WITH_TIME
                                    ),
                                    billingCycleId = billingCycle?.subscription?.externalId.orEmpty(),
                                    cardExternalId = cardExternalId.orEmpty(),
                                    invoiceId = this.invoiceId.orEmpty(),
                                    planName = billingCycle?.plan?.name.orEmpty(),
                                    gstInfo = if (isSkipped) {
                                        // A skipped cycle gets fixed "does not exist" and "no GST"
                                        // texts; provider details are not read in this case.
                                        CyclePaymentGstInfo(
                                            payRef = mapper.resolver.getString(R.string.payment_summary_does_not_exist),
                                            gstInfo = mapper.resolver.getString(R.string.payment_summary_no_gst)
                                        )
                                    } else {
                                        // Non-skipped cycles get GST info only when the plan has a
                                        // non-blank provider GST number. Otherwise gstInfo is
                                        // null, and so it is when plan itself is null.
                                        billingCycle?.plan?.run {
                                            if (providerGstNumber.isNullOrBlank()) {
                                                null
                                            } else {
                                                CyclePaymentGstInfo(
                                                    payInfo = mapper.resolver.getStringFormatted(
                                                        R.string.payment_summary_plan_description_gst,
                                                        providerName.orEmpty()
                                                    ),
                                                    payRef = mapper.resolver.getString(R.string.payment_summary_does_not_exist),
                                                    gstInfo = mapper.resolver.getStringFormatted(
                                                        R.string.payment_summary_invoice_from,
                                                        providerName.orEmpty(),
                                                        providerAddress.orEmpty(),
                                                        providerGstNumber.orEmpty()
                                                    )
                                                )
                                            }
                                        }
                                    },
                                    paymentStatus = status,
                                    isDoesNotExist = isSkipped,
                                ).also { receipt ->
                                    if (!isSkipped) {
                                        // Title, charging quota and amount warning are set only
                                        // for paid cycles. A skipped receipt keeps the model's
                                        // defaults for quota and warning.
                                        receipt.title = mapper.resolver.getString(R.string.payment_success_title)
                                        receipt.chargingQuota = (billingCycle?.plan?.quota ?: 0).toString()
                                        // The warning compares the raw amount string, not the
                                        // formatted one. For example, "100000.00" parses to
                                        // 100000.0, which is above 99999.0 and gives true; an
                                        // unparsable amount counts as 0.0 and gives false.
                                        receipt.amountCheckWarning = (amount?.toDoubleOrNull() ?: 0.0) > 99999.0
                                    } else {
                                        receipt.title = mapper.resolver.getString(R.string.payment_skipped_title)
                                    }
                                    // The card line is built for both paid and skipped receipts; a
                                    // null card gives empty scheme and digits in the formatted
                                    // text.
                                    receipt.cardNum = mapper.resolver.getStringFormatted(
                                        R.string.payment_card_number,
                                        card?.scheme.orEmpty(),
                                        card?.lastFourDigits.orEmpty(),
                                    )
                                }
                            }
                        }
                    )
                }

                is ResourceV2.Error -> {
                    ResourceV2.Error(it.error)
                }
            }
        }

    /**
     * Picks one quota message by priority. First comes a start date still in the future, then a
     * skipped cycle's resume date, then the next quota cycle start, then the end date. The first
     * rule that matches wins, so a future start hides any skip date.
     */
    private fun getStartDateMessage(
        startDate: String?,
        skipCycleResumeDate: String?,
        nextQuotaCycleStartDate: String?,
        endDate: String?,
        balance: Double
    ): String {
        // A start date that is null or cannot be parsed counts as already started, so this branch
        // is skipped for it.
        return if (isSignupInactive(startDate)) {
            val signupDate = DateTextUtils.reformatUtcString(
                startDate,
                SERVER_DATE_FORMAT,
                SHOW_DATE_FORMAT
            )
            mapper.resolver.getStringFormatted(
                R.string.plan_start_date_is,
                signupDate
            )
        } else if (!skipCycleResumeDate.isNullOrBlank()) {
            // Any non-blank skip resume date takes priority over the next quota cycle, so a
            // skipped cycle always shows its resume date here.
            val skippedDate = DateTextUtils.reformatUtcString(
                skipCycleResumeDate,
                SERVER_DATE_FORMAT,
                SHOW_DATE_FORMAT
            )
            mapper.resolver.getStringFormatted(
                R.string.button_subscription_continue_desc_cycle_skipped,
                skippedDate
            )
        } else if (!nextQuotaCycleStartDate.isNullOrBlank()) {
            val resumeDate = DateTextUtils.reformatUtcString(
                nextQuotaCycleStartDate,
                SERVER_DATE_FORMAT,
                SHOW_DATE_FORMAT
            )
            // The limit is inclusive: a balance of 10.0 uses the low-balance text, while 10.5 uses
            // the normal one.
            if (balance <= LOW_BALANCE_THRESHOLD) {
                mapper.resolver.getStringFormatted(
                    R.string.button_subscription_continue_desc_cycle_ends_less_ten,
                    resumeDate
                )
            } else {
                mapper.resolver.getStringFormatted(
                    R.string.button_subscription_continue_desc_cycle_ends,
                    resumeDate
                )
            }
        } else {
            // Last fallback: the end date. If it formats to blank, the method returns an empty
            // message instead of a template with a blank date.
            val resumeDate = DateTextUtils.reformatUtcString(
                endDate,
                SERVER_DATE_FORMAT,
                SHOW_DATE_FORMAT
            )
            if (resumeDate.isBlank()) {
                ""
            } else
                mapper.resolver.getStringFormatted(
                    R.string.button_subscription_continue_desc,
                    resumeDate
                )
        }
    }

    /**
     * Builds the billing-date text. A plan that has not started yet shows when billing begins, and
     * a started plan shows the next billing date. Anything else, including SINGLE billing, gives
     * an empty string.
     */
    private fun getBillingCycleMessage(
        billingCycleType: String?,
        startDate: String?,
        nextBillingCycleStartDate: String?,
    ): String {
        if (billingCycleType == SINGLE) return ""
        // Computed once so both branches below use the same reading of the current time.
        val isInactive = isSignupInactive(startDate)
        // Inactivity already needs a parsable start date, so the extra blank check only guards the
        // formatting call.
        return if (isInactive && !startDate.isNullOrBlank()) {
            val billingCycleResumeDate = DateTextUtils.reformatUtcString(
                startDate,
                SERVER_DATE_FORMAT,
                SHOW_DATE_FORMAT
            )
            mapper.resolver.getStringFormatted(
                R.string.plan_bill_begin,
                billingCycleResumeDate
            )
        } else if (!isInactive && !nextBillingCycleStartDate.isNullOrBlank()) {
            // For a started plan with a next billing date, this shows that date. A started plan
            // without one falls through to "".
            val resumeDate = DateTextUtils.reformatUtcString(
                nextBillingCycleStartDate,
                SERVER_DATE_FORMAT,
                SHOW_DATE_FORMAT
            )
            mapper.resolver.getStringFormatted(
                R.string.plan_next_bill_cycle,
                resumeDate
            )
        } else {
            ""
        }
    }

    // True while the plan's start date still lies in the future.
    private fun isSignupInactive(startDate: String?): Boolean =
        (DateTextUtils.parseUtcDate(startDate, SERVER_DATE_FORMAT)?.time ?: 0L) > System.currentTimeMillis()

    /**
     * GraphQL query sent with fetchSubscriptions; the ${'$'} templates emit a literal dollar sign,
     * so the text reads $input as the query variable. Fields read in the mapping must be selected
     * here to arrive in the response.
     */
    private fun getEvSubscriptionsRequest(): String =
        """query getSubscriptions(${'$'}input: RetrieveSubscriptionsInput!) {
subscriptions: getSubscriptions(input: ${'$'}input) {
   externalId
   status
   card {
       externalId
       scheme
       lastFourDigits
   }
   cardEnrolments {
       status
   }
   plan {
       externalId
       name
       billingCycleType
       quotaUnit
       excessFeeRule
       excessFee {
           valueInclGstDisplay
       }
       tncUrl
       business {
           name
       }
   }
   currentQuotaInfo {
       quota
       balance
   }
   startDate
   endDate
   nextBillingCycleStartDate
   nextBillingCycleFeeInclGstDisplay
   nextQuotaCycleStartDate
   skipCycleResumeDate
}
}"""

    /**
     * Billing-cycle codes must match the server's strings exactly, since they are compared with
     * ==. Dates are parsed with SERVER_DATE_FORMAT and shown in one of the two display formats.
     */
    companion object {
        /**
         * Used with <=, so a balance equal to this value already counts as low.
         */
        private const val LOW_BALANCE_THRESHOLD = 10
        private const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val SHOW_DATE_FORMAT = "dd MMM yyyy"
        private const val SHOW_DATE_FORMAT_WITH_TIME = "dd MMM yyyy, h:mm a"
        private const val MONTHLY = "MONTHLY_UPON_SIGNUP"
        private const val YEARLY = "ANNUALLY_UPON_SIGNUP"
        private const val HALF_YEARLY = "HALF_ANNUALLY_UPON_SIGNUP"
        private const val QUARTERLY = "QUARTERLY_UPON_SIGNUP"
        private const val SINGLE = "SINGLE_UPON_SIGNUP"
        private const val SKIPPED = "SKIPPED"
        /**
         * Public because callers outside this class compare the status produced by fetchCards
         * against it.
         */
        const val WHITELISTED = "WHITELISTED"
    }
}
