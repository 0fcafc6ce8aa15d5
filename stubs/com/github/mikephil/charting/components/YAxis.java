/*
 * Stand-in for MPAndroidChart (outside code that no registry serves): only the members the app
 * calls, written for this project.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
}
