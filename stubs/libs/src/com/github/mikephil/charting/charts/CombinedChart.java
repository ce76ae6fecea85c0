// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Bars and lines in one chart, drawn in the draw order; a selected bar is drawn in its set's highlight colour. */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean drawBarShadow;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) { super(context); }
    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public CombinedChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public DrawOrder[] getDrawOrder() { return drawOrder; }
    public void setDrawOrder(DrawOrder[] order) { if (order != null && order.length > 0) drawOrder = order; }
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }

    @Override
    protected void drawData(Canvas canvas) {
        // Only bars and lines are drawn; the other kinds in the draw order are skipped, unlike
        // MPAndroidChart.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) drawBars(canvas);
            else if (order == DrawOrder.LINE) drawLines(canvas);
        }
    }

    private boolean isHighlighted(int dataSetIndex, Entry e) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) return true;
        }
        return false;
    }

    private void drawBars(Canvas canvas) {
        BarData data = getBarData();
        if (data == null) return;
        float halfWidth = data.getBarWidth() / 2f;
        float zero = mLeftAxisTransformer.getPixelY(Math.max(0f, mYChartMin));
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = mLeftAxisTransformer.getPixelX(e.getX() - halfWidth);
                float right = mLeftAxisTransformer.getPixelX(e.getX() + halfWidth);
                if (drawBarShadow) {
                    // A fixed translucent black; MPAndroidChart uses the set's bar shadow colour.
                    barPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), barPaint);
                }
                // The animation phase grows bar heights from the zero line, and lines are not
                // animated; MPAndroidChart's animateX reveals entries from left to right.
                float top = zero + (mLeftAxisTransformer.getPixelY(e.getY()) - zero) * mPhase;
                boolean highlighted = isHighlighted(s, e);
                int color = highlighted && set instanceof com.github.mikephil.charting.data.BarDataSet
                        ? ((com.github.mikephil.charting.data.BarDataSet) set).getHighLightColor() : set.getColor(i);
                barPaint.setColor(color);
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), barPaint);
                if (set.isDrawValuesEnabled()) drawValue(canvas, data.getValueTextSize(), e, (left + right) / 2f, Math.min(top, zero));
            }
        }
    }

    private void drawLines(Canvas canvas) {
        LineData data = getLineData();
        if (data == null) return;
        int barSets = getBarData() == null ? 0 : getBarData().getDataSetCount();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            linePaint.setColor(set.getColor(0));
            linePaint.setPathEffect(set.getDashPathEffect());
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = mLeftAxisTransformer.getPixelX(e.getX());
                float y = mLeftAxisTransformer.getPixelY(e.getY());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            canvas.drawPath(path, linePaint);
            linePaint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                linePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(mLeftAxisTransformer.getPixelX(e.getX()), mLeftAxisTransformer.getPixelY(e.getY()),
                            Utils.convertDpToPixel(set.getCircleRadius()) * (isHighlighted(barSets + s, e) ? 1.5f : 1f), linePaint);
                }
            }
        }
    }

    private void drawValue(Canvas canvas, float textSize, Entry e, float x, float y) {
        valuePaint.setTextSize(Utils.convertDpToPixel(textSize));
        valuePaint.setColor(Color.DKGRAY);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // Raw float text such as 3.0 in dark grey, not the set's formatter and colour as in
        // MPAndroidChart.
        canvas.drawText(String.valueOf(e.getY()), x, y - Utils.convertDpToPixel(2f), valuePaint);
    }
}
