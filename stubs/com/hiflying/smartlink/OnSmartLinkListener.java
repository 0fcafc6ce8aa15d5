/*
 * Stand-in for Hi-Flying SmartLink (a device SDK that no registry serves). Only the members the
 * app calls, written for this project: see MulticastSmartLinker for what it sends.
 */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
