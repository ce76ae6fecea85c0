/*
 * Opens the meter-scan flow from intent extras unless maintenance applies, using the same
 * maintenance test as the meter-reading entry screen. The submission-token list read from the
 * intent is kept on the activity and passed to whichever fragment is shown. When the agreement
 * extra is present, the agreement screen comes first; otherwise scanning starts directly.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.injection.MeterScanHiltActivity
import app.injection.showFragment
import app.meter.MeterSubmissionToken
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingAgreementFragment
import sg.com.brilalor.spservices.fragment.meterreading.MeterScanFragment
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterScanViewModel

@ScreenAnnotations.OverlayScreen
class MeterScanActivity : MeterScanHiltActivity() {

    val viewModel: MeterScanViewModel by viewModels()

    /**
     * Assigned only on first creation outside maintenance; in every other case it remains null.
     */
    var meterIdList: ArrayList<MeterSubmissionToken>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shouldShowMaintenance = !(viewModel.getMaintenanceStatus().isNullOrEmpty() && !viewModel.scanRepository.isUnderMaintenance())

        if (savedInstanceState == null) {
            if (shouldShowMaintenance) {
                showFragment(
                    this, GenericMaintenanceFragment.newInstance(messageText = viewModel.scanRepository.maintenanceMessage(), screenTitle = getString(R.string.page_title_meter_reading))
                )
            } else {
                val selfSubmit = intent.getBooleanExtra("arg_meter_from_self_submit", false)
                // Null when the caller supplied no list, and that null is passed on to the
                // fragment unchanged.
                meterIdList = intent.getParcelableArrayListExtra("arg_meter_id_list")
                val agreementUrl = intent.getStringExtra("arg_meter_show_cta_agreement")
                // Only the presence of this extra matters here; its text is not forwarded to
                // either fragment.
                if (agreementUrl != null) {
                    showFragment(
                        this, MeterReadingAgreementFragment.newInstance(selfSubmit, meterIdList)
                    )
                } else {
                    showFragment(
                        this, MeterScanFragment.newInstance(selfSubmit, meterIdList)
                    )
                }
            }
        }
    }
}
