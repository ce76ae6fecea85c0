/*
 * Builds deep-link URI strings for handing control to another app. The two app-scheme builders
 * share the scheme, the authority and the segment=cpp pair. They differ only in an optional
 * trailing state parameter. The third builder returns a fixed upapp URI. Each call starts a fresh
 * Uri.Builder, so calls share no state and can run in any order.
 */
package sg.com.brilalor.spservices.api

import android.net.Uri

object UniDollarConfig {
    const val MIGHTY_HOST = "mightysg"

    /**
     * These are the query keys and the fixed segment value that the app-scheme builders append.
     */
    const val UOB_APP_SCHEME = "app"
    const val UOB_CLIENT_KEY = "client_id"
    const val UOB_SIGNATURE_KEY = "signature"
    const val UOB_SEGMENT_KEY = "segment"
    const val UOB_SEGMENT_VAL = "cpp"

    const val RESP_CODE = "code"
    const val RESP_STATE = "state"
    const val RESP_NONCE = "nonce"

    /**
     * For clientId abc and sig xyz, the query is segment=cpp&client_id=abc&signature=xyz, in that
     * order, and appendQueryParameter percent-encodes each value.
     */
    fun constructMightysgSchemeUri(clientId: String, sig: String): String {
        return Uri.Builder()
            .scheme(UOB_APP_SCHEME)
            .authority(MIGHTY_HOST)
            .path("")
            .apply {
                val params = arrayOf(
                    UOB_SEGMENT_KEY to UOB_SEGMENT_VAL,
                    UOB_CLIENT_KEY to clientId,
                    UOB_SIGNATURE_KEY to sig
                )

                params.forEach {
                    appendQueryParameter(it.first, it.second)
                }
            }.build()
            .toString()
    }

    /**
     * Matches the method above, with state appended last, for example ...&signature=xyz&state=s1.
     */
    fun constructMightysgSchemeUriWithState(clientId: String, sig: String, state: String): String {
        return Uri.Builder()
            .scheme(UOB_APP_SCHEME)
            .authority(MIGHTY_HOST)
            .path("")
            .apply {
                val params = arrayOf(
                    UOB_SEGMENT_KEY to UOB_SEGMENT_VAL,
                    UOB_CLIENT_KEY to clientId,
                    UOB_SIGNATURE_KEY to sig,
                    RESP_STATE to state
                )
                params.forEach {
                    appendQueryParameter(it.first, it.second)
                }
            }.build()
            .toString()
    }


    fun constructSchemeUriForMightysg(): String {
        val SCHEME = "upapp"
        val HOST = "uob"
        val PATH = "/und"

        return Uri.Builder()
            .scheme(SCHEME)
            .authority(HOST)
            .path(PATH)
            .apply {
                val params = arrayOf<Pair<String,String>>()
                params.forEach {
                    appendQueryParameter(it.first, it.second)
                }
            }.build()
            .toString()
    }
}
