/*
 * Holds GraphQL request documents as compile-time string constants in a companion object, so
 * callers read them as NomismaQueryConstants.NAME without creating an instance. Each document
 * declares its variables with $-prefixed names, written as \$ because Kotlin would otherwise treat
 * $name as string interpolation. Seven of the nine constants are queries and two are mutations.
 * Four of the queries call getSubscriptions with the same RetrieveSubscriptionsInput variable and
 * differ only in the fields they select, so the shape of the response depends on which constant is
 * sent.
 */
package sg.com.brilalor.spservices.api.queries

/**
 * Collection of Nomisma queries.
 */
class NomismaQueryConstants {

    /**
     * Each member is a const val, which must be a value known at compile time. Joining string
     * literals with + still qualifies, so the multi-line layout adds no runtime cost.
     */
    companion object {

        /**
         * Fetches one plan by its required externalId, with status optional because PlanStatus has
         * no !. The alias "plan:" makes the response field "plan" rather than "getPlan". The
         * selection covers fee, quota, billing-cycle and excess-fee step fields, plus the business
         * name.
         */
        const val QUERY_EV_PLAN_DETAILS_V2 = "query(\$externalId: String!, \$status: PlanStatus) {\n" +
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
         * Lists cycle payments, with paging and sorting passed through an optional SortPageInput.
         * Because there is no alias, the result sits under "getCyclePayments". Each payment's
         * billing cycle carries only its status and plan name.
         */
        const val QUERY_CYCLE_PAYMENTS = "query getCyclePayments(\$sortPageInput: SortPageInput){\n" +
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

        /**
         * Fetches a single payment by the required invoiceId under the alias "payment". Compared
         * with the list query, it adds triggerDate, the plan's provider and GST fields, the
         * subscription externalId, and the card's scheme and last four digits, but it drops
         * createdAt.
         */
        const val QUERY_CYCLE_PAYMENT_V3 = "query getCyclePayment(\$invoiceId: String!){\n" +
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
         * Full subscription read whose response field is aliased to "subscriptions". Each
         * subscription includes the same plan selection as QUERY_EV_PLAN_DETAILS_V2, plus the
         * quota balance, the billing, quota, skip and termination dates, and createdAt/updatedAt.
         */
        const val QUERY_SUBSCRIPTIONS_V2 = "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\n" +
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
         * Uses the same operation and variable as QUERY_SUBSCRIPTIONS_V2 but selects only status,
         * which gives the smallest response of the getSubscriptions documents.
         */
        const val QUERY_SUBSCRIPTION_SIGNUP_STATUS = "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\n" +
                "subscriptions: getSubscriptions(input: \$input) {\n" +
                "   status\n" +
                "}\n" +
                "}"

        /**
         * Selects only the status of each card enrolment, nested under cardEnrolments, and
         * requests no top-level subscription fields.
         */
        const val QUERY_SUBSCRIPTION_CHANGE_CARD_STATUS = "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\n" +
                "subscriptions: getSubscriptions(input: \$input) {\n" +
                "   cardEnrolments {\n" +
                "       status\n" +
                "    }\n" +
                "}\n" +
                "}"

        /**
         * Narrower subscription read than V2. It adds the linked card and the enrolment statuses,
         * and it trims the plan to display fields, keeping only valueInclGstDisplay for excess
         * fees. It omits cardExternalId, userId, terminationDate, createdAt and updatedAt.
         */
        const val QUERY_SUBSCRIPTIONS_V3 = "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\n" +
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
         * Mutation with four required variables that returns only htmlContent. It calls changeCard
         * and declares deviceInput as Device!, whereas QUERY_CHANGE_CARD_V2 calls
         * changeCardWithAuth and declares it as DeviceInput!.
         */
        const val QUERY_CHANGE_CARD_V3 = "mutation changeCard(\$subscriptionExternalId: String!, \$cardExternalId: String!, \$initAuthId: String!, \$deviceInput: Device!) {\n" +
                "changeCard(subscriptionExternalId: \$subscriptionExternalId, cardExternalId: \$cardExternalId, initAuthId: \$initAuthId, deviceInput: \$deviceInput) {\n" +
                "   htmlContent\n" +
                "}\n" +
                "}"

        /**
         * Calls changeCardWithAuth with the same four variable names as QUERY_CHANGE_CARD_V3 and
         * likewise selects only htmlContent from the result.
         */
        const val QUERY_CHANGE_CARD_V2 = "mutation changeCardWithAuth(\$subscriptionExternalId: String!, \$cardExternalId: String!, \$initAuthId: String!, \$deviceInput: DeviceInput!) {\n" +
            "changeCardWithAuth(subscriptionExternalId: \$subscriptionExternalId, cardExternalId: \$cardExternalId, initAuthId: \$initAuthId, deviceInput: \$deviceInput) {\n" +
            "   htmlContent\n" +
            "}\n" +
            "}"
    }
}
