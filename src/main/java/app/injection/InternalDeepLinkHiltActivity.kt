package app.injection

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import sg.com.brilalor.spservices.activity.InternalDeepLinkActivity
import sg.com.brilalor.spservices.activity.InternalDeepLinkActivity_GeneratedInjector

/**
 * The Hilt base of InternalDeepLinkActivity; only that activity may extend it. The trampoline shows
 * nothing, so it stands on AppCompatActivity (not BaseActivity) and is injected as soon as its
 * context is ready.
 */
abstract class InternalDeepLinkHiltActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as InternalDeepLinkActivity_GeneratedInjector)
                    .injectInternalDeepLinkActivity(this as InternalDeepLinkActivity)
            }
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
