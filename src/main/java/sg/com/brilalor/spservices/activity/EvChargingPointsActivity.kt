package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.datastore.AppStorage
import app.injection.HiltActivityBase
import app.injection.showFragment
import javax.inject.Inject
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.fragment.ev.EvChargingPointListFragmentV2
import sg.com.brilalor.spservices.fragment.ev.EvIdleFeeAnnouncementFragment

/**
 * The EV charging landing (ScreenRoutes.EV_CHARGING_POINTS_ACTIVITY and EV_LANDING: home's charging points
 * shortcut, Explore, the deep links ev, ev/charging_points and ev/location): the list of charging points,
 * scrolled to the location whose id the intent carries, if any. While the idle fee is on
 * (isEvIdleFeeEnabled) the idle fee announcement comes first, once; it goes on to the list itself.
 */
class EvChargingPointsActivity : HiltActivityBase() {

    @Inject
    lateinit var featureToggleManager: FeatureToggleManager

    @Inject
    lateinit var appStorage: AppStorage

    override fun inject() {
        (generatedComponent() as EvChargingPointsActivity_GeneratedInjector).injectEvChargingPointsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            if (featureToggleManager.isEvIdleFeeEnabled() && !appStorage.getHasSeenEvIdleFeeAnnouncement()) {
                appStorage.markEvIdleFeeAnnouncementSeen()
                showFragment(this, EvIdleFeeAnnouncementFragment.newInstance())
            } else {
                showFragment(this, EvChargingPointListFragmentV2.newInstance(intent.getStringExtra(EvChargingPointListFragmentV2.ARG_LOCATION_ID)))
            }
        }
    }
}
