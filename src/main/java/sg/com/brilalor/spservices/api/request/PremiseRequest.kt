/*
 * Describes one premises by ID, type and address; every field is nullable and has no default.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class PremiseRequest(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("address")
    val address: String?
)
