// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.data;

/** One point of a chart: x, y and an optional payload the app reads back in markers and listeners. */
public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry() {}

    public Entry(float x, float y) { this.x = x; this.y = y; }

    public Entry(float x, float y, Object data) { this(x, y); this.data = data; }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
