/*
 * Gson-serialized geocoding request carrying a Coordinate; language defaults to "en" when the
 * caller leaves it out.
 */
package sg.com.brilalor.spservices.model

import com.huawei.hms.site.api.model.Coordinate

import com.google.gson.annotations.SerializedName

data class HwGeoCodingRequest(
        @SerializedName("location")
        val location: Coordinate?,
        @SerializedName("language")
        val language: String = "en"
)
