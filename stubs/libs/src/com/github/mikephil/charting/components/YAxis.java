// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;
    private float minWidth;
    private float spacePercentTop = 10f;

    public YAxis() { this(AxisDependency.LEFT); }
    public YAxis(AxisDependency dependency) { this.dependency = dependency; }

    public AxisDependency getAxisDependency() { return dependency; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
    public int getZeroLineColor() { return zeroLineColor; }
    public void setZeroLineColor(int color) { zeroLineColor = color; }
    public float getZeroLineWidth() { return zeroLineWidth; }
    /**
     * The width is kept as given here, while the library converts it from dp to pixels when it is
     * set.
     */
    public void setZeroLineWidth(float width) { zeroLineWidth = width; }
    public float getSpaceTop() { return spacePercentTop; }
    public void setSpaceTop(float percent) { spacePercentTop = percent; }
    public float getMinWidth() { return minWidth; }
    public void setMinWidth(float width) { minWidth = width; }
}
