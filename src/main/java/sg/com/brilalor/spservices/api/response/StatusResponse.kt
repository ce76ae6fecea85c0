package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response for an API which does not provide any relevant data other than the status.
 */
data class StatusResponse(@JsonFieldName("status") val status: String?)
