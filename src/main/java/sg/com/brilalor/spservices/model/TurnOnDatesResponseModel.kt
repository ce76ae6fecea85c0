/*
 * Holds the strings Gson reads from the JSON "available" array; null when the key is absent.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

class TurnOnDatesResponseModel {
    @SerializedName("available")
    var available: List<String>? = null
}
