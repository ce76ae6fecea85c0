/*
 * Routes taps in the meter reading header to callbacks carried by its ViewData: action 0 runs
 * onElecMeterReading and any other value runs onSetCalendar. Each listener keeps the ViewData it
 * was built with, so binding new data to the header needs new listeners for taps to reach the new
 * callbacks.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import sg.com.brilalor.spservices.widget.MeterReadingHeaderView;

public final class MeterClickListener implements View.OnClickListener {
    public final int action;
    public final MeterReadingHeaderView.ViewData data;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MeterReadingHeaderView.ViewData viewData = this.data;
                Intrinsics.checkNotNullParameter(viewData, "$data");
                viewData.onElecMeterReading.invoke();
                break;
            }
            default: {
                MeterReadingHeaderView.ViewData viewData = this.data;
                Intrinsics.checkNotNullParameter(viewData, "$data");
                viewData.onSetCalendar.invoke();
                break;
            }
        }
    }

    public MeterClickListener(MeterReadingHeaderView.ViewData viewData, int action) {
        this.data = viewData;
        this.action = action;
    }
}
