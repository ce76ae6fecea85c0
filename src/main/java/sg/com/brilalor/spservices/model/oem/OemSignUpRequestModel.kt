package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName

/**
 * All three values are non-null; turnOnDate stays a plain String.
 */
data class OemSignUpRequestModel(

    /**
     * Premise id to sign up for
     */
    @SerializedName("premise_id")
    val premiseId: String,

    /**
     * Oem plan code
     */
    @SerializedName("plan_code")
    val planCode: String,

    /**
     * Turn on date
     */
    @SerializedName("turn_on_date")
    val turnOnDate: String,
)
