package sg.com.brilalor.spservices.fragment.oem

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The turn-on date picked in the confirmation screen's date picker: it becomes the sign-up's turn-on
 * date and is shown in the screen's date field, which re-checks the form.
 */
class DatePickerListenerAdapter(private val fragment: OemSignUpConfirmationFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val day = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }
        fragment.viewModel.turnOnDate = day
        fragment.viewModel.selectedTurnOnDate = day
        fragment.textViewTurnOnDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(day.time)
    }
}
