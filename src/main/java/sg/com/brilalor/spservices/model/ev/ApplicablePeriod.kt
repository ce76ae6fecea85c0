package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both times are kept as raw strings and may be null; nothing here parses them.
 */
data class ApplicablePeriod(@b_2("start_datetime") val startTime: String?,
                            @b_2("end_datetime") val endTime: String?)
