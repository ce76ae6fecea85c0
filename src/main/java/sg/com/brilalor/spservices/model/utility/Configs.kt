/*
 * Config read by Gson; maxUsers is null when the JSON omits it.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class Configs(
  @SerializedName("maxUsers")
  val maxUsers: Int?
)
