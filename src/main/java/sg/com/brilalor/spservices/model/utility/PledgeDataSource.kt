package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON value emds maps to AMI, and historical_consumption maps to NON_AMI.
 */
enum class PledgeDataSource {
    @JsonFieldName("emds")
    AMI,
    @JsonFieldName("historical_consumption")
    NON_AMI,
}
