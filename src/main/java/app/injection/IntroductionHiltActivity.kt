package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import sg.com.brilalor.spservices.activity.IntroductionActivity
import sg.com.brilalor.spservices.activity.IntroductionActivity_GeneratedInjector

/**
 * The Hilt base of IntroductionActivity: it injects the activity and shows the layout that
 * [bindingInflater] inflates. Only IntroductionActivity may extend it.
 */
abstract class IntroductionHiltActivity<VB : ViewBinding> : HiltActivityBase() {

    lateinit var binding: VB
        private set

    abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater(layoutInflater)
        // With the toolbar layout the binding goes into its content frame, otherwise it is the
        // whole content.
        contentFrame?.addView(binding.root) ?: setContentView(binding.root)
    }

    override fun inject() {
        (generatedComponent() as IntroductionActivity_GeneratedInjector).injectIntroductionActivity(this as IntroductionActivity)
    }
}
