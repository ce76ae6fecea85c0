/*
 * Routes clicks from calendar controls to a CalendarCustomView, choosing the action by an integer
 * kind fixed at construction. Kinds 0, 1 and 2 call the view's static previous-month, next-month
 * and today handlers, and any other value opens a month picker. The picker is a MonthPopup placed
 * under the view's current-date text and filled from the view's selectableMonths with the current
 * month marked. Its row clicks go through MonthSelectListener to a MonthSelectHandler bound to the
 * view.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.tengah.calendar.CalendarCustomView;

public final class CalendarClickListener implements View.OnClickListener {
    public final int kind;
    public final CalendarCustomView calendarView;

    public CalendarClickListener(CalendarCustomView calendarCustomView, int i) {
        this.kind = i;
        this.calendarView = calendarCustomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind is not checked when the listener is built, so any value outside 0 to 2, negatives
        // included, opens the month picker.
        switch (this.kind) {
            case 0:
                CalendarCustomView.onPreviousMonthClick(this.calendarView, view);
                return;
            case 1:
                CalendarCustomView.onNextMonthClick(this.calendarView, view);
                return;
            case 2:
                CalendarCustomView.onTodayClick(this.calendarView, view);
                return;
            default:
                CalendarCustomView this$0 = this.calendarView;
                Integer[] weekDays = CalendarCustomView.WEEK_DAYS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = this$0.getContext();
                // Without a context or a list of selectable months no popup is built, and the
                // click does nothing.
                if (context == null) {
                    return;
                }
                List<String> list = this$0.selectableMonths;
                if (list == null) {
                    return;
                }
                Date date = this$0.cal.getTime();
                Intrinsics.checkNotNullExpressionValue(date, "cal.time");
                String format = this$0.monthFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
                MonthSelectHandler callback = new MonthSelectHandler(this$0);
                MonthPopup tooltip = new MonthPopup(context, callback);
                // indexOf gives -1 when the current month, formatted with monthFormat, is not in
                // the list, and that index goes to the adapter as it is.
                int indexOf = list.indexOf(format);
                SpTextView spTextView = this$0.binding.displayCurrentDate;
                Intrinsics.checkNotNullExpressionValue(spTextView, "binding.displayCurrentDate");
                // The layout is inflated with no parent and set as the content view before the
                // month list is looked up inside it.
                tooltip.setContentView(LayoutInflater.from(tooltip.context).inflate(R.layout.layout_select_month_tooltip, null, false));
                ListView listView = (ListView) tooltip.getContentView().findViewById(R.id.monthList);
                Context context2 = tooltip.context;
                listView.setAdapter(new MonthTooltipAdapter(list, indexOf, context2));
                listView.setOnItemClickListener(new MonthSelectListener(list, tooltip));
                tooltip.showAsDropDown(spTextView, 0, 0);
                return;
        }
    }
}
