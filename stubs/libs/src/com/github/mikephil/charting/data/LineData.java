// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() { super(); }
    public LineData(List<? extends ILineDataSet> dataSets) { super(new java.util.ArrayList<ILineDataSet>(dataSets)); }
}
