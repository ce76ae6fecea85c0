/*
 * Gson wrapper that reads only the grace period of a session's idle fee.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

class SessionIdleFee(
    @SerializedName("grace_period") val gracePeriod: SessionGracePeriod?
)
