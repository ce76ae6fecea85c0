/*
 * Resolves an incoming deep-link intent into activity intents, starts the last of them and closes
 * itself. A null intent finishes at once.
 */
package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.deeplink.DeepLinkIntentResolver
import app.domain.UriResolver
import app.injection.InternalDeepLinkHiltActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InternalDeepLinkActivity : InternalDeepLinkHiltActivity() {
    @Inject lateinit var deepLinkManager: DeepLinkIntentResolver
    @Inject lateinit var validator: UriResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { intent ->

            if (validator.canHandle(intent.data)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    handleWithDeepLink(intent)
                }

            } else {
                handleWithDeepLink(intent)
            }

        } ?: finish()
    }

    private fun handleWithDeepLink(intent: Intent) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Only the last resolved intent is started; an empty list starts nothing, and the
            // activity finishes either way.
            deepLinkManager.resolveIntents(intent).lastOrNull()?.let(::startActivity)
            finish()
        }
    }
}
