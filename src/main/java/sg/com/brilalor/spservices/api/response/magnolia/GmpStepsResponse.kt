package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents a step with its priority, title and description
 */
data class GmpStepsResponse(
    @field:b_2("priority") val priority: Int?,
    @field:b_2("title") val title: String?,
    @field:b_2("description") val description: String?
)
