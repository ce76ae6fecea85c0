package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.SetupRecurringPayFragment

/**
 * Recurring payment set-up on its own (SETUP_RECURRING_PAY_ACTIVITY, offered after a bill is
 * paid): SetupRecurringPayFragment with the card to be chosen. Its result screens lead back to the
 * bill tab.
 */
class SetupRecurringPayActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as SetupRecurringPayActivity_GeneratedInjector).injectSetupRecurringPayActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, SetupRecurringPayFragment.newInstance(cardSelectOption = true))
        }
    }
}
