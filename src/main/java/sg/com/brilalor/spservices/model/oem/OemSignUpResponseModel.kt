/*
 * Holds Gson's parsed reply to an OEM plan sign-up: the application id and the retailer's name,
 * url and phone number, each nullable because the JSON may omit any of them.
 */
package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName

class OemSignUpResponseModel(
    /**
     * Application id
     */
    @SerializedName("application_id")
    val applicationId: String?,

    /**
     * Retailer name
     */
    @SerializedName("retailer_name")
    val retailerName: String?,

    /**
     * Retailer url
     */
    @SerializedName("retailer_url")
    val retailerUrl: String?,

    /**
     * Retailer phone number
     */
    @SerializedName("retailer_phone_number")
    val retailerPhoneNumber: String?
)
