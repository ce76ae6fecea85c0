package sg.com.brilalor.spservices.fragment.webview

import androidx.fragment.app.Fragment
import app.payment.model.PaymentInitAuthResult
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import sg.com.brilalor.spservices.domain.model.payment.ThreeDsVersion
import sg.com.brilalor.spservices.fragment.payment.AresInitAuthFragment

/**
 * The card authentication (init-auth) screen of a payment request: the server's 3-D Secure
 * authentication (AresInitAuthFragment) of the request's card, for the payment its sub-channel
 * names. onComplete gets the authentication as a 3-D Secure 2 result with the page's user agent, or
 * null when it could not start.
 */
object PaymentInitAuthFragment {

    fun newInstance(request: PaymentInitAuthRequest, onComplete: (PaymentInitAuthResult?) -> Unit): Fragment =
        AresInitAuthFragment.newInstance(
            request.cardExternalId,
            request.subChannel,
            { auth ->
                onComplete(
                    PaymentInitAuthResult(
                        authId = auth.initAuthId,
                        htmlContent = auth.redirectHtml,
                        methodSupported = true,
                        authType = ThreeDsVersion.THREE_DS2,
                        userAgent = auth.userAgent
                    )
                )
            },
            { onComplete(null) }
        )
}
