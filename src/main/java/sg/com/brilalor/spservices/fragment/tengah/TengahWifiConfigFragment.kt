package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fcu.model.BleDeviceInfo
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTengahWifiConfigBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiConfigViewModel
import app.util.ViewUtils.setOnClick

/**
 * The home Wi-Fi that the unit joins: the network picked on the scan (or typed in) and its
 * password; both valid, the pairing starts with them.
 */
@AndroidEntryPoint
class TengahWifiConfigFragment : Hilt_TengahWifiConfigFragment<FragmentTengahWifiConfigBinding>() {

    override val viewModel: TengahWifiConfigViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTengahWifiConfigBinding =
        { inflater, container, _ -> FragmentTengahWifiConfigBinding.inflate(inflater, container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFieldsForValidation(intArrayOf(R.id.editTextSsid, R.id.editTextPassword))
        super.onViewCreated(view, savedInstanceState)
        binding.editTextSsid.setText(arguments?.getString(ARG_SSID))
        binding.buttonConnect.setOnClick {
            viewModel.formValidator().validate(R.id.editTextSsid, binding.editTextSsid.text?.toString())
            viewModel.formValidator().validate(R.id.editTextPassword, binding.editTextPassword.text?.toString())
        }
    }

    override fun onFormValidated(valid: Boolean) {
        if (valid) {
            @Suppress("DEPRECATION")
            val device = arguments?.getParcelable<BleDeviceInfo>(ARG_DEVICE)
            navigateTo(
                TengahPairingProgressFragment.newInstance(
                    device, viewModel.getSsid().toString(), viewModel.getPassword().toString()
                )
            )
        }
    }

    override fun onFieldValidated(resId: Int, valid: Boolean) {
        when (resId) {
            R.id.editTextSsid -> setFormFieldValid(binding.editTextSsid, binding.textViewSsidError, valid)
            R.id.editTextPassword -> setFormFieldValid(binding.editTextPassword, binding.textViewPasswordError, valid)
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("MyTengah Wifi Configuration Screen", "MyTengah")

    companion object {
        private const val ARG_DEVICE = "arg_device"
        private const val ARG_SSID = "arg_ssid"

        fun newInstance(device: BleDeviceInfo, ssid: String) = TengahWifiConfigFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DEVICE, device)
                putString(ARG_SSID, ssid)
            }
        }
    }
}
