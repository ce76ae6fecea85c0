package sg.com.brilalor.spservices.fragment.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.ScanQRFragment
import sg.com.brilalor.spservices.fragment.ev.ConfirmChargeFragmentV3
import sg.com.brilalor.spservices.fragment.ev.EnterSerialNumberFragment
import sg.com.brilalor.spservices.model.ev.EVCHARGING
import sg.com.brilalor.spservices.model.ev.HOMESCANQR
import sg.com.brilalor.spservices.model.ev.ScanQrNavSource
import sg.com.brilalor.spservices.viewmodel.InitiateChargeViewModel

/**
 * The QR scan of a charge (shown by ScanQrEntryFragment): the scanner (ScanQRFragment) with its
 * "enter serial number" option, which opens EnterSerialNumberFragment. A scanned code is the
 * charger's serial number, validated as a typed one is; a valid charger opens the confirm screen.
 */
class GenericScanQRFragment : BaseFragment() {

    override val viewModel: InitiateChargeViewModel by activityViewModels()
    override val containerLayoutId: Int
        get() = R.layout.fragment_generic_scan_qr
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    private var navSource: ScanQrNavSource = EVCHARGING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navSource = arguments?.getParcelable(ARG_NAV_SOURCE) ?: EVCHARGING
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.containerQR, ScanQRFragment.newInstance(showEnterSerialNumber = true))
                .commit()
        }
    }

    override fun onAttachFragment(childFragment: androidx.fragment.app.Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? ScanQRFragment)?.listener = object : ScanQRFragment.InteractionListener {
            override fun onResult(data: String) {
                viewModel.validateSerialNumber(data)
            }

            override fun showEnterSerialNumber() {
                // From home's scan, closing the serial number screen goes back home.
                navigateTo(EnterSerialNumberFragment.newInstance(navSource == HOMESCANQR))
            }

            override fun flashToggled() = Unit

            override fun cameraToggled() = Unit
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.chargerInfo.observe(viewLifecycleOwner, EventObserver { info ->
            navigateTo(ConfirmChargeFragmentV3.newInstance(info))
        })
    }

    companion object {
        private const val ARG_NAV_SOURCE = "arg_nav_source"

        fun newInstance(navSource: ScanQrNavSource): GenericScanQRFragment = GenericScanQRFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_NAV_SOURCE, navSource) }
        }
    }
}
