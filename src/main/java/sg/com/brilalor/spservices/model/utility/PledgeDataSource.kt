/*
 * Gson maps emds to AMI and historical_consumption to NON_AMI.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

enum class PledgeDataSource {
    @SerializedName("emds")
    AMI,
    @SerializedName("historical_consumption")
    NON_AMI,
}
