/*
 * Holds a quota status that Gson reads from the JSON "status" key.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, instances compare by reference, not by field values.
 */
class Quota(
    @SerializedName("status") val status: String?
)
