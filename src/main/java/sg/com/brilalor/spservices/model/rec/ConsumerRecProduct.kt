package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The price is kept as text and needs parsing before arithmetic. blockSize defaults to 0.
 */
data class ConsumerRecProduct(
    @field:JsonFieldName("sku")
    val sku: String? = null,
    @field:JsonFieldName("blockSize")
    val blockSize: Int = 0,
    @field:JsonFieldName("priceInCentsPerBlock")
    val priceInCentsPerBlock: String? = null
)
