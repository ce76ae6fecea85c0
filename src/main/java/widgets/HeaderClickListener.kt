package widgets

import android.view.View
import sg.com.brilalor.spservices.widget.MeterReadingHeaderView

/**
 * A button of the meter reading header: [action] 0 opens the electricity readings, 1 sets the
 * calendar reminder of the submission period.
 */
class HeaderClickListener(
    private val data: MeterReadingHeaderView.ViewData,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> data.onElecMeterReading()
            1 -> data.onSetCalendar()
            else -> throw IllegalArgumentException("Unknown header action $action")
        }
    }
}
