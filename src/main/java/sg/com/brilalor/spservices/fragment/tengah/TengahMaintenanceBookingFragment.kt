/*
 * Shows the upcoming servicing appointment for a Tengah premise, with the premise address, the
 * formatted appointment time and a button for changing the appointment. Once the activity-scoped
 * view model is ready, the fragment fills in the address. It then registers an observer on
 * appointmentDetails, and only after that asks the view model to fetch bookings for the current
 * account. Each non-null event is stored as a ServicingAppointment snapshot, which the change
 * button later passes to TengahAppointmentFragment. An appointment that starts before now plus a
 * configured number of notice days locks the screen: the button is disabled and a message with a
 * tappable phone link is shown.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import fcu.model.ServicingAppointment
import app.tengah.coroutines.getBookingAppointments
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import java.util.Calendar
import java.util.Date
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.databinding.FragmentTengahMaintenanceBookingBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel
import app.util.DateTextUtils
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import viewbinding.viewBinding

@AndroidEntryPoint
class TengahMaintenanceBookingFragment : Hilt_TengahMaintenanceBookingFragment() {

    private val binding: FragmentTengahMaintenanceBookingBinding by viewBinding(FragmentTengahMaintenanceBookingBinding::bind)

    /**
     * Stays null until the first non-null appointment event arrives, and a later null event does
     * not clear it, so the change button may forward null or an older snapshot.
     */
    private var servicingAppointment: ServicingAppointment? = null

    companion object {
        private const val TAG = "TengahMaintenanceBookingFragment"

        fun newInstance() = TengahMaintenanceBookingFragment()
    }

    /**
     * Scoped to the host activity rather than this fragment, so its state outlives this fragment
     * being replaced within the same activity.
     */
    override val viewModel: TengahAppointmentViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_tengah_maintenance_booking

    /**
     * Every access returns empty extras instead of the default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun doBindings() {
        super.doBindings()

        binding.changeAppointmentBtn.setOnClick {
            viewModel.trackClickEvent(
                "MyTengah Servicing Servicing Booking",
                "Change Appointment Button"
            )
            // Forwards whatever snapshot is stored at click time, which can be null if no
            // appointment has been observed yet.
            navigateTo(TengahAppointmentFragment.newInstance(servicingAppointment = servicingAppointment))
        }

    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // display premise address if available
        viewModel.premiseResult.value?.let {
            val addressDetails = it.addressDetails
            // If premiseResult has no value, the text view is left as it was; if it has no
            // addressDetails, the text is cleared. Each non-empty part gets a trailing space, so
            // block "12" and street "Main St" give "12 Main St " with a space at the end.
            binding.premiseAddressTextView.text = if (addressDetails == null) {
                ""
            } else {
                val builder = StringBuilder()
                val block = addressDetails.block
                if (!block.isNullOrEmpty()) {
                    builder.append(block)
                    builder.append(" ")
                }
                val street = addressDetails.street
                if (!street.isNullOrEmpty()) {
                    builder.append(street)
                    builder.append(" ")
                }
                builder.toString()
            }
        }

        // A null event skips the block below and only swaps visibility, showing the no-appointment
        // text in place of the appointment view.
        viewModel.appointmentDetails.observe(viewLifecycleOwner, EventObserver { it ->
            if (it != null) {
                servicingAppointment = ServicingAppointment(
                    id = it.id,
                    status = it.status,
                    slotID = it.appointmentSlot?.id,
                    start = it.appointmentSlot?.start,
                    end = it.appointmentSlot?.end
                )

                // A missing slot leaves the date text empty instead of failing.
                val formattedTime = it.appointmentSlot?.let { slot ->
                    DateTextUtils.reformatUtcToSingapore(
                        slot.start,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "dd MMMM yyyy 'at' h:mm a"
                    )
                } ?: ""

                binding.appointmentDateTextView.text = formattedTime

                // Appointments within the notice period can no longer be changed
                val todayDate = Date()
                val appointmentDate = DateTextUtils.parseUtcDate(
                    it.appointmentSlot?.start,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )
                val noticePeriodDays = viewModel.vmInjectionWrapper.appConfigManager.preferences.readInt(
                    "ccs_config_appt_notice_period"
                )
                // Example: with 3 notice days, now Monday 10:00 gives a threshold of Thursday
                // 10:00, so an appointment on Wednesday becomes read-only while one on Friday
                // stays changeable.
                val todayDateWithNoticePeriod = Calendar.getInstance(Locale.US)
                    .apply {
                        time = todayDate
                        add(Calendar.DATE, noticePeriodDays)
                    }.timeInMillis
                // A missing or unparseable start falls back to 0, which is always below the
                // threshold, so such an appointment is treated as unchangeable.
                val appointmentDateTimeMillis = appointmentDate?.time ?: 0L

                if (appointmentDateTimeMillis < todayDateWithNoticePeriod) {
                    makeAppointmentUiReadOnly()
                } else {
                    // Both views are reset explicitly because a previous event may have locked
                    // them.
                    binding.cannotChangeAppointmentTV.visibility = View.GONE
                    binding.changeAppointmentBtn.isEnabled = true
                }
            }

            binding.upcomingAppointmentView.isVisible = it != null
            binding.noAppointmentTextView.isVisible = it == null
        })

        // retrieve upcoming appointment booking
        val accountNumber = viewModel.accountNumber
        if (accountNumber != null) {
            // Without an account number nothing is fetched, and the observer above gets no new
            // data from this call.
            viewModel.onMain { viewModel.getBookingAppointments(accountNumber) }
        }
    }


    override fun screenViewTrackData() = TrackScreenViewHelper.buildScreenView(
        "MyTengah Servicing Servicing Booking Screen",
        "MyTengah"
    )

    private fun makeAppointmentUiReadOnly() {

        // Now there is no way to change the appointment, make the views read only.
        binding.changeAppointmentBtn.isEnabled = false

        // When the fragment is detached the message is skipped, but the button has already been
        // disabled.
        if (context != null) {
            val anErrorLink: MutableList<Pair<String, SpanUtils.ClickableLinkSpan?>> = ArrayList()
            val clickLink = "1800-555-0199"
            anErrorLink.add(
                Pair(
                    clickLink,
                    object : SpanUtils.ClickableLinkSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$clickLink")
                            startActivity(intent)
                            // Redraws the link so its pressed state is repainted after the tap.
                            widget.invalidate()
                        }
                    }
                )
            )

            // The link text is placed into the string resource, and applyLinkSpans attaches the
            // clickable span to that text and colours it.
            val spannableString = SpanUtils.applyLinkSpans(
                requireContext(),
                getString(R.string.tengah_maintenance_servicing_appointment_change_error, clickLink),
                anErrorLink,
                R.color.turquoise_blue,
                null
            )

            binding.cannotChangeAppointmentTV.visibility = View.VISIBLE
            binding.cannotChangeAppointmentTV.text = spannableString
            binding.cannotChangeAppointmentTV.setLinksClickable(true)
            binding.cannotChangeAppointmentTV.isClickable = true
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            binding.cannotChangeAppointmentTV.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
