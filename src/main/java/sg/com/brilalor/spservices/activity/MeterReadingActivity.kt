/*
 * Decides which meter-reading screen to open when the activity is first created. A maintenance
 * screen takes priority. Otherwise a timestamp of the first visit, kept in the app data store,
 * chooses between the landing page and the option-selection screen. On recreation nothing is
 * added, so the fragment already shown stays in place.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.injection.MeterReadingHiltActivity
import app.injection.showFragment
import app.util.ServerTime
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingLandingOnceFragment
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingSelectOptionFragment
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterScanViewModel

@ScreenAnnotations.OverlayScreen
class MeterReadingActivity : MeterReadingHiltActivity() {

    lateinit var featureToggleManager: FeatureToggleManager

    val viewModel: MeterScanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Simplifies to "status is non-empty OR the repository reports maintenance", so either
        // source alone is enough to block the normal flow.
        val shouldShowMaintenance = !(viewModel.getMaintenanceStatus().isNullOrEmpty() && !viewModel.scanRepository.isUnderMaintenance())
        if (savedInstanceState == null) {
            if (shouldShowMaintenance) {
                showFragment(
                    this, GenericMaintenanceFragment.newInstance(messageText = viewModel.scanRepository.maintenanceMessage(), screenTitle = getString(R.string.page_title_meter_reading))
                )
            } else {
                // The landing page is shown on the first visit and until the configured onboarding duration (seconds) has passed.
                val now = ServerTime.now()
                val onboardTime = viewModel.appDataStoreRepository.getTimestampMeterReadingLandingFirstVisit()
                var showLandingOnce = true
                // A stored value of 0 means no first visit was recorded, so the current time is
                // saved and the landing page is shown this time.
                if (onboardTime == 0L) {
                    viewModel.appDataStoreRepository.setTimestampMeterReadingLandingFirstVisit(now)
                } else {
                    // The config value is multiplied by 1000 to compare in milliseconds. For
                    // example, a duration of 86400 gives 86,400,000, so a first visit 50,000,000
                    // ms ago still shows the landing page.
                    showLandingOnce = now - onboardTime < viewModel.configProvider.readLong("smrd_config_onboard_duration") * 1000L
                }
                if (showLandingOnce) {
                    showFragment(this, MeterReadingLandingOnceFragment.newInstance())
                } else {
                    showFragment(this, MeterReadingSelectOptionFragment.newInstance())
                }
            }
        }
    }
}
