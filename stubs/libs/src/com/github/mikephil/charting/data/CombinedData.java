// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** Bar data and line data shown in one chart; its data sets are the bar sets, then the line sets. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() { super(); }

    public BarData getBarData() { return barData; }
    public void setData(BarData data) { barData = data; notifyDataChanged(); }
    public LineData getLineData() { return lineData; }
    public void setData(LineData data) { lineData = data; notifyDataChanged(); }

    @Override
    public void notifyDataChanged() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        if (barData != null) { barData.notifyDataChanged(); sets.addAll(barData.getDataSets()); }
        if (lineData != null) { lineData.notifyDataChanged(); sets.addAll(lineData.getDataSets()); }
        mDataSets = sets;
        super.notifyDataChanged();
    }
}
