package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * Object representing the module response model used to load a sustainability districts.
 */
data class SusDistrictResponse(
    @SerializedName("districts") val districts: List<SusDistrictModel>? = null
)
