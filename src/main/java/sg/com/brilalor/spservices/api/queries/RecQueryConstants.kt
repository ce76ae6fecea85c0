/*
 * Holds GraphQL documents as compile-time string constants for listing projects, placing orders,
 * reading orders and certificates, and checking codes. Each constant is sent as query text, and
 * every variable it declares must appear in a separate variables object under exactly that name.
 * For example, the input key written by QueryVariableInput matches QUERY_CREATE_ORDER_WITH_AUTH.
 * Dollar signs are escaped so Kotlin passes them through literally instead of reading them as
 * string templates. The Language annotation only lets the IDE check the text as GraphQL and does
 * nothing at runtime.
 */
package sg.com.brilalor.spservices.api.queries

import org.intellij.lang.annotations.Language

/**
 * Members sit in a companion object, so callers read them as RecQueryConstants.NAME without
 * creating an instance.
 */
class RecQueryConstants {

    companion object {

        /**
         * Takes no variables and selects only the descriptive fields of each project from the
         * projects root field.
         */
        @Language("graphql")
        const val QUERY_PROJECT_LIST_UNAUTHENTICATED = "query {\n" +
                "  projects {\n" +
                "    externalId\n" +
                "    name\n" +
                "    description\n" +
                "    countryOfOrigin\n" +
                "    energySource\n" +
                "    facilityName\n" +
                "    certificationOrg\n" +
                "    vintageYear\n" +
                "    createdAt\n" +
                "    imageUrl\n" +
                "  }\n" +
                "}\n"

        /**
         * Has the same project fields as the list above, plus availableStockInKwh, priceChanged
         * and a nested activeProduct. These are read from the projectsWithProductsAndStock root
         * field instead.
         */
        @Language("graphql")
        const val QUERY_PROJECT_LIST_AUTHENTICATED = "query {\n" +
                "  projectsWithProductsAndStock {\n" +
                "    externalId\n" +
                "    name\n" +
                "    description\n" +
                "    countryOfOrigin\n" +
                "    energySource\n" +
                "    facilityName\n" +
                "    certificationOrg\n" +
                "    vintageYear\n" +
                "    availableStockInKwh\n" +
                "    createdAt\n" +
                "    imageUrl\n" +
                "    priceChanged\n" +
                "    activeProduct {\n" +
                "      sku\n" +
                "      blockSize\n" +
                "      priceInCentsPerBlock\n" +
                "    }\n" +
                "  }\n" +
                "}\n"

        /**
         * Declares one required variable of type MakeOrderWithAuthInput. Because it is non-null, a
         * missing or null input value is rejected by GraphQL validation before the mutation runs.
         */
        @Language("graphql")
        const val QUERY_CREATE_ORDER_WITH_AUTH = "mutation createOrderWithAuth(\$input: MakeOrderWithAuthInput!) {\n" +
                "  createOrderWithAuth(input: \$input) {\n" +
                "    redirectHTML\n" +
                "  }\n" +
                "}"

        /**
         * Takes no variables and reads summary fields of the orders from getOrders.
         * QUERY_CERTIFICATE_LIST queries the same root field with item and fulfilment detail.
         */
        @Language("graphql")
        const val QUERY_ORDER_LIST = "query {\n" +
                "   getOrders {\n" +
                "      externalID\n" +
                "      paymentStatus\n" +
                "      totalCost\n" +
                "      discountInCents\n" +
                "      type\n" +
                "      source\n" +
                "      createdAt\n" +
                "   }\n" +
                "}"

        /**
         * Requires orderID as a non-null String. It selects only orderID and paymentStatus, a
         * smaller response than QUERY_ORDER_DETAILS gives for the same getOrder field.
         */
        @Language("graphql")
        const val QUERY_ORDER_STATUS = "query(\$orderID: String!) {\n" +
                "   getOrder(orderID: \$orderID) {\n" +
                "      orderID\n" +
                "      paymentStatus\n" +
                "   }\n" +
                "}"

        /**
         * Uses the same getOrder field and orderID variable as the status query. It expands to
         * each item's quantity, product block size, project details and the recID of each
         * fulfilled stock item.
         */
        @Language("graphql")
        const val QUERY_ORDER_DETAILS = "query(\$orderID: String!) {\n" +
                "   getOrder(orderID: \$orderID) {\n" +
                "      orderID\n" +
                "      status\n" +
                "      paymentStatus\n" +
                "      boltOrderID\n" +
                "      totalCost\n" +
                "      type\n" +
                "      source\n" +
                "      orderItems {\n" +
                "         quantity\n" +
                "         product {\n" +
                "            blockSize \n" +
                "            project {\n" +
                "               name\n" +
                "               energySourceName\n" +
                "               countryOfOrigin\n" +
                "               facilityName\n" +
                "               certificationOrg\n" +
                "            }\n" +
                "         }\n" +
                "         fulfilments {\n" +
                "            stockItem {\n" +
                "               recID\n" +
                "            }\n" +
                "         }\n" +
                "      }\n" +
                "      discountInCents\n" +
                "      promoCode\n" +
                "      createdAt\n" +
                "   }\n" +
                "}"

        /**
         * Like QUERY_ORDER_LIST, but each order also carries its items, the project behind each
         * product and fulfilment recIDs, all in one request.
         */
        @Language("graphql")
        const val QUERY_CERTIFICATE_LIST = "query {\n" +
                "   getOrders {\n" +
                "      externalID\n" +
                "      paymentStatus\n" +
                "      boltOrderID\n" +
                "      totalCost\n" +
                "      discountInCents\n" +
                "      type\n" +
                "      source\n" +
                "      status\n" +
                "      promoCode\n" +
                "      createdAt\n" +
                "      orderItems {\n" +
                "         id\n" +
                "         quantity\n" +
                "         product {\n" +
                "            blockSize\n" +
                "            project {\n" +
                "               name\n" +
                "               countryOfOrigin\n" +
                "               energySource\n" +
                "               facilityName\n" +
                "               certificationOrg\n" +
                "               vintageYear\n" +
                "            }\n" +
                "         }\n" +
                "         fulfilments {\n" +
                "            stockItem {\n" +
                "               recID\n" +
                "            }\n" +
                "         }\n" +
                "      }\n" +
                "   }\n" +
                "}"

        /**
         * Requires code as a non-null String. It returns the promotion type, its value and the
         * external project IDs it applies to.
         */
        @Language("graphql")
        const val QUERY_CHECK_VALIDITY = "query(\$code: String!) {\n" +
                "  checkValidity(code: \$code) {\n" +
                "    promotionType\n" +
                "    value\n" +
                "    eligibleProjectExtIDs\n" +
                "  }\n" +
                "}\n"
    }
}
