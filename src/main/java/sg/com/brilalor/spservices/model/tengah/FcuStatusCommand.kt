package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName

/**
 * FCU status command.
 */
data class FcuStatusCommand(
    @SerializedName("thing_name")
    val thingName: String,
    @SerializedName("state")
    val state: FcuCommandState,
    @SerializedName("dd_header")
    var ddHeader: Map<String, String>? = null
)
