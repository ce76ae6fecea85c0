package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Order item object for creating an order
 */
data class CreateOrderOrderItem (
        @JsonFieldName("productSKU")
        val productSku: String,
        @JsonFieldName("numOfBlocks")
        val numOfBlocks: Int
)
