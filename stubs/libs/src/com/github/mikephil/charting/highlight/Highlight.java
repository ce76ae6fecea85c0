// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.highlight;

/** Which entry is selected: its x, the data set it belongs to, and where it was drawn. */
public class Highlight {
    private float x;
    private float y = Float.NaN;
    private int dataSetIndex;
    private int stackIndex = -1;
    private int dataIndex = -1;
    private float drawX;
    private float drawY;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x; this.dataSetIndex = dataSetIndex; this.stackIndex = stackIndex;
    }

    public Highlight(float x, float y, int dataSetIndex) { this.x = x; this.y = y; this.dataSetIndex = dataSetIndex; }

    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getStackIndex() { return stackIndex; }
    /** Index of the data object (bar data, line data) in combined data; -1 when not set. */
    public int getDataIndex() { return dataIndex; }
    public void setDataIndex(int dataIndex) { this.dataIndex = dataIndex; }
    public float getDrawX() { return drawX; }
    public float getDrawY() { return drawY; }
    public void setDraw(float x, float y) { drawX = x; drawY = y; }
}
