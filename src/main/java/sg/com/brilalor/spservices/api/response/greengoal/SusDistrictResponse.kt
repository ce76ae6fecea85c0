package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Object representing the module response model used to load a sustainability districts.
 */
data class SusDistrictResponse(
    @b_2("districts") val districts: List<SusDistrictModel>? = null
)
