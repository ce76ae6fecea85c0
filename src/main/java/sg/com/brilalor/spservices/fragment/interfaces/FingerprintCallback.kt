package sg.com.brilalor.spservices.fragment.interfaces

/**
 * Callback for when the fingerprint prompt closes, with the authentication outcome.
 */
interface FingerprintCallback {
    /**
     * Executed once fingerprint intent has been dismissed.
     *
     * @param success `true` if fingerprint was authenticated successfully
     */
    fun onDismiss(success: Boolean)
}
