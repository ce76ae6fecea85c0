// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** The data sets one chart shows, with their common value-text style and overall bounds. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float valueTextSize = 10f;
    private Typeface valueTypeface;
    protected float yMin, yMax, xMin, xMax;

    public ChartData() { this(new ArrayList<>()); }

    public ChartData(List<T> dataSets) { mDataSets = dataSets; notifyDataChanged(); }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets == null ? 0 : mDataSets.size(); }
    public T getDataSetByIndex(int index) {
        return mDataSets == null || index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }
    public void addDataSet(T set) { mDataSets.add(set); notifyDataChanged(); }

    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE; xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE;
        if (mDataSets == null) return;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            yMin = Math.min(yMin, set.getYMin()); yMax = Math.max(yMax, set.getYMax());
            xMin = Math.min(xMin, set.getXMin()); xMax = Math.max(xMax, set.getXMax());
        }
    }

    public int getEntryCount() {
        int n = 0;
        if (mDataSets != null) for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }

    /** Turns tap selection on or off for every data set that can take it. */
    public void setHighlightEnabled(boolean enabled) {
        if (mDataSets == null) return;
        // Only sets that extend DataSet are switched here, while the library calls
        // setHighlightEnabled on every data set, since its IDataSet declares that method.
        for (T set : mDataSets) if (set instanceof DataSet) ((DataSet<?>) set).setHighlightEnabled(enabled);
    }

    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
}
