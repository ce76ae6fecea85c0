/*
 * Holds a reward's quest points, read by Gson from "questPoints", null if missing.
 */
package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

data class Reward(
        @SerializedName("questPoints")
        val questPoints: Int?
)
