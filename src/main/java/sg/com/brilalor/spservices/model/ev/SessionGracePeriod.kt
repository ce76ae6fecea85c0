package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Times stay raw Strings, and this plain class compares by identity.
 */
class SessionGracePeriod(
    @b_2("start_datetime") val startTime: String?,
    @b_2("end_datetime") val endTime: String?
)
