package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.LaunchActivity_GeneratedInjector

/**
 * The Hilt base of LaunchActivity: it injects the activity when its context is ready, gives its
 * fragments the activity component, makes view models through the Hilt factory and shows the
 * layout that [bindingInflater] inflates. Only LaunchActivity may extend it.
 */
abstract class LaunchBaseActivity<VB : ViewBinding> : BaseActivity(), GeneratedComponentManagerHolder {

    lateinit var binding: VB
        private set

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    abstract fun bindingInflater(): (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
        binding = bindingInflater().invoke(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * Whether the window resizes for the soft keyboard.
     */
    fun setSoftInputMode(adjustResize: Boolean) {
        softInputAdjust = adjustResize
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun initSavedStateHandleHolder() {
        val holder = componentManager.savedStateHandleHolder
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
        savedStateHandleHolder = holder
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as LaunchActivity_GeneratedInjector).injectLaunchActivity(this as LaunchActivity)
        }
    }
}
