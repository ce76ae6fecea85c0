package sg.com.brilalor.spservices.fragment.ev

/**
 * A listener for charging state changes.
 */

interface ChargingStateListener {
    /**
     * Both status and order id are nullable, so handlers must cope with either missing.
     */
    fun onChargingStateChanged(status: String?, orderId: String?, fromApi: Boolean)
}
