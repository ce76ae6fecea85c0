// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with the colours they are drawn in. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    /**
     * The highlight colour starts black here, while the library's default is Color.rgb(255, 187,
     * 115).
     */
    private int highLightColor = Color.BLACK;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private float yMin, yMax, xMin, xMax;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        this.mEntries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public String getLabel() { return label; }

    public List<T> getValues() { return mEntries; }
    public void setValues(List<T> entries) { mEntries = entries == null ? new ArrayList<>() : entries; notifyDataSetChanged(); }
    public void clear() { mEntries.clear(); notifyDataSetChanged(); }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }

    /** Index of the entry whose x is closest to the given x, or -1 when the set is empty. */
    public int getEntryIndex(float x) {
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mEntries.size(); i++) {
            float d = Math.abs(mEntries.get(i).getX() - x);
            if (d < bestDistance) { bestDistance = d; best = i; }
        }
        return best;
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    protected void calcMinMax() {
        // With no entries the bounds go back to the sentinels here (yMin Float.MAX_VALUE, yMax
        // -Float.MAX_VALUE), while the library returns early and keeps the old bounds.
        yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE; xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE;
        for (T e : mEntries) {
            yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
        }
    }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }

    @Override public List<Integer> getColors() { return colors; }
    /**
     * An empty colour list gives Color.GRAY here, while the library takes the index modulo the
     * list size and so fails on an empty list.
     */
    @Override public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size()); }
    public void setColor(int color) { resetColors(); colors.add(color); }
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }
    public void setColors(int... colors) { resetColors(); for (int c : colors) this.colors.add(c); }
    /** Colours given as resource ids, resolved with the context. */
    public void setColors(int[] colorRes, Context context) {
        resetColors();
        for (int res : colorRes) colors.add(ContextCompat.getColor(context, res));
    }
    public void resetColors() { colors = new ArrayList<>(); }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
}
