/*
 * Contract for a widget that follows a ViewPager's page changes and can be bound, repositioned,
 * refreshed and forwarded listener events.
 */
package com.obvozo.presentation.ui.widgets.pageindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void notifyDataSetChanged();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
