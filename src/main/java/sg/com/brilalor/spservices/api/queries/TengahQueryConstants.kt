/*
 * Holds GraphQL documents for appointment slots and bookings, warranty and eligibility lookups,
 * payment QR data and history, servicing balance, onboarding, and FCU pairing and naming. Some
 * operations take a single object under the variable input, matching the key QueryVariableInput
 * writes. Others take scalar variables such as utilityAccountNumber, or block, floor, unit and
 * postal, which the variables object must name exactly. Root fields with no braces after them
 * return scalars, and GraphQL forbids a selection set on a scalar. Whitespace and newlines inside
 * the strings do not matter to the parser.
 */
package sg.com.brilalor.spservices.api.queries

import org.intellij.lang.annotations.Language

/**
 * Declared as an object, so constants are read as TengahQueryConstants.NAME. Literal concatenation
 * still counts as a compile-time value for const val.
 */
object TengahQueryConstants {
    /**
     * Declares input of type ListAvailableSlotsInput and returns each slot's id, start, end and
     * available flag.
     */
    @Language("graphql")
    const val QUERY_TENGAH_AVAILABLE_SLOTS = "query(\$input: ListAvailableSlotsInput!) {\n" +
            "  listAvailableSlots(input: \$input){\n" +
            "    id\n" +
            "    start\n" +
            "    end\n" +
            "    available\n" +
            "  }\n" +
            "}\n"

    /**
     * Needs utilityAccountNumber. The inline appointmentSlot selection matches the book, update
     * and cancel mutations, so all four return the same appointment shape.
     */
    @Language("graphql")
    const val QUERY_APPOINTMENT_LIST = "query(\$utilityAccountNumber: String!) {\n" +
            "  listAppointments(utilityAccountNumber: \$utilityAccountNumber){\n" +
            "    id\n" +
            "    status\n" +
            "    appointmentSlot { id start end }\n" +
            "  }\n" +
            "}\n"

    /**
     * Named operation with four required String address parts. If any of them is absent from the
     * variables object, the request fails validation.
     */
    @Language("graphql")
    const val QUERY_STANDARD_WARRANTY = "query getStandardWarranty(\$postal: String!, \$block: String!, \$floor: String!,   \$unit: String!) {\n" +
            "  getStandardWarranty(postal: \$postal, block: \$block, floor: \$floor,   unit: \$unit) {\n" +
            "    fullName\n" +
            "    standardWarrantyStartDate\n" +
            "    standardWarrantyEndDate\n" +
            "  }\n" +
            "}\n"

    /**
     * Takes the four address parts plus nricLast4. The result holds a products list with pricing
     * and audit fields, followed by contractID, the address and contractNumFCU outside that list.
     */
    @Language("graphql")
    const val QUERY_TENGAH_ELIGIBLE_PRODUCTS = "query eligibleProduct(\$block: String!, \$floor: String!,\n" +
            "\$unit: String!, \$postal: String!, \$nricLast4: String!) {\n" +
            "  eligibleProduct(block: \$block, floor: \$floor, unit: \$unit,   postal: \$postal, nricLast4: \$nricLast4) {\n" +
            "    products {\n" +
            "       id\n" +
            "       code\n" +
            "       name\n" +
            "       description\n" +
            "       numFCUIsFor\n" +
            "       purchaseLimit\n" +
            "       amount\n" +
            "       type\n" +
            "       status\n" +
            "       daysValidToBuy\n" +
            "       gst\n" +
            "       amountGST\n" +
            "       amountPayable\n" +
            "       createdAt\n" +
            "       createdBy\n" +
            "       updatedAt\n" +
            "       updatedBy\n" +
            "   }\n" +
            "       contractID\n" +
            "       postal\n" +
            "       block\n" +
            "       floor\n" +
            "       unit\n" +
            "       contractNumFCU\n" +
            "   }\n" +
            " }\n"

    /**
     * Takes the same five variables as the eligible-product query. It returns one flat record with
     * orderId, address, amounts and numFCU rather than a product list.
     */
    @Language("graphql")
    const val QUERY_TENGAH_RETRIEVE_PAYMENT_ELIGIBILITY = "query paymentEligibility(\$block: String!, \$floor: String!,\n" +
            "\$unit: String!, \$postal: String!, \$nricLast4: String!) {\n" +
            "  paymentEligibility(block: \$block, floor: \$floor, unit: \$unit,   postal: \$postal, nricLast4: \$nricLast4) {\n" +
            "    orderId\n" +
            "    postal\n" +
            "    block\n" +
            "    floor\n" +
            "    unit\n" +
            "    amount\n" +
            "    amountGST\n" +
            "    amountPayable\n" +
            "    gst\n" +
            "    numFCU\n" +
            "  }\n" +
            "}\n"

    /**
     * Needs utilityAccountNumber and returns a balance with its start and end dates.
     */
    @Language("graphql")
    const val QUERY_SERVICING_BALANCE = "query(\$utilityAccountNumber: String!) {\n" +
            "  getServicingBalance(utilityAccountNumber: \$utilityAccountNumber){\n" +
            "    balance\n" +
            "    startDate\n" +
            "    endDate\n" +
            "  }\n" +
            "}\n"

    /**
     * createAnomalyCase returns a scalar, so this mutation has no selection set.
     */
    @Language("graphql")
    const val MUTATION_CREATE_ANOMALY_CASE = "mutation(\$input: CreateAnomalyCaseInput!) {\n" +
            "  createAnomalyCase(input: \$input) \n" +
            "}\n"

    /**
     * Returns displayName and thingName for each paired device on the account.
     */
    @Language("graphql")
    const val QUERY_TENGAH_PAIRED_FCUS = "query(\$utilityAccountNumber: String!) {\n" +
            "  getPairedFCUs(utilityAccountNumber: \$utilityAccountNumber){\n" +
            "    displayName\n" +
            "    thingName\n" +
            "  }\n" +
            "}\n"

    /**
     * getMaxFCUs returns a scalar directly, so no selection set follows it.
     */
    @Language("graphql")
    const val QUERY_MAXIMUM_FCUS_DEVICE = "query(\$utilityAccountNumber: String!) {\n" +
            "   getMaxFCUs(utilityAccountNumber: \$utilityAccountNumber)\n" +
            "}\n"

    /**
     * orderID is typed Int64, a custom scalar the server schema must define, and channel is a
     * String; both are required.
     */
    @Language("graphql")
    const val QUERY_TENGAH_FCU_PAYNOW = "query qrMetadataFCU(\$orderID: Int64!, \$channel: String!){\n" +
            "  qrMetadataFCU(orderID: \$orderID, channel: \$channel) {\n" +
            "    metadata\n" +
            "    referenceId\n" +
            "  }\n" +
            "}\n"
    /**
     * Named operation with no variables. It returns each successful payment with receipt, address,
     * amount, GST and product fields.
     */
    @Language("graphql")
    const val QUERY_PAYMENT_HISTORIES = "query successfulPayments {\n" +
            "   successfulPayments {\n" +
            "       date\n" +
            "       contractId\n" +
            "       customerName\n" +
            "       paidVia\n" +
            "       referenceID\n" +
            "       receiptNo\n" +
            "       block\n" +
            "       floor\n" +
            "       unit\n" +
            "       postal\n" +
            "       street\n" +
            "       amount\n" +
            "       amountGst\n" +
            "       amountPayable\n" +
            "       numFcu\n" +
            "       gst\n" +
            "       paymentType\n" +
            "       productName\n" +
            "}\n" +
            "}"

    /**
     * Sent as a mutation taking GenerateQRInput under input. It returns the same metadata and
     * referenceId pair as QUERY_TENGAH_FCU_PAYNOW.
     */
    @Language("graphql")
    const val QUERY_TENGAH_EWS_PAYNOW = "mutation qrMetadataEWS(\$input: GenerateQRInput!){\n" +
            "   qrMetadataEWS(input: \$input){\n" +
            "       metadata\n" +
            "       referenceId\n" +
            "}\n" +
            "}"

    /**
     * Reads only isOnboarded for the account and shares its single variable with
     * MUTATION_TENGAH_ONBOARDING.
     */
    @Language("graphql")
    const val QUERY_TENGAH_ONBOARDING = "query(\$utilityAccountNumber: String!) {\n" +
            "  getCurrentUser(utilityAccountNumber: \$utilityAccountNumber){\n" +
            "    isOnboarded\n" +
            "  }\n" +
            "}\n"

    /**
     * Takes BookAppointmentInput under input and returns the appointment in the same shape as
     * listAppointments.
     */
    @Language("graphql")
    const val MUTATION_BOOK_APPOINTMENT = "mutation(\$input: BookAppointmentInput!) {\n" +
            "  bookAppointment(input: \$input) {\n" +
            "    id\n" +
            "    status\n" +
            "    appointmentSlot { id start end }\n" +
            "  }\n" +
            "}\n"

    /**
     * Differs from the booking mutation only in its root field and in taking
     * UpdateAppointmentInput.
     */
    @Language("graphql")
    const val MUTATION_UPDATE_APPOINTMENT = "mutation(\$input: UpdateAppointmentInput!) {\n" +
            "  updateAppointment(input: \$input) {\n" +
            "    id\n" +
            "    status\n" +
            "    appointmentSlot { id start end }\n" +
            "  }\n" +
            "}\n"

    /**
     * Same pattern, using cancelAppointment with CancelAppointmentInput.
     */
    @Language("graphql")
    const val MUTATION_CANCEL_APPOINTMENT = "mutation(\$input: CancelAppointmentInput!) {\n" +
            "  cancelAppointment(input: \$input) {\n" +
            "    id\n" +
            "    status\n" +
            "    appointmentSlot { id start end }\n" +
            "  }\n" +
            "}\n"

    /**
     * Returns securityKey and thingName from one GenerateFCUKeyAndThingNameInput.
     */
    @Language("graphql")
    const val MUTATION_GENERATE_KEY = "mutation(\$input: GenerateFCUKeyAndThingNameInput!) {\n" +
            "  generateFCUKeyAndThingName(input: \$input) {\n" +
            "    securityKey\n" +
            "    thingName\n" +
            "  }\n" +
            "}\n"

    /**
     * pairFCU returns a scalar, so there is no selection set; the input is a PairFCUInput.
     */
    @Language("graphql")
    const val MUTATION_PAIR_FCU = "mutation(\$input: PairFCUInput!) {\n" +
            "  pairFCU(input: \$input) \n" +
            "}\n"

    /**
     * Same shape as the pairing mutation, using UnpairFCUInput.
     */
    @Language("graphql")
    const val MUTATION_UNPAIR_FCU = "mutation(\$input: UnpairFCUInput!) {\n" +
            "  unpairFCU(input: \$input) \n" +
            "}\n"

    /**
     * Returns a scalar; the input type is UpdateFCUNameInput.
     */
    @Language("graphql")
    const val MUTATION_UPDATE_FCU_NAME = "mutation(\$input: UpdateFCUNameInput!) {\n" +
            "  updateFCUName(input: \$input) \n" +
            "}\n"

    /**
     * Takes utilityAccountNumber directly rather than an input object, like the onboarding query.
     */
    @Language("graphql")
    const val MUTATION_TENGAH_ONBOARDING = "mutation(\$utilityAccountNumber: String!) {\n" +
            "  setUserAsOnboarded(utilityAccountNumber: \$utilityAccountNumber) \n" +
            "}\n"
}
