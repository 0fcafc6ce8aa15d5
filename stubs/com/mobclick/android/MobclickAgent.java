/*
 * Stand-in for Umeng's MobclickAgent (an analytics service, not rebuilt here): it sends nothing
 * and only keeps, in order, which screen reported which event.
 */
package com.mobclick.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();

    private static synchronized void record(String event, Context context) {
        events.add(event + " " + context.getClass().getSimpleName());
    }

    public static void onError(Context context) {
        record("onError", context);
    }

    public static void onResume(Context context) {
        record("onResume", context);
    }

    public static void onPause(Context context) {
        record("onPause", context);
    }

    /** The events so far, as "onResume SearchActivity" and the like. */
    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }
}
