package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * One entry of SusDistrictResponse.districts; every field defaults to null.
 */
class SusDistrictModel(
    @b_2("id") val id: String? = null,
    @b_2("premises") val premises: List<String>? = null,
    @b_2("localities") val localities: String? = null
)
