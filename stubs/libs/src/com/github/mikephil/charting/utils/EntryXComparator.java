// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;
import java.util.Comparator;

/** Orders entries by x. */
public class EntryXComparator implements Comparator<Entry> {
    @Override
    public int compare(Entry a, Entry b) { return Float.compare(a.getX(), b.getX()); }
}
