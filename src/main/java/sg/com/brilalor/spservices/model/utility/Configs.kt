package sg.com.brilalor.spservices.model.utility

import json.JsonFieldName

/**
 * maxUsers may be null, so callers must check it before comparing counts.
 */
data class Configs(
  @JsonFieldName("maxUsers")
  val maxUsers: Int?
)
