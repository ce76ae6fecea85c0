/*
 * Gson-mapped REC project listing with descriptive fields, its active product and a price-changed
 * flag; stock and creation time arrive as strings.
 */
package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses;
 * fields missing from the JSON therefore keep these defaults, for example priceChanged stays
 * false.
 */
data class ConsumerRecProject(
    @field:SerializedName("externalId")
    val externalId: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("countryOfOrigin")
    val countryOfOrigin: String? = null,
    @field:SerializedName("energySource")
    val energySource: String? = null,
    @field:SerializedName("facilityName")
    val facilityName: String? = null,
    @field:SerializedName("certificationOrg")
    val certificationOrg: String? = null,
    @field:SerializedName("availableStockInKwh")
    val availableStockInKwh: String? = null,
    @field:SerializedName("activeProduct")
    val activeProduct: ConsumerRecProduct? = null,
    @field:SerializedName("vintageYear")
    val vintageYear: Int? = null,
    @field:SerializedName("createdAt")
    val createdAt: String? = null,
    @field:SerializedName("imageUrl")
    val imageUrl: String? = null,
    @field:SerializedName("priceChanged")
    val priceChanged: Boolean = false
)
