package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All three fields are nullable, so callers must handle any of them being absent.
 */
class PersonaCategoryItem(
    @JsonFieldName("category")
    val category: String?,
    @JsonFieldName("total_users")
    val totalUsers: Int?,
    @JsonFieldName("percent")
    val percent: Float?
)
