package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * maxUsers may be null, so callers must check it before comparing counts.
 */
data class Configs(
  @JsonFieldName("maxUsers")
  val maxUsers: Int?
)
