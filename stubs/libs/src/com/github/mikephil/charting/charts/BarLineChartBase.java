// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and left/right y axes: scales the data to the view, draws grid, limit lines,
 * labels (through the axes' formatters) and the marker of the selected entry; a tap selects the nearest entry.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(mViewPortHandler, xAxis, mLeftAxisTransformer);
    private float extraTopOffset;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private float extraRightOffset;
    private float visibleXRangeMinimum;
    private boolean scaleEnabled = true;
    private boolean highlightPerTapEnabled = true;
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mXChartMin, mXChartMax, mYChartMin, mYChartMax;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight; }
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }
    public XAxisRenderer getRendererXAxis() { return xAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { xAxisRenderer = renderer; }

    public float getExtraTopOffset() { return extraTopOffset; }
    public void setExtraTopOffset(float offset) { extraTopOffset = offset; calculateOffsets(); }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; calculateOffsets(); }
    public float getExtraLeftOffset() { return extraLeftOffset; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; calculateOffsets(); }
    public float getExtraRightOffset() { return extraRightOffset; }
    public void setExtraRightOffset(float offset) { extraRightOffset = offset; calculateOffsets(); }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftOffset = left; extraTopOffset = top; extraRightOffset = right; extraBottomOffset = bottom;
        calculateOffsets();
    }

    public float getVisibleXRangeMinimum() { return visibleXRangeMinimum; }
    public void setVisibleXRangeMinimum(float minXRange) { visibleXRangeMinimum = minXRange; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    /**
     * False is ignored here; in MPAndroidChart this flag makes a pinch scale both axes together.
     */
    public void setPinchZoom(boolean enabled) { if (enabled) scaleEnabled = true; }
    /**
     * Empty here; in MPAndroidChart it turns double-tap zoom on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {}
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    /**
     * The whole padded x range here, as this stub never zooms or scrolls; MPAndroidChart gives the
     * x at the viewport's left edge.
     */
    public float getLowestVisibleX() { return mXChartMin; }
    public float getHighestVisibleX() { return mXChartMax; }

    @Override
    protected void calculateOffsets() {
        float labelSpace = Utils.convertDpToPixel(xAxis.getTextSize()) * 2.5f;
        float left = Utils.convertDpToPixel(extraLeftOffset) + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? labelSpace : 0f);
        float right = Utils.convertDpToPixel(extraRightOffset) + (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? labelSpace : 0f);
        float top = Utils.convertDpToPixel(extraTopOffset);
        float bottom = Utils.convertDpToPixel(extraBottomOffset) + labelSpace;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /** Works out the axis ranges from the data and the axes' fixed minimum and maximum. */
    protected void calcMinMax() {
        if (mData == null) return;
        float xMin = mData.getXMin(), xMax = mData.getXMax();
        if (xMin > xMax) { xMin = 0f; xMax = 0f; }
        xMin -= xAxis.getSpaceMin() + 0.5f;
        xMax += xAxis.getSpaceMax() + 0.5f;
        // Widens the data range; in MPAndroidChart this setting only limits zooming in.
        if (xMax - xMin < visibleXRangeMinimum) xMax = xMin + visibleXRangeMinimum;
        if (xAxis.hasAxisMinimum()) xMin = xAxis.getAxisMinimum();
        if (xAxis.hasAxisMaximum()) xMax = xAxis.getAxisMaximum();
        // Zero is always inside the y range here; MPAndroidChart fits the data with percentage
        // space instead.
        float yMin = Math.min(0f, mData.getYMin()), yMax = Math.max(0f, mData.getYMax());
        if (yMin > yMax) { yMin = 0f; yMax = 1f; }
        if (axisLeft.hasAxisMinimum()) yMin = axisLeft.getAxisMinimum();
        if (axisLeft.hasAxisMaximum()) yMax = axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1f;
        mXChartMin = xMin; mXChartMax = xMax; mYChartMin = yMin; mYChartMax = yMax;
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        // The right axis reuses the left axis's range, so its own minimum and maximum are ignored,
        // unlike MPAndroidChart.
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        calcMinMax();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) return;
        calculateOffsets();
        calcMinMax();
        // Limit lines always go under the data, and no x grid or axis line is drawn;
        // MPAndroidChart draws limit lines over the data by default.
        drawGridAndLimitLines(canvas);
        drawData(canvas);
        xAxisRenderer.renderAxisLabels(canvas, mXChartMin, mXChartMax);
        drawYLabels(canvas, axisLeft, mViewPortHandler.contentLeft(), Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, mViewPortHandler.contentRight(), Paint.Align.LEFT);
        drawMarker(canvas);
    }

    private void drawGridAndLimitLines(Canvas canvas) {
        int count = Math.max(1, axisLeft.getLabelCount());
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(axisLeft.getGridColor());
            mGridPaint.setStrokeWidth(axisLeft.getGridLineWidth());
            for (int i = 0; i <= count; i++) {
                float y = mLeftAxisTransformer.getPixelY(mYChartMin + (mYChartMax - mYChartMin) * i / count);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
        if (axisLeft.isDrawZeroLineEnabled()) {
            mGridPaint.setColor(axisLeft.getZeroLineColor());
            mGridPaint.setStrokeWidth(axisLeft.getZeroLineWidth());
            float y = mLeftAxisTransformer.getPixelY(0f);
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
        for (LimitLine line : xAxis.getLimitLines()) {
            mGridPaint.setColor(line.getLineColor());
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            mGridPaint.setPathEffect(line.getDashPathEffect());
            float x = mLeftAxisTransformer.getPixelX(line.getLimit());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            mGridPaint.setColor(line.getLineColor());
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            mGridPaint.setPathEffect(line.getDashPathEffect());
            float y = mLeftAxisTransformer.getPixelY(line.getLimit());
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
        mGridPaint.setPathEffect(null);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(align);
        float gap = Utils.convertDpToPixel(axis.getXOffset());
        // Equal steps, so 6 gives 7 labels; granularity and forced or centred labels are ignored,
        // unlike MPAndroidChart's rounded steps.
        int count = Math.max(1, axis.getLabelCount());
        for (int i = 0; i <= count; i++) {
            float value = mYChartMin + (mYChartMax - mYChartMin) * i / count;
            float y = mLeftAxisTransformer.getPixelY(value);
            canvas.drawText(axis.getFormattedLabel(value), align == Paint.Align.RIGHT ? x - gap : x + gap, y, labelPaint);
        }
    }

    /** Draws the marker over the selected entry. */
    protected void drawMarker(Canvas canvas) {
        if (getMarker() == null || !isDrawMarkersEnabled() || !valuesToHighlight()) return;
        for (Highlight high : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(high);
            if (e == null) continue;
            float px = mLeftAxisTransformer.getPixelX(e.getX());
            float py = mLeftAxisTransformer.getPixelY(e.getY());
            high.setDraw(px, py);
            getMarker().refreshContent(e, high);
            getMarker().draw(canvas, px, py);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The highlight for a touch point: the entry of the first data set nearest in x, or null. */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (mData == null) return null;
        MPPointF value = mLeftAxisTransformer.getValuesByTouchPoint(px, py);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - value.x);
                if (d < bestDistance) { bestDistance = d; best = new Highlight(e.getX(), e.getY(), s); }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps only: there is no drag or pinch, whatever scaleEnabled says, and a second tap on
        // the selected entry keeps it selected, where MPAndroidChart clears it.
        if (mData == null || !highlightPerTapEnabled) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
