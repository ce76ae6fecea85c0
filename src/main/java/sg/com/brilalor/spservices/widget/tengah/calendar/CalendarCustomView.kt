/*
 * Shows a month grid of 42 day cells, marks days whose text appears in availableDays as
 * selectable, and passes taps on those days to calendarViewCallback. The shared Calendar cal holds
 * the shown month. Each navigation handler copies selectedDate into cal, shifts it, stores it back
 * and calls refreshCalendar, which rebuilds the cells from cal and re-enables the arrow buttons
 * through canGoToPreviousMonth and canGoToNextMonth. Setting availableDays redraws at once, while
 * setting selectableMonths only changes minDate, which takes effect at the next redraw.
 */
package sg.com.brilalor.spservices.widget.tengah.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.CalendarGridAdapter
import app.calendar.DateSelectListener
import app.databinding.BillListBinding
import androidx.viewbinding.ViewBindings
import fcu.model.AppointmentDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class CalendarCustomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Parses month text at midnight on the 1st in UTC; selectableMonths entries and the header
     * text both go through it.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val headerFormat = SimpleDateFormat("MMMM yyyy", Locale.US)
    /**
     * Produces the dd MMM yyyy keys looked up in availableDays, in the Asia/Singapore zone, so
     * entries must match this pattern and zone exactly to count as available.
     */
    private val dayFormat = SimpleDateFormat("dd MMM yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Singapore") }
    /**
     * Holds the shown month for refreshCalendar, the adapter and both navigation checks, so it
     * must be set before any of them runs.
     */
    private val cal = Calendar.getInstance(Locale.US)
    private var cells = ArrayList<AppointmentDate>()
    var selectableMonths: List<String>? = null
        set(value) {
            field = value
            field?.let {
                // Only the first entry matters: an empty list clears minDate, while assigning null
                // skips the let block and leaves the old minDate in place.
                minDate = if (it.isNotEmpty()) monthFormat.parse(it.first()) else null
            }
        }
    private var selectedDate = Date()
        set(value) {
            field = value
            // selectDate parses this text back, so it must stay in the monthFormat pattern.
            binding.displayCurrentDate.text = headerFormat.format(field)
        }
    var calendarViewCallback: DateSelectListener? = null
    var availableDays: List<String>? = null
        set(value) {
            field = value
            refreshCalendar()
        }
    /**
     * Bound read by canGoToNextMonth; while null, forward navigation is never blocked.
     */
    private var minDate: Date? = null

    private val binding: BillListBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching, then added by hand as the only child of this layout.
        val root = inflater.inflate(R.layout.calendar_layout, this, false)
        addView(root)
        val calendarLayout = root as LinearLayout

        // A required view that cannot be found fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val calendarGrid = ViewBindings.findChildViewById<android.view.View>(root, R.id.calendar_grid) as GridView?
            ?: throw missingView(R.id.calendar_grid)
        val displayCurrentDate = ViewBindings.findChildViewById<android.view.View>(root, R.id.display_current_date) as SpTextView?
            ?: throw missingView(R.id.display_current_date)
        val fri = ViewBindings.findChildViewById<android.view.View>(root, R.id.fri) as SpTextView?
            ?: throw missingView(R.id.fri)
        val mon = ViewBindings.findChildViewById<android.view.View>(root, R.id.mon) as SpTextView?
            ?: throw missingView(R.id.mon)
        val nextMonthButton = ViewBindings.findChildViewById<android.view.View>(root, R.id.next_month_button) as ImageButton?
            ?: throw missingView(R.id.next_month_button)
        val previousMonthButton = ViewBindings.findChildViewById<android.view.View>(root, R.id.previous_month_button) as ImageButton?
            ?: throw missingView(R.id.previous_month_button)
        val sat = ViewBindings.findChildViewById<android.view.View>(root, R.id.sat) as SpTextView?
            ?: throw missingView(R.id.sat)
        val sun = ViewBindings.findChildViewById<android.view.View>(root, R.id.sun) as SpTextView?
            ?: throw missingView(R.id.sun)
        val thu = ViewBindings.findChildViewById<android.view.View>(root, R.id.thu) as SpTextView?
            ?: throw missingView(R.id.thu)
        val todayButton = ViewBindings.findChildViewById<android.view.View>(root, R.id.today_button) as ConstraintLayout?
            ?: throw missingView(R.id.today_button)
        val todayDate = ViewBindings.findChildViewById<android.view.View>(root, R.id.today_date) as SpTextView?
            ?: throw missingView(R.id.today_date)
        val tue = ViewBindings.findChildViewById<android.view.View>(root, R.id.tue) as SpTextView?
            ?: throw missingView(R.id.tue)
        val wed = ViewBindings.findChildViewById<android.view.View>(root, R.id.wed) as SpTextView?
            ?: throw missingView(R.id.wed)

        // The root LinearLayout fills the first two slots of the binding.
        binding = BillListBinding(
            calendarLayout, calendarLayout, calendarGrid, displayCurrentDate, fri, mon,
            nextMonthButton, previousMonthButton, sat, sun, thu, todayButton,
            todayDate, tue, wed
        )

        // Starts on the current month; the selectedDate setter writes the header before the first
        // grid build.
        selectedDate = cal.time
        refreshCalendar()
        // cal is reset from selectedDate before shifting, so earlier moves of cal elsewhere do not
        // stack with this one.
        previousMonthButton.setOnClickListener({ view ->
            if (canGoToPreviousMonth()) {
                cal.time = selectedDate
                cal.add(Calendar.MONTH, -1)
                selectedDate = cal.time
                refreshCalendar()
            }
        })
        nextMonthButton.setOnClickListener({ view ->
            if (canGoToNextMonth()) {
                cal.time = selectedDate
                cal.add(Calendar.MONTH, 1)
                selectedDate = cal.time
                refreshCalendar()
            }
        })
        // Jumps back to the current month, with no bound check.
        todayButton.setOnClickListener({ view ->
            cal.time = Date()
            selectedDate = cal.time
            refreshCalendar()
        })
        displayCurrentDate.setOnClickListener({ view ->
            selectDate(
                displayCurrentDate.text.toString()
            )
        })
        // position indexes the same cells list handed to the adapter; taps on unavailable cells
        // are ignored.
        calendarGrid.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val item = cells[position]
            if (item.available) {
                calendarViewCallback?.onDateSelect(item.date)
            }
        }
    }

    /**
     * Re-reads the header text, e.g. after it was changed, and redraws that month.
     */
    private fun selectDate(displayDate: String) {
        val date = monthFormat.parse(displayDate)
        if (date != null) {
            cal.time = date
            // The parse gives the 1st at midnight UTC; moving 15 days lands mid-month, so cal in
            // the local zone still reads the same month.
            cal.add(Calendar.DAY_OF_MONTH, 15)
            selectedDate = cal.time
            refreshCalendar()
        }
    }

    private fun canGoToNextMonth(): Boolean {
        // Returns true only when the shown year is before minDate's year, or the year is the same
        // and the shown month is earlier.
        minDate?.let {
            val minMonthCal = cal.clone() as Calendar
            minMonthCal.time = it
            val minCalMonthNum = minMonthCal.get(Calendar.MONTH) + 1
            val minCalMonthYear = minMonthCal.get(Calendar.YEAR)
            val compareCalMonthNum = cal.get(Calendar.MONTH) + 1
            // Year is compared first, then month within the same year: with minDate in month 3, a shown
            // month 5 of the same year returns false.
            return !(cal.get(Calendar.YEAR) > minCalMonthYear || (cal.get(Calendar.YEAR) == minCalMonthYear && compareCalMonthNum >= minCalMonthNum))
        }
        return true
    }

    /**
     * Compares the shown month with today's month.
     */
    private fun canGoToPreviousMonth(): Boolean {
        val todayCal = cal.clone() as Calendar
        todayCal.time = Date()
        val todayCalMonthNum = todayCal.get(Calendar.MONTH)
        val todayCalMonthYear = todayCal.get(Calendar.YEAR)
        val compareCalMonthNum = cal.get(Calendar.MONTH) + 1
        // todayCalMonthNum is zero-based and compareCalMonthNum one-based, hence the +1. With
        // today in month index 4 and the shown month index 5, this gives 6 > 5, true. With the
        // shown month index 4, it gives 5 > 5, false.
        return cal.get(Calendar.YEAR) > todayCalMonthYear || compareCalMonthNum > todayCalMonthNum + 1
    }

    /**
     * Builds exactly 42 cells, Sunday-first, starting on the Sunday on or before the 1st of cal's
     * month.
     */
    private fun refreshCalendar() {
        cells = ArrayList()
        val cal2 = cal.clone() as Calendar
        cal2.set(Calendar.DAY_OF_MONTH, 1)
        val currentMonth = cal.get(Calendar.MONTH) + 1
        val currentYear = cal.get(Calendar.YEAR)
        cal2.set(Calendar.DAY_OF_MONTH, 1)
        // WEEK_DAYS.indexOf gives the weekday's column. If the 1st is a Wednesday, the index is 3,
        // so cal2 steps back three days to the Sunday before.
        cal2.add(Calendar.DAY_OF_MONTH, -WEEK_DAYS.indexOf(cal2.get(Calendar.DAY_OF_WEEK)))
        while (cells.size < 6 * 7) {
            // Leading days from the previous month fall within the first 29 cells and are still
            // checked against availableDays. Past cell 28, any day outside the shown month is
            // added as unavailable without a lookup.
            if (cells.size > 4 * 7 && (cal2.get(Calendar.MONTH) + 1 != currentMonth || cal2.get(
                    Calendar.YEAR
                ) != currentYear)
            ) {
                cells.add(AppointmentDate(cal2.time, available = false))
            } else {
                val dateStr = dayFormat.format(cal2.time)
                // A null availableDays yields -1, so every cell is unavailable until the list is
                // set.
                if ((availableDays?.indexOf(dateStr) ?: -1) >= 0) {
                    cells.add(AppointmentDate(cal2.time, available = true))
                } else {
                    cells.add(AppointmentDate(cal2.time, available = false))
                }
            }
            cal2.add(Calendar.DAY_OF_MONTH, 1)
        }
        //handle rows being less than 6
        while (cells.size % 7 != 0 && cells.size < 6 * 7) {
            val dateStr = dayFormat.format(cal2.time)
            if ((availableDays?.indexOf(dateStr) ?: -1) >= 0) {
                cells.add(AppointmentDate(cal2.time, available = true))
            } else {
                cells.add(AppointmentDate(cal2.time, available = false))
            }
            cal2.add(Calendar.DAY_OF_MONTH, 1)
        }

        // A new adapter is built from the new cells list on every refresh, then both arrow buttons
        // are re-enabled or disabled from the current cal.
        binding.listView.adapter = CalendarGridAdapter(context, cells, cal)
        binding.previousButton.isEnabled = canGoToPreviousMonth()
        binding.nextButton.isEnabled = canGoToNextMonth()
    }

    companion object {
        /**
         * The Sunday-first order fixes the grid's column layout and sets how far refreshCalendar
         * steps back from the 1st.
         */
        val WEEK_DAYS = arrayOf(
            Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY
        )
    }
}
