package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

/**
 * Response for an API which does not provide any relevant data other than the status.
 */
data class StatusResponse(@SerializedName("status") val status: String?)
