/*
 * Stand-in for AdMogo's AdMogoLayout (an ad service, not rebuilt here): a plain banner that
 * says it is an ad. Only the members the app calls.
 */
package com.admogo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdMogoLayout extends TextView {
    public AdMogoLayout(Activity activity, String mogoID, boolean debug) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight((int) (32 * activity.getResources().getDisplayMetrics().density));
    }
}
