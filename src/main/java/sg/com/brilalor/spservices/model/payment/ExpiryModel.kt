/*
 * Card expiry as a month and year pair parsed by Gson, where either value may be null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class ExpiryModel(
    @field:SerializedName("month")
    val month: String?,

    @field:SerializedName("year")
    val year: String?
)
