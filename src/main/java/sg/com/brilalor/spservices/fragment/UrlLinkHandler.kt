/*
 * Opens a link by launching an intent whose only content is the parsed URL as data, with no action
 * set; nothing happens without a base activity.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.net.Uri
import kotlin.jvm.functions.Function1
import util.launchIntent

class UrlLinkHandler(
    private val obj: CheckoutFragment
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        obj.baseActivity?.launchIntent(Intent().apply {
            data = Uri.parse(url)
        })
    }
}
