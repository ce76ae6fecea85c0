package sg.com.brilalor.spservices.model.ev

import hi.b_2

/**
 * gracePeriod is nullable, so an absent grace period comes through as null.
 */
class SessionIdleFee(
    @b_2("grace_period") val gracePeriod: SessionGracePeriod?
)
