/*
 * Draws a centred row of page dots for a ViewPager. It registers itself as the pager's page-change
 * listener, keeps the selected index in currentPage, and redraws when that index changes or a
 * colour is set. Every dot gets the page fill and a one-dp outline, and only the dot at
 * currentPage also gets the fill colour. Page callbacks are passed on to the listener from
 * setOnPageChangeListener, which hears onPageSelected only after currentPage is updated.
 */
package com.obvozo.presentation.ui.widgets.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of its ViewPager, in a centred row; the current page's circle is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    /**
     * The inner colour of every dot is transparent by default, so unselected dots show only their
     * outline.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Using the density in pixels makes the outline one dp wide on any screen.
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
    }

    public int getPageColor() { return pagePaint.getColor(); }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public int getFillColor() { return fillPaint.getColor(); }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public int getStrokeColor() { return strokePaint.getColor(); }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public int getCurrentPage() { return currentPage; }

    public int getPageCount() {
        // No pager or no adapter counts as zero pages, and onDraw then draws nothing.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Returning early for the same pager keeps this listener from being added to it twice.
        if (viewPager == view) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Expects a pager already set by setViewPager, because the pager is used here without a
        // null check.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the listener hears of it; invalidate only schedules the
        // redraw.
        currentPage = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) return;
        // Worked example at density 2: the radius is 6 px and the gap is 18 px centre to centre.
        // In a 200 px wide view with 3 pages, x starts at (200 − 2·18)/2 = 82, so the dots sit at
        // 82, 100 and 118 around the midpoint 100.
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float cy = getHeight() / 2f;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++, x += gap) {
            canvas.drawCircle(x, cy, radius, pagePaint);
            canvas.drawCircle(x, cy, radius, strokePaint);
            // If currentPage is not below count, for example after the adapter shrank, no dot is
            // filled.
            if (i == currentPage) canvas.drawCircle(x, cy, radius, fillPaint);
        }
    }
}
