package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ev.EvMaintenanceFragment
import sg.com.brilalor.spservices.fragment.ev.ScanQrEntryFragment
import sg.com.brilalor.spservices.model.ev.EVCHARGING
import sg.com.brilalor.spservices.model.ev.ScanQrNavSource
import sg.com.brilalor.spservices.viewmodel.ScanQREntryViewModel

/**
 * Starting a charge (ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY: home's scan shortcut, the landing's scan button, a
 * failed charge's scan again): ScanQrEntryFragment checks the user and the session, then shows the QR scan;
 * the caller says where it starts from (extra EVSTARTPOINT). While EV is under maintenance (the view model's
 * checkAppStatus) the EV maintenance screen shows.
 */
class ScanQrEntryActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ScanQrEntryActivity_GeneratedInjector).injectScanQrEntryActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EvMaintenanceFragment.showOnMaintenance(this, ViewModelProvider(this)[ScanQREntryViewModel::class.java])
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, ScanQrEntryFragment.newInstance(intent.getParcelableExtra<ScanQrNavSource>("sg.com.brilalor.spservices.EVSTARTPOINT") ?: EVCHARGING))
        }
    }
}
