package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

/**
 * Represents a step with its priority, title and description
 */
data class GmpStepsResponse(
    @field:SerializedName("priority") val priority: Int?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("description") val description: String?
)
