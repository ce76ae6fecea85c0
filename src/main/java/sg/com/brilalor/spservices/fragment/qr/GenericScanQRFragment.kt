package sg.com.brilalor.spservices.fragment.qr

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import app.event.EventObserver
import com.google.android.material.snackbar.Snackbar
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.ScanQRFragment
import sg.com.brilalor.spservices.fragment.ev.ConfirmChargeFragmentV3
import sg.com.brilalor.spservices.fragment.ev.EnterSerialNumberFragment
import sg.com.brilalor.spservices.model.ev.EVCHARGING
import sg.com.brilalor.spservices.model.ev.HOMESCANQR
import sg.com.brilalor.spservices.model.ev.ScanQrNavSource
import sg.com.brilalor.spservices.viewmodel.GenericScanQRViewModel

/**
 * The QR scan of home's "Scan QR" and of a charge (shown by ScanQrEntryFragment): the scanner
 * (ScanQRFragment) with its "enter serial number" option, which opens EnterSerialNumberFragment.
 * GenericScanQRViewModel tells a scanned code apart: a charger's serial number (a valid charger
 * opens the confirm screen), a link (the app opens its screen) or a GreenUP quest code (the quest's
 * details open; an unknown code shows a message).
 */
class GenericScanQRFragment : BaseFragment() {

    override val viewModel: GenericScanQRViewModel by activityViewModels()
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
                viewModel.onScanResult(data)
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
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver { info ->
            navigateTo(ConfirmChargeFragmentV3.newInstance(info))
        })
        viewModel.state.observe(viewLifecycleOwner, TextContentObserver(context) { showDefaultErrorDialog(it) })
        viewModel.mutableSnackbar.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
        })
        viewModel.mutableQuest.observe(viewLifecycleOwner, EventObserver { quest ->
            startActivity(Intent().setClassName(requireContext(), ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY)
                .putExtra("sg.com.brilalor.spservices.Quest", quest as Parcelable)
                .putExtra("sg.com.brilalor.spservices.QuestID", quest.id))
        })
        // A link opens as the app's deep links do: the intents it resolves to, the main screen first.
        viewModel.deepLinkEvent.observe(viewLifecycleOwner, EventObserver { intent ->
            baseActivity?.let { it.startActivities(arrayOf(*it.deepLinkManager.resolveIntents(intent))) }
        })
    }

    companion object {
        private const val ARG_NAV_SOURCE = "arg_nav_source"

        fun newInstance(navSource: ScanQrNavSource): GenericScanQRFragment = GenericScanQRFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_NAV_SOURCE, navSource) }
        }
    }
}
