package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Model to unmarshal user's utilities request response.
 */
class UtilitiesResponseModel {

    /**
     * All three start null, so callers must handle any service being absent.
     */
    @SerializedName("electric")
    var electric: String? = null

    @SerializedName("water")
    var water: String? = null

    @SerializedName("gas")
    var gas: String? = null
}
