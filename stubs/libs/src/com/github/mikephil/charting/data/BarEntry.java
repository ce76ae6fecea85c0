// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.data;

/** A bar's value; a stacked bar keeps its parts (yVals) and stands at their sum. */
public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float[] vals) { this(x, vals, null); }
    public BarEntry(float x, float[] vals, Object data) { super(x, sum(vals), data); yVals = vals; }

    public float[] getYVals() { return yVals; }
    public boolean isStacked() { return yVals != null; }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }
    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
}
