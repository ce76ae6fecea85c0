/*
 * Holds two values read from JSON by Gson: the exists flag and the masked_email string.
 */
package sg.com.brilalor.spservices.model;

import com.google.gson.annotations.SerializedName;

public class IamForgotPasswordResponseModel {

    @SerializedName("exists")
    public boolean exists;

    @SerializedName("masked_email")
    public String maskedEmail;

}
