/*
 * Stand-in for MPAndroidChart (outside code that no registry serves): only the members the app
 * calls, written for this project. It draws the bars of every data set in their colours, the
 * left axis and the x axis with their grid lines and the labels from their value formatters.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws the bars of every data set over the left axis and the x axis straight in onDraw; unlike
 * MPAndroidChart, it draws no legend, description or right axis, handles no touch, and puts the x
 * labels at the bottom whatever position the axis is set to.
 */
public class BarChart extends View {
    private final Legend mLegend = new Legend();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final XAxis mXAxis = new XAxis();
    private Description mDescription = new Description();
    private BarData mData;
    private boolean mPinchZoom = true;
    private boolean mScaleEnabled = true;
    private boolean mFitBars = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Legend getLegend() { return mLegend; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public XAxis getXAxis() { return mXAxis; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description description) { mDescription = description; }

    /**
     * This and setScaleEnabled only store a flag that nothing here reads, whereas the library's
     * chart acts on them in its touch handling.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void disableScroll() { setNestedScrollingEnabled(false); }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    /** No animation: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public BarData getData() { return mData; }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Fits both axes to the data, within the bounds the app fixed. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(-half, mData.getXMax() + half);
        // Only the left axis is fitted here; the library's chart calculates its right axis as
        // well.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * density);
        float left = 32 * density, bottom = getHeight() - 16 * density, top = 8 * density, right = getWidth() - 8 * density;
        if (right <= left || bottom <= top) return;
        float xMin = mXAxis.getAxisMinimum(), xRange = Math.max(1e-6f, mXAxis.getAxisMaximum() - xMin);
        float yMin = mAxisLeft.getAxisMinimum(), yRange = Math.max(1e-6f, mAxisLeft.getAxisMaximum() - yMin);
        if (mAxisLeft.isEnabled()) {
            float[] values = mAxisLeft.computeLabelValues();
            for (float v : values) {
                float y = bottom - (v - yMin) / yRange * (bottom - top);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mAxisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft), 2 * density, y, mPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            for (float v : mXAxis.computeLabelValues()) {
                float x = left + (v - xMin) / xRange * (right - left);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x, getHeight() - 2 * density, mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
        if (mData == null) return;
        float halfBar = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColor(i));
                float x0 = left + (e.getX() - halfBar - xMin) / xRange * (right - left);
                float x1 = left + (e.getX() + halfBar - xMin) / xRange * (right - left);
                float y = bottom - (Math.min(e.getY(), yMin + yRange) - yMin) / yRange * (bottom - top);
                canvas.drawRect(x0, y, x1, bottom, mPaint);
            }
        }
    }
}
