/*
 * Stand-in for Hi-Flying SmartLink (a device SDK that no registry serves), written for this
 * project. start() sends "smartlink,<ssid>,<password>" over UDP to the address and port that the
 * system properties smartlink.host (default 255.255.255.255) and smartlink.port (default 48899)
 * name, and repeats it every second. Each unit that answers "smartlink_ok,<ip>,<mac>" is reported
 * once through onLinked; a second after the first answer the run ends with onCompleted. With no
 * answer within smartlink.timeout milliseconds (default 60000) it ends with onTimeOut. The
 * callbacks arrive on the main thread.
 */
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

public class MulticastSmartLinker implements ISmartLinker {
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();
    private static final long SETTLE_MILLIS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnSmartLinkListener listener;
    private volatile Thread worker;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start(Context context, String password, String... ssid) throws Exception {
        stop();
        final byte[] message = ("smartlink," + (ssid.length > 0 ? ssid[0] : "") + "," + password)
                .getBytes(StandardCharsets.UTF_8);
        final InetAddress host = InetAddress.getByName(System.getProperty("smartlink.host", "255.255.255.255"));
        final int port = Integer.getInteger("smartlink.port", 48899);
        final long timeout = Long.getLong("smartlink.timeout", 60000L);
        Thread thread = new Thread(() -> run(message, host, port, timeout), "smartlink");
        worker = thread;
        thread.start();
    }

    private void run(byte[] message, InetAddress host, int port, long timeout) {
        Set<String> linked = new LinkedHashSet<>();
        long deadline = System.currentTimeMillis() + timeout;
        long lastSent = 0;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(200);
            byte[] buffer = new byte[512];
            while (worker == Thread.currentThread()) {
                long now = System.currentTimeMillis();
                if (now >= deadline) break;
                if (now - lastSent >= 1000) {
                    socket.send(new DatagramPacket(message, message.length, host, port));
                    lastSent = now;
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String[] parts = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim().split(",");
                if (parts.length == 3 && "smartlink_ok".equals(parts[0]) && linked.add(parts[2])) {
                    SmartLinkedModule module = new SmartLinkedModule(parts[2], parts[1]);
                    post(() -> listener.onLinked(module));
                    if (linked.size() == 1) deadline = Math.min(deadline, System.currentTimeMillis() + SETTLE_MILLIS);
                }
            }
        } catch (Exception ignored) {
            // a socket that fails ends the run like a timeout
        }
        if (worker != Thread.currentThread()) return;
        worker = null;
        final boolean found = !linked.isEmpty();
        post(() -> {
            if (found) listener.onCompleted();
            else listener.onTimeOut();
        });
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (listener != null) callback.run();
        });
    }

    @Override
    public synchronized void stop() {
        worker = null;
    }

    @Override
    public boolean isSmartLinking() {
        return worker != null;
    }
}
