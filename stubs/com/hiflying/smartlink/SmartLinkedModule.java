/*
 * Stand-in for Hi-Flying SmartLink (a device SDK that no registry serves). Only the members the
 * app calls, written for this project: see MulticastSmartLinker for what it sends.
 */
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;
    private final String ip;

    public SmartLinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() { return mac; }

    public String getIp() { return ip; }

    @Override
    public String toString() { return "SmartLinkedModule{mac=" + mac + ", ip=" + ip + "}"; }
}
