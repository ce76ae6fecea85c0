package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three values are non-null; turnOnDate stays a plain String.
 */
data class OemSignUpRequestModel(

    /**
     * Premise id to sign up for
     */
    @b_2("premise_id")
    val premiseId: String,

    /**
     * Oem plan code
     */
    @b_2("plan_code")
    val planCode: String,

    /**
     * Turn on date
     */
    @b_2("turn_on_date")
    val turnOnDate: String,
)
