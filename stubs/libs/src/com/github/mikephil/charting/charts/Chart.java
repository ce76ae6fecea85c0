// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view that keeps chart data, a selection (highlight) with its listener and marker, and draws the data. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private boolean drawMarkers = true;
    private OnChartValueSelectedListener selectionListener;
    protected Highlight[] mIndicesToHighlight;
    private String noDataText = "No chart data available.";
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Share of the data drawn so far by the running animation, 0..1. */
    protected float mPhase = 1f;

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(36f);
    }

    public T getData() { return mData; }
    public void setData(T data) { mData = data; mIndicesToHighlight = null; notifyDataSetChanged(); }
    public void clear() { mData = null; mIndicesToHighlight = null; invalidate(); }
    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public void notifyDataSetChanged() { if (mData != null) mData.notifyDataChanged(); invalidate(); }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { infoPaint.setColor(color); }

    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public boolean isDrawMarkersEnabled() { return drawMarkers; }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }
    public boolean valuesToHighlight() { return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null; }

    public void highlightValues(Highlight[] highs) { mIndicesToHighlight = highs; invalidate(); }

    public void highlightValue(Highlight high) { highlightValue(high, false); }

    /** Selects the entry the highlight names (null clears), telling the listener when asked to. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : getEntryForHighlight(high);
        if (high == null || e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[] {high};
        }
        if (callListener && selectionListener != null) {
            if (valuesToHighlight()) selectionListener.onValueSelected(e, high);
            else selectionListener.onNothingSelected();
        }
        invalidate();
    }

    /** The entry at the highlight's x in its data set, or null. */
    public Entry getEntryForHighlight(Highlight high) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == high.getX()) return e;
        }
        return null;
    }

    public void animateX(int durationMillis) { animateX(durationMillis, Easing.Linear); }

    public void animateX(int durationMillis, Easing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> { mPhase = (float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    /**
     * Only the x phase is animated, for the longer duration; MPAndroidChart animates y separately.
     */
    public void animateXY(int durationMillisX, int durationMillisY) { animateX(Math.max(durationMillisX, durationMillisY)); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    protected abstract void calculateOffsets();

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the no-data text is drawn; the description and legend, which MPAndroidChart draws,
        // never appear.
        super.onDraw(canvas);
        if (isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
        }
    }
}
