/*
 * Hosts the premises meter-reading screen and makes the title view clickable through a shared
 * click dispatcher.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.MeterReadingMyPremisesHiltActivity
import app.injection.ViewClickDispatcher
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingFragmentV2

class MeterReadingMyPremisesActivity : MeterReadingMyPremisesHiltActivity() {

    lateinit var featureToggleManager: FeatureToggleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // The fragment is added only on first creation under the tag "MeterReadingF", so a
            // restored instance keeps its existing fragment.
            showFragment(MeterReadingFragmentV2.newInstance(), "MeterReadingF")
        }

        titleView?.setOnClickListener(ViewClickDispatcher(this))
    }

    companion object {
        const val ZERO = 0
    }
}
