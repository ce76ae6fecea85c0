/*
 * Gson maps start_datetime and end_datetime here as raw nullable strings, left unparsed.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class ApplicablePeriod(@SerializedName("start_datetime") val startTime: String?,
                            @SerializedName("end_datetime") val endTime: String?)
