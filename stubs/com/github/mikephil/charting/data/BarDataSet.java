/*
 * Stand-in for MPAndroidChart (outside code that no registry serves): only the members the app
 * calls, written for this project.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    protected final List<BarEntry> mValues;
    protected List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() { return mValues.size(); }

    public BarEntry getEntryForIndex(int index) { return mValues.get(index); }

    public int getEntryIndex(BarEntry e) { return mValues.indexOf(e); }

    public int getColor() { return mColors.get(0); }

    /** The colour of the entry at this index: the colours repeat over the entries. */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public List<Integer> getColors() { return mColors; }

    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : mValues) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : mValues) max = Math.max(max, e.getY());
        return max;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : mValues) max = Math.max(max, e.getX());
        return max;
    }
}
