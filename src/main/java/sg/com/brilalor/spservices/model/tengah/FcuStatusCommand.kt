package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * FCU status command.
 */
data class FcuStatusCommand(
    @b_2("thing_name")
    val thingName: String,
    @b_2("state")
    val state: FcuCommandState,
    @b_2("dd_header")
    var ddHeader: Map<String, String>? = null
)
