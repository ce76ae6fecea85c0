package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ev.EvPlanDetailsFragment

/**
 * An EV subscription plan (ScreenRoutes.EV_SUBSCRIPTION_ACTIVITY, started for a result by usage and charge
 * history with the plan's id in extra_plan_id): the plan's details, from which the user signs up.
 */
class EvSubscriptionActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as EvSubscriptionActivity_GeneratedInjector).injectEvSubscriptionActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, EvPlanDetailsFragment.newInstance(intent.getStringExtra("extra_plan_id").orEmpty()))
        }
    }
}
