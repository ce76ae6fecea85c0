package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.otherservices.OtherServiceLinkUtilitiesFragment

/**
 * A bill service for a user without a linked utilities account
 * (ScreenRoutes.OTHER_SERVICE_LINK_UTILITIES_ACTIVITY, opened from the Bill Services tab): shows
 * OtherServiceLinkUtilitiesFragment for the extra Service (the service's title string id).
 */
class OtherServiceLinkUtilitiesActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as OtherServiceLinkUtilitiesActivity_GeneratedInjector).injectOtherServiceLinkUtilitiesActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, OtherServiceLinkUtilitiesFragment.newInstance(intent.getStringExtra("sg.com.brilalor.spservices.Service").orEmpty()))
        }
    }
}
