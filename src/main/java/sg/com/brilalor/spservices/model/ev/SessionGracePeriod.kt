/*
 * Gson model of a session's grace window, with start and end datetimes left as unparsed strings.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

class SessionGracePeriod(
    @SerializedName("start_datetime") val startTime: String?,
    @SerializedName("end_datetime") val endTime: String?
)
