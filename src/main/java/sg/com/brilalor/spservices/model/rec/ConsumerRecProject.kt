package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys match the property names. Stock and createdAt are strings that need parsing before use.
 * priceChanged is non-null and defaults to false. The nullable fields default to null.
 */
data class ConsumerRecProject(
    @field:JsonFieldName("externalId")
    val externalId: String? = null,
    @field:JsonFieldName("name")
    val name: String? = null,
    @field:JsonFieldName("description")
    val description: String? = null,
    @field:JsonFieldName("countryOfOrigin")
    val countryOfOrigin: String? = null,
    @field:JsonFieldName("energySource")
    val energySource: String? = null,
    @field:JsonFieldName("facilityName")
    val facilityName: String? = null,
    @field:JsonFieldName("certificationOrg")
    val certificationOrg: String? = null,
    @field:JsonFieldName("availableStockInKwh")
    val availableStockInKwh: String? = null,
    @field:JsonFieldName("activeProduct")
    val activeProduct: ConsumerRecProduct? = null,
    @field:JsonFieldName("vintageYear")
    val vintageYear: Int? = null,
    @field:JsonFieldName("createdAt")
    val createdAt: String? = null,
    @field:JsonFieldName("imageUrl")
    val imageUrl: String? = null,
    @field:JsonFieldName("priceChanged")
    val priceChanged: Boolean = false
)
