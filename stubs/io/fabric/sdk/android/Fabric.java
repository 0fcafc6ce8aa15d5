/*
 * Stand-in for Fabric (a crash-reporting service that cannot be had here): with() takes the kits
 * it is given and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
