package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Order item object for creating an order
 */
data class CreateOrderOrderItem (
        @SerializedName("productSKU")
        val productSku: String,
        @SerializedName("numOfBlocks")
        val numOfBlocks: Int
)
