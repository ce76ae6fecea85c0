/*
 * Handles taps on calendar day cells. It takes the AppointmentDate at the tapped position in the
 * view's cells list and checks it against DateRules using the view's current Calendar. When the
 * date is selectable, it reports that date to the view's calendarViewCallback.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;
import dates.DateRules;
import fcu.model.AppointmentDate;

import java.util.Calendar;

import sg.com.brilalor.spservices.widget.tengah.calendar.CalendarCustomView;

public final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    public final CalendarCustomView calendarView;

    public CalendarItemClickListener(CalendarCustomView calendarCustomView) {
        this.calendarView = calendarCustomView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View noName_1, int i, long j) {
        CalendarCustomView this$0 = this.calendarView;
        Integer[] weekDays = CalendarCustomView.WEEK_DAYS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(noName_1, "<anonymous parameter 1>");
        // Position i indexes cells directly, so the adapter's item order must match the order of
        // cells.
        AppointmentDate appointmentDate = this$0.cells.get(i);
        Calendar cal = this$0.cal;
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        if (DateRules.isSelectable(appointmentDate, cal)) {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(appointmentDate.date);
            DateSelectListener dateSelectListener = this$0.calendarViewCallback;
            // With no callback registered, tapping a selectable date has no effect.
            if (dateSelectListener == null) {
                return;
            }
            dateSelectListener.onDateSelected(appointmentDate.date);
        }
    }
}
