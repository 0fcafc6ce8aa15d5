/*
 * Stand-in for infideap's AdvanceDrawerLayout (outside code that no registry serves): a
 * DrawerLayout that scales the content down and raises it while a drawer slides open, by the
 * scale and elevation set for that drawer's side. Only the members the app calls, written for
 * this project.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AdvanceDrawerLayout extends DrawerLayout {
    private final Map<Integer, Float> scales = new HashMap<>();
    private final Map<Integer, Float> elevations = new HashMap<>();

    public AdvanceDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View content = getChildAt(0);
                int side = side(((LayoutParams) drawerView.getLayoutParams()).gravity);
                Float scale = scales.get(side);
                Float elevation = elevations.get(side);
                if (content == null || content == drawerView) return;
                if (scale != null) {
                    float s = 1f - (1f - scale) * slideOffset;
                    content.setScaleX(s);
                    content.setScaleY(s);
                }
                if (elevation != null) content.setElevation(elevation * slideOffset);
            }
        });
    }

    private int side(int gravity) {
        int absolute = GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection());
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? Gravity.END : Gravity.START;
    }

    public void setViewScale(int gravity, float percentage) {
        scales.put(side(gravity), percentage);
    }

    public void setViewElevation(int gravity, float elevation) {
        elevations.put(side(gravity), elevation);
    }
}
