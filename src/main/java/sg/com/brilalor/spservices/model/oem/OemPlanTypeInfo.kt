/*
 * Plain Gson model pairing a "type" string with an "info" string.
 */
package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName

class OemPlanTypeInfo(
        @field:SerializedName("type")
        val type: String,
        @field:SerializedName("info")
        val info: String
)
