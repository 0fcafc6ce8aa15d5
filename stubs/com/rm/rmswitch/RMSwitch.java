/*
 * Stand-in for RMSwitch (outside code that no registry serves): a two-state switch that shows
 * the checked or unchecked toggle drawable, flips on a tap or toggle(), and tells its observers.
 * Only the members the app calls, written for this project.
 */
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends ImageView {

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    private final List<RMSwitchObserver> observers = new ArrayList<>();
    private Drawable checkedDrawable;
    private Drawable notCheckedDrawable;
    private boolean checked;

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setSwitchToggleCheckedDrawable(Drawable drawable) {
        checkedDrawable = drawable;
        refresh();
    }

    public void setSwitchToggleNotCheckedDrawable(Drawable drawable) {
        notCheckedDrawable = drawable;
        refresh();
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeSwitchObserver(RMSwitchObserver observer) {
        observers.remove(observer);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state and tells the observers. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
        for (RMSwitchObserver observer : new ArrayList<>(observers)) observer.onCheckStateChange(this, checked);
    }

    public void toggle() {
        setChecked(!checked);
    }

    private void refresh() {
        setImageDrawable(checked ? checkedDrawable : notCheckedDrawable);
    }
}
