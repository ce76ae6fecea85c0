package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.core.deeplink.DeepLinkManager

class InternalDeepLinkActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var deepLinkManager: DeepLinkManager

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent there is nothing to resolve, so the activity closes at once.
        intent?.let { intent ->

            if (deepLinkManager.validator.accepts(intent.data)) {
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
            // A null result starts nothing.
            b2.h.a.d.h0.i.i(deepLinkManager.resolve(intent))?.let(::startActivity)
            // Finishes whether or not a target was started, so this activity never stays on
            // screen.
            finish()
        }
    }
}
