// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
    boolean isDrawCirclesEnabled();
    float getCircleRadius();
    DashPathEffect getDashPathEffect();
}
