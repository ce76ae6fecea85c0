// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels in the view port and back. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) { this.viewPortHandler = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // A zero or negative range counts as 1 here, while the library divides anyway and sets the
        // scale to 0 when that gives infinity.
        xRange = deltaX <= 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY <= 0f ? 1f : deltaY;
    }

    public float getPixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    public float getPixelY(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / yRange * viewPortHandler.contentHeight();
    }

    public MPPointF getPixelForValues(float x, float y) { return new MPPointF(getPixelX(x), getPixelY(y)); }

    public MPPointF getValuesByTouchPoint(float px, float py) {
        float x = xMin + (px - viewPortHandler.contentLeft()) / Math.max(1f, viewPortHandler.contentWidth()) * xRange;
        float y = yMin + (viewPortHandler.contentBottom() - py) / Math.max(1f, viewPortHandler.contentHeight()) * yRange;
        return new MPPointF(x, y);
    }

    /** Pixels per unit of x. */
    public float getScaleX() { return viewPortHandler.contentWidth() / xRange; }
}
