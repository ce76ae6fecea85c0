package sg.com.brilalor.spservices.api.queries

import hi.JsonFieldName

/**
 * Order item object for creating an order
 */
data class CreateOrderOrderItem (
        @JsonFieldName("productSKU")
        val productSKU: String,
        @JsonFieldName("numOfBlocks")
        val numOfBlocks: Int
)
