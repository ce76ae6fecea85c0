package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ev.EvChargingPointListFragmentV2

/**
 * The EV charging landing (ScreenRoutes.EV_CHARGING_POINTS_ACTIVITY and EV_LANDING: home's charging points
 * shortcut, Explore, the deep links ev, ev/charging_points and ev/location): the list of charging points,
 * scrolled to the location whose id the intent carries, if any.
 */
class EvChargingPointsActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as EvChargingPointsActivity_GeneratedInjector).injectEvChargingPointsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, EvChargingPointListFragmentV2.newInstance(intent.getStringExtra(EvChargingPointListFragmentV2.ARG_LOCATION_ID)))
        }
    }
}
