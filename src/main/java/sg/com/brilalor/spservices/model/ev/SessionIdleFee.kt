package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * gracePeriod is nullable, so an absent grace period comes through as null.
 */
class SessionIdleFee(
    @b_2("grace_period") val gracePeriod: SessionGracePeriod?
)
