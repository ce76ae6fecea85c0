/*
 * Requests a short link for the URL, passing "certificates" as the second argument, and posts each
 * link returned as a string event on mutableError.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.fragment.postStringEvent
import sg.com.brilalor.spservices.viewmodel.RecCertificateListViewModel

suspend fun RecCertificateListViewModel.fetchShortLinkUrl(url: String) {
    handleErrorAndEmptyBody(
        shortLinkRepository.createShortLink(
            url,
            "certificates"
        )
    ).collect { shortLink ->
        shortLink.postStringEvent(mutableError)
    }
}
