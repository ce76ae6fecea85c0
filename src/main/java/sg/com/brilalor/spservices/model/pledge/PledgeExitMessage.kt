/*
 * Gson-mapped holder for one pledge exit message string.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeExitMessage(
    @field:SerializedName("message") val message: String? = ""
)
