package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.TengahAppointmentBinding
import app.event.EventObserver
import app.tengah.coroutines.getAppointmentAvailableSlots
import app.util.DateTextUtils
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import fcu.model.ServicingAppointment
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.tengah.AvailableSlot
import sg.com.brilalor.spservices.api.response.tengah.BookingAppointmentInfo
import sg.com.brilalor.spservices.api.response.tengah.TimeSlot
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel

/**
 * Books a servicing appointment for the selected premise's cooling account, or moves the pending
 * one (passed from TengahMaintenanceBookingFragment) to another slot: a day with free slots, then
 * one of its times, then the button.
 */
@AndroidEntryPoint
class TengahAppointmentFragment : Hilt_TengahAppointmentFragment<TengahAppointmentBinding>() {

    override val viewModel: TengahAppointmentViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_tengah_appointment

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    private val servicingAppointment: ServicingAppointment?
        @Suppress("DEPRECATION")
        get() = arguments?.getParcelable(ARG_SERVICING_APPOINTMENT)

    /** The free slots by their day in Singapore ("dd MMMM yyyy"), in the server's order. */
    private var slotsByDay: Map<String, List<AvailableSlot>> = emptyMap()

    private var selectedDay: String? = null

    private val dateTextView get() = binding.root.findViewById<TextView>(R.id.selectedDateTextView)!!
    private val timeTextView get() = binding.root.findViewById<TextView>(R.id.selectedTimeTextView)!!

    override fun doBindings() {
        super.doBindings()
        binding.root.findViewById<TextView>(R.id.selectedPremiseTextView)!!.setOnClick { pickPremise() }
        dateTextView.setOnClick { pickDay() }
        timeTextView.setOnClick { pickTime() }
        binding.button.setOnClick {
            viewModel.trackClickEvent("MyTengah Servicing Appointment", "Confirm Button")
            viewModel.bookAppointment()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.selectedAppointmentId = servicingAppointment?.id
        viewModel.selectedTimeSlot.value = null
        showPremise()

        viewModel.availableSlotsResult.observe(viewLifecycleOwner) { result ->
            slotsByDay = result.availableSlots.orEmpty().filter { it.available }.groupBy { day(it) }
        }
        viewModel.appointmentDetails.observe(viewLifecycleOwner, EventObserver<BookingAppointmentInfo?> { booked ->
            if (booked == null) return@EventObserver
            // A new booking replaces this screen with the booked appointment; a change goes back to it.
            if (servicingAppointment == null) {
                navigateToWithoutBackStack(TengahMaintenanceBookingFragment.newInstance())
            } else {
                parentFragmentManager.popBackStack()
            }
        })
        viewModel.accountNumber?.let { accountNumber ->
            viewModel.onMain { viewModel.getAppointmentAvailableSlots(accountNumber) }
        }
    }

    private fun showPremise() {
        binding.root.findViewById<TextView>(R.id.selectedPremiseTextView)!!.text =
            viewModel.addressDetails?.let { listOfNotNull(it.block, it.street).joinToString(" ") }.orEmpty()
    }

    /** The user's homes with a cooling account (TengahPremiseSelectionFragment); the picked one is the selected premise. */
    private fun pickPremise() {
        val premises = viewModel.premiseList.value ?: return
        TengahPremiseSelectionFragment.newInstance(premises, viewModel.premiseResult.value?.id.orEmpty()) { premise ->
            viewModel.utilitiesProvider.selectPremise(premise)
            showPremise()
            // The day and time picked came from the previous home's slots.
            selectedDay = null
            dateTextView.text = ""
            viewModel.selectedTimeSlot.value = null
            timeTextView.text = ""
            viewModel.accountNumber?.let { accountNumber ->
                viewModel.onMain { viewModel.getAppointmentAvailableSlots(accountNumber) }
            }
        }.show(parentFragmentManager, TengahPremiseSelectionFragment.TAG)
    }

    private fun pickDay() {
        val days = slotsByDay.keys.toTypedArray()
        if (days.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tengah_appointment_select_date)
            .setItems(days) { _, which ->
                selectedDay = days[which]
                dateTextView.text = days[which]
                viewModel.selectedTimeSlot.value = null
                timeTextView.text = ""
            }
            .show()
    }

    private fun pickTime() {
        val slots = slotsByDay[selectedDay ?: return].orEmpty()
        val times = slots.map { TimeSlot(it.id, time(it.start) + " - " + time(it.end)) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tengah_appointment_select_time)
            .setItems(times.map { it.displayTime }.toTypedArray()) { _, which ->
                viewModel.selectedTimeSlot.value = times[which]
                timeTextView.text = times[which].displayTime
            }
            .show()
    }

    private fun day(slot: AvailableSlot): String =
        DateTextUtils.reformatUtcToSingapore(slot.start, UTC_FORMAT, "dd MMMM yyyy")

    private fun time(utc: String): String = DateTextUtils.reformatUtcToSingapore(utc, UTC_FORMAT, "h:mm a")

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("MyTengah Servicing Appointment Screen", "MyTengah")

    companion object {
        private const val ARG_SERVICING_APPOINTMENT = "servicing_appointment"
        private const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        /** [servicingAppointment] is the pending appointment to move; null books a new one. */
        fun newInstance(servicingAppointment: ServicingAppointment? = null) = TengahAppointmentFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_SERVICING_APPOINTMENT, servicingAppointment) }
        }
    }
}
