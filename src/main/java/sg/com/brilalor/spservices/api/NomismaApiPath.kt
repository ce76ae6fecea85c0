package sg.com.brilalor.spservices.api

/**
 * GraphQL documents sent as request bodies to the Nomisma endpoint. Each dollar sign is escaped so
 * Kotlin keeps the GraphQL variable name instead of treating it as a string template.
 */
object NomismaApiPath {

    /**
     * Lists every query constant below. It is declared ahead of them yet holds no nulls, because
     * const vals are inlined at compile time. Turning any of them into a plain val would put null
     * here, since object properties initialize in textual order.
     */
    val paths = arrayListOf(
        PLAN_DETAILS_V2,
        CYCLE_PAYMENT_DETAILS_V3,
        SUBSCRIPTIONS_V2,
        SUBSCRIPTIONS_V3,
        CHANGE_CARD_V2,
        CHANGE_CARD_V3,
        CYCLE_PAYMENTS
    )
    /**
     * $status has no "!", so it is optional and may be left out of the variables. The result is
     * aliased to "plan", which becomes the key under data in the response.
     */
    const val PLAN_DETAILS_V2 =
        "query(\$externalId: String!, \$status: PlanStatus) {\n" +
                "  plan: getPlan(externalId: \$externalId, status: \$status) {\n" +
                "    externalId\n" +
                "    name\n" +
                "    description\n" +
                "    type\n" +
                "    owner\n" +
                "    billingCycleType\n" +
                "    billingCycleStartDate\n" +
                "    contractLength\n" +
                "    quota\n" +
                "    quotaUnit\n" +
                "    cycleFee\n" +
                "    cycleFeeInclGstDisplay\n" +
                "    excessFeeRule\n" +
                "    excessFee {\n" +
                "      step\n" +
                "      value\n" +
                "      valueInclGstDisplay\n" +
                "    }\n" +
                "    status\n" +
                "    tncUrl\n" +
                "    business {\n" +
                "      name\n" +
                "    }\n" +
                "  }\n" +
                "}\n"

    /**
     * Shares the operation name, input type and "subscriptions" alias with SUBSCRIPTIONS_V2, so
     * both decode under the same key. This one asks for card and card enrolment details and fewer
     * plan fields.
     */
    const val SUBSCRIPTIONS_V3 =
        "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\n" +
                "subscriptions: getSubscriptions(input: \$input) {\n" +
                "   externalId\n" +
                "   status\n" +
                "   card {\n" +
                "       externalId\n" +
                "       scheme\n" +
                "       lastFourDigits\n" +
                "   }\n" +
                "   cardEnrolments {\n" +
                "       status\n" +
                "   }\n" +
                "   plan {\n" +
                "       externalId\n" +
                "       name\n" +
                "       billingCycleType\n" +
                "       quotaUnit\n" +
                "       excessFeeRule\n" +
                "       excessFee {\n" +
                "           valueInclGstDisplay\n" +
                "       }\n" +
                "       tncUrl\n" +
                "       business {\n" +
                "           name\n" +
                "       }\n" +
                "   }\n" +
                "   currentQuotaInfo {\n" +
                "       quota\n" +
                "       balance\n" +
                "   }\n" +
                "   startDate\n" +
                "   endDate\n" +
                "   nextBillingCycleStartDate\n" +
                "   nextBillingCycleFeeInclGstDisplay\n" +
                "   nextQuotaCycleStartDate\n" +
                "   skipCycleResumeDate\n" +
                "}\n" +
                "}"

    /**
     * $invoiceId is required. The result is aliased to "payment", so it arrives under that key
     * rather than under getCyclePayment.
     */
    const val CYCLE_PAYMENT_DETAILS_V3 =
        "query getCyclePayment(\$invoiceId: String!){\n" +
                "    payment: getCyclePayment(invoiceId: \$invoiceId) {\n" +
                "        invoiceId\n" +
                "        status\n" +
                "        amount\n" +
                "        triggerDate\n" +
                "        billingCycle {\n" +
                "           status\n" +
                "           plan {\n" +
                "               name\n" +
                "               quota\n" +
                "               providerName\n" +
                "               providerAddress\n" +
                "               providerGstNumber\n" +
                "           }\n" +
                "           subscription {\n" +
                "               externalId\n" +
                "           }\n" +
                "       }\n" +
                "       card {\n" +
                "           externalId\n" +
                "           scheme\n" +
                "           lastFourDigits\n" +
                "       }\n" +
                "    }\n" +
                "}"

    /**
     * Returns only the card id, plus userId, the full plan fields, terminationDate and the created
     * and updated timestamps.
     */
    const val SUBSCRIPTIONS_V2 = "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\n" +
            "subscriptions: getSubscriptions(input: \$input) {\n" +
            "   externalId\n" +
            "   cardExternalId\n" +
            "   userId\n" +
            "   status\n" +
            "   plan {\n" +
            "       externalId\n" +
            "       name\n" +
            "       description\n" +
            "       type\n" +
            "       owner\n" +
            "       billingCycleType\n" +
            "       billingCycleStartDate\n" +
            "       contractLength\n" +
            "       quota\n" +
            "       quotaUnit\n" +
            "       cycleFee\n" +
            "       cycleFeeInclGstDisplay\n" +
            "       excessFeeRule\n" +
            "       excessFee {\n" +
            "           step\n" +
            "           value\n" +
            "           valueInclGstDisplay\n" +
            "       }\n" +
            "       status\n" +
            "       tncUrl\n" +
            "       business {\n" +
            "           name\n" +
            "       }\n" +
            "   }\n" +
            "   currentQuotaInfo {\n" +
            "       quota\n" +
            "       balance\n" +
            "   }\n" +
            "   startDate\n" +
            "   endDate\n" +
            "   nextBillingCycleStartDate\n" +
            "   nextBillingCycleFeeInclGstDisplay\n" +
            "   nextQuotaCycleStartDate\n" +
            "   skipCycleResumeDate\n" +
            "   terminationDate\n" +
            "   createdAt\n" +
            "   updatedAt\n" +
            "}\n" +
            "}"

    /**
     * Takes the same variables as CHANGE_CARD_V3 but calls changeCardWithAuth and types the device
     * as DeviceInput. Both select only htmlContent.
     */
    const val CHANGE_CARD_V2 = "mutation changeCardWithAuth" +
            "(\$subscriptionExternalId: String!," +
            " \$cardExternalId: String!," +
            " \$initAuthId: String!," +
            " \$deviceInput: DeviceInput!) {\n" +
            "changeCardWithAuth(subscriptionExternalId: \$subscriptionExternalId," +
            " cardExternalId: \$cardExternalId," +
            " initAuthId: \$initAuthId," +
            " deviceInput: \$deviceInput) {\n" +
            "   htmlContent\n" +
            "}\n" +
            "}"

    /**
     * Calls changeCard and types $deviceInput as Device; otherwise it matches CHANGE_CARD_V2.
     */
    const val CHANGE_CARD_V3 = "mutation changeCard" +
            "(\$subscriptionExternalId: String!," +
            " \$cardExternalId: String!," +
            " \$initAuthId: String!," +
            " \$deviceInput: Device!) {\n" +
            "changeCard(subscriptionExternalId: \$subscriptionExternalId," +
            " cardExternalId: \$cardExternalId," +
            " initAuthId: \$initAuthId," +
            " deviceInput: \$deviceInput) {\n" +
            "   htmlContent\n" +
            "}\n" +
            "}"

    /**
     * $sortPageInput is optional. There is no alias, so the list sits under
     * getCyclePayments.cyclePayments in the response.
     */
    const val CYCLE_PAYMENTS =
        "query getCyclePayments(\$sortPageInput: SortPageInput){\n" +
                "  getCyclePayments(sortPageInput: \$sortPageInput){\n" +
                "    cyclePayments{\n" +
                "        invoiceId\n" +
                "        status\n" +
                "        amount\n" +
                "        createdAt\n" +
                "        billingCycle {\n" +
                "           status\n" +
                "           plan{\n" +
                "               name\n" +
                "           }\n" +
                "        }\n" +
                "    }\n" +
                "}\n" +
                "}"
}
