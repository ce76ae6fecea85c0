package sg.com.brilalor.spservices.model;

import json.JsonFieldName;

/**
 * Fields are bound to the JSON keys in the annotations, not to their Java names.
 */
public class IamForgotPasswordResponseModel {

    @JsonFieldName("exists")
    public boolean exists;

    @JsonFieldName("masked_email")
    public String maskedEmail;

}
