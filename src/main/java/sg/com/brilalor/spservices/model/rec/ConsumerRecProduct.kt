/*
 * Gson-mapped product offer within a REC project: its SKU, block size and price per block in
 * cents.
 */
package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName

data class ConsumerRecProduct(
    @field:SerializedName("sku")
    val sku: String? = null,
    @field:SerializedName("blockSize")
    val blockSize: Int = 0,
    @field:SerializedName("priceInCentsPerBlock")
    val priceInCentsPerBlock: String? = null
)
