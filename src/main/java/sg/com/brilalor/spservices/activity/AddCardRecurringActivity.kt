package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.AddCardFragment

/**
 * Adds a card during recurring payment set-up (SetupRecurringPayFragment's add-card entry). It
 * shows AddCardFragment, which hands the new card back as this activity's result under
 * "sg.com.brilalor.spservices.selection".
 */
class AddCardRecurringActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as AddCardRecurringActivity_GeneratedInjector).injectAddCardRecurringActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, AddCardFragment.newInstance())
        }
    }
}
