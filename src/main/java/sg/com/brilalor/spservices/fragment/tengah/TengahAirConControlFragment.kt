package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.analytics.ScreenRoutes
import app.databinding.TengahAirConControlBindingBase
import app.event.EventObserver
import app.model.Label
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogConfig
import fcu.model.FcuDeviceInfo
import fcu.model.FcuDisconnectReason
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

/**
 * Controls one paired air-con unit (ScreenRoutes.TENGAH_AIR_CON_CONTROL_ACTIVITY, opened from the
 * home screen's MyTengah card): power, mode, temperature, fan speed and the extra modes, as the
 * unit reports them over the status socket. The settings card opens the unit's rename and unpair
 * screen (TengahAirConManageFragment).
 */
@AndroidEntryPoint
class TengahAirConControlFragment : Hilt_TengahAirConControlFragment<TengahAirConControlBindingBase>() {

    /** Activity-scoped, so the manage screen shares the unit's name and id. */
    override val viewModel: TengahAirConControlViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_aircon_control

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        arguments?.getParcelable<FcuDeviceInfo>(ARG_SELECTED_DEVICE)?.let { device ->
            viewModel.fcuId = device.thingName
            viewModel.fcuName = device.displayName ?: DEFAULT_NAME
            viewModel.fcuCode = viewModel.fcuName
        }
        setTitle(viewModel.fcuName)
    }

    override fun doBindings() {
        super.doBindings()
        binding.cardViewFcuSettings.setOnClickListener {
            viewModel.trackClickEvent("MyTengah FCU Control", "Unit Setting Button")
            baseActivity?.showFragmentWithTransition(TengahAirConManageFragment.newInstance())
        }
    }

    override fun onResume() {
        super.onResume()
        // The socket is open only while the screen is shown.
        viewModel.reconnect()
    }

    override fun onPause() {
        super.onPause()
        viewModel.fcuConnection.closeConnection()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.error.observe(viewLifecycleOwner, EventObserver { reason ->
            when (reason) {
                FcuDisconnectReason.PAIRING_LOST -> showPairingLostDialog()
                FcuDisconnectReason.CONNECTION_LOST, FcuDisconnectReason.SHADOW_STATE_LOST ->
                    baseActivity?.showListDialog(
                        DialogConfig(
                            iconRes = R.drawable.fail_2_240_px,
                            title = getString(R.string.connection_lost),
                            message = getString(R.string.tengah_connection_lost_message),
                            positiveButtonText = getString(R.string.ok),
                        )
                    )
                FcuDisconnectReason.CONTROL_COMMAND -> baseActivity?.showListDialog(
                    DialogConfig(
                        iconRes = R.drawable.fail_2_240_px,
                        title = getString(R.string.something_went_wrong),
                        message = getString(R.string.tengah_command_error_message),
                        positiveButtonText = getString(R.string.ok),
                    )
                )
                else -> Unit
            }
        })
        viewModel.anomalyAlert.observe(viewLifecycleOwner) { alert ->
            binding.anomalyAlertCard.visibility = View.VISIBLE
            // The card opens the alert's details, where the user asks to be called back.
            binding.anomalyAlertCard.setOnClickListener {
                baseActivity?.showFragmentWithTransition(
                    AnomalyAlertFragment.newInstance(viewModel.fcuId, viewModel.findCoolingAccountNumber(), alert)
                )
            }
        }
    }

    private fun showPairingLostDialog() {
        baseActivity?.showListDialog(
            DialogConfig(
                title = getString(R.string.pairing_lost_title),
                message = getString(R.string.pairing_lost_message, viewModel.fcuName),
                positiveButtonText = getString(R.string.pair_again),
                negativeButtonText = getString(R.string.cancel_text),
                positiveAction = {
                    baseActivity?.navigateTo(Label(ScreenRoutes.TENGAH_PAIRING_ACTIVITY))
                },
            )
        )
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("MyTengah FCU Control Screen", "MyTengah")
    }

    companion object {
        /** The key under which FcuStatusClickHandler passes the tapped unit. */
        const val ARG_SELECTED_DEVICE = "selected_device"

        private const val DEFAULT_NAME = "MyTengah ICU"

        fun newInstance(device: FcuDeviceInfo?): TengahAirConControlFragment =
            TengahAirConControlFragment().apply {
                arguments = Bundle().also { it.putParcelable(ARG_SELECTED_DEVICE, device) }
            }
    }
}
