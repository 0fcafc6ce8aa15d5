/*
 * Stand-in for Hi-Flying SmartLink (a device SDK that no registry serves). Only the members the
 * app calls, written for this project: see MulticastSmartLinker for what it sends.
 */
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();

    boolean isSmartLinking();
}
