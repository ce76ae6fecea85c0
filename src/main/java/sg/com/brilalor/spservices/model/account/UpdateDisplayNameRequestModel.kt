/*
 * Gson body for a display-name change, sent under new_display_name.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class UpdateDisplayNameRequestModel(
    @SerializedName("new_display_name")
    val newDisplayName: String
)
