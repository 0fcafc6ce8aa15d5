/*
 * Declares one callback, onCreate, that is handed an Android Context.
 */
package com.obvozo.data.model;

import android.content.Context;

public interface IAppLifecycleListener {
    void onCreate(Context context);
}
