/*
 * Handles a row click in the month popup. It passes the month string at the clicked position to
 * the popup's onMonthSelected callback when one is set, then dismisses the popup.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import core.UnitValue;
import kotlin.jvm.functions.Function1;

public final class MonthSelectListener implements AdapterView.OnItemClickListener {
    public final List months;
    public final MonthPopup popup;

    public MonthSelectListener(List list, MonthPopup tooltip) {
        this.months = list;
        this.popup = tooltip;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView noName_0, View noName_1, int i, long j) {
        List months = this.months;
        MonthPopup this$0 = this.popup;
        Intrinsics.checkNotNullParameter(months, "$months");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String month = (String) months.get(i);
        Function1<String, UnitValue> function1 = this$0.onMonthSelected;
        if (function1 != null) {
            function1.invoke(month);
        }
        // Dismissal runs even when no callback is set, so every click closes the popup.
        this$0.dismiss();
    }
}
