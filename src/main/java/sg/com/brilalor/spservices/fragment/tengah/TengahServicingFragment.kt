package sg.com.brilalor.spservices.fragment.tengah

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.event.EventObserver
import app.tengah.coroutines.getBookingAppointments
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.databinding.FragmentTengahServicingBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel

/**
 * MyTengah servicing's first screen (TengahServicingActivity): reads the cooling account's
 * appointments and goes on to the pending one (TengahMaintenanceBookingFragment) or, when there is
 * none, to booking one (TengahAppointmentFragment).
 */
@AndroidEntryPoint
class TengahServicingFragment : Hilt_TengahServicingFragment<FragmentTengahServicingBinding>() {

    override val viewModel: TengahAppointmentViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTengahServicingBinding =
        { inflater, container, _ -> FragmentTengahServicingBinding.inflate(inflater, container, false) }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.confirmationResult.observe(viewLifecycleOwner, EventObserver<Boolean> { noPendingAppointment ->
            navigateToWithoutBackStack(
                if (noPendingAppointment) TengahAppointmentFragment.newInstance()
                else TengahMaintenanceBookingFragment.newInstance()
            )
        })
        viewModel.accountNumber?.let { accountNumber ->
            viewModel.onMain { viewModel.getBookingAppointments(accountNumber) }
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("MyTengah Servicing Screen", "MyTengah")

    companion object {
        fun newInstance() = TengahServicingFragment()
    }
}
