package sg.com.brilalor.spservices.fragment.ev

/**
 * A listener for charging state changes.
 */

interface ChargingStateListener {
    /**
     * Both states are nullable, so handlers must cope with a missing previous or current state.
     */
    fun onChargingStateChanged(previousState: String?, currentState: String?, isStateExpired: Boolean)
}
