package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Model to unmarshal user's utilities request response.
 */
class UtilitiesResponseModel {

    /**
     * All three start null, so callers must handle any service being absent.
     */
    @b_2("electric")
    var electric: String? = null

    @b_2("water")
    var water: String? = null

    @b_2("gas")
    var gas: String? = null
}
