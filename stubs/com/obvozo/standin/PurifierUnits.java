/*
 * Stand-in for the air-purifier units (devices that cannot be had here), written for this project
 * from the app's UdpScanService, DeviceModel and SmartLink calls. Its units and their readings
 * come from a data file (stubs/data/units.json shows its form); all of them answer on one
 * loopback address:
 *
 * - UDP 48899: the probe "mila_bc_6444552" is answered with "ip,mac,hz", one datagram a unit;
 *   "smartlink,<ssid>,<password>" (the SmartLink stand-in) joins the units to that network and is
 *   answered with "smartlink_ok,ip,mac", one datagram a unit.
 * - TCP 8899: JSON commands with the unit's mac as uid. query_system_status is answered with
 *   upload_device_settings, upload_sensor_status and upload_fan_settings, each in a write of its
 *   own; power sets the working mode (the flag the app sends becomes the index it reads: 2 is 1,
 *   8 is 3) and the fan speed, and is answered with the new upload_device_settings.
 *
 *   java -cp <app classes and gson> com.obvozo.standin.PurifierUnits <data file>
 */
package com.obvozo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PurifierUnits {
    public static final int UDP_PORT = 48899;
    public static final int TCP_PORT = 8899;
    private static final String PROBE = "mila_bc_6444552";

    /** One unit: its settings and readings as the app reads them. */
    public static class Unit {
        public final String mac;
        public final String hz;
        public volatile int workingMode;
        public volatile int fanSpeed;
        public volatile String ssid = "";
        public final JsonObject sensor;

        Unit(JsonObject json) {
            mac = json.get("mac").getAsString();
            hz = json.has("hz") ? json.get("hz").getAsString() : "50";
            workingMode = json.has("working_mode") ? json.get("working_mode").getAsInt() : 3;
            fanSpeed = json.has("fan_speed") ? json.get("fan_speed").getAsInt() : 0;
            sensor = json.has("sensor") ? json.getAsJsonObject("sensor") : new JsonObject();
        }
    }

    private final InetAddress address = InetAddress.getLoopbackAddress();
    private final Map<String, Unit> units = new LinkedHashMap<>();
    private final List<Socket> clients = new ArrayList<>();
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final Gson gson = new Gson();

    private PurifierUnits(JsonObject data) throws IOException {
        for (JsonElement unit : data.getAsJsonArray("units")) {
            Unit u = new Unit(unit.getAsJsonObject());
            units.put(u.mac, u);
        }
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(address, UDP_PORT));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        try {
            tcp.bind(new InetSocketAddress(address, TCP_PORT));
        } catch (IOException e) {
            // the port is taken: the UDP socket is let go too, so it swallows no later probe
            udp.close();
            tcp.close();
            throw e;
        }
    }

    public static PurifierUnits start(String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        PurifierUnits units = new PurifierUnits(data);
        daemon(units::answerUdp);
        daemon(units::acceptTcp);
        return units;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        start(args[0]);
        System.out.println("Air-purifier stand-in on " + InetAddress.getLoopbackAddress().getHostAddress()
                + ": UDP " + UDP_PORT + ", TCP " + TCP_PORT);
        Thread.currentThread().join();
    }

    public Unit unit(String mac) {
        return units.get(mac);
    }

    public void stop() {
        udp.close();
        try {
            tcp.close();
            synchronized (clients) {
                for (Socket client : clients) client.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "purifier-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void answerUdp() {
        byte[] buffer = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
                String[] smartLink = message.split(",", 3);
                for (Unit unit : units.values()) {
                    String reply;
                    if (message.equals(PROBE)) {
                        reply = address.getHostAddress() + "," + unit.mac + "," + unit.hz;
                    } else if (smartLink.length == 3 && smartLink[0].equals("smartlink")) {
                        unit.ssid = smartLink[1];
                        reply = "smartlink_ok," + address.getHostAddress() + "," + unit.mac;
                    } else {
                        continue;
                    }
                    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (udp.isClosed()) return;
            }
        }
    }

    private void acceptTcp() {
        while (!tcp.isClosed()) {
            try {
                Socket client = tcp.accept();
                synchronized (clients) {
                    clients.add(client);
                }
                daemon(() -> serve(client));
            } catch (IOException e) {
                if (tcp.isClosed()) return;
            }
        }
    }

    /** Reads the unframed JSON commands of one connection: each object ends where its braces close. */
    private void serve(Socket client) {
        try (Socket socket = client; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            StringBuilder pending = new StringBuilder();
            int depth = 0;
            for (int c; (c = in.read()) != -1; ) {
                if (c == '{') depth++;
                if (depth > 0) pending.append((char) c);
                if (c == '}' && depth > 0 && --depth == 0) {
                    answer(new JsonParser().parse(pending.toString()).getAsJsonObject(), out);
                    pending.setLength(0);
                }
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the connection, or sent something that is not a command
        }
    }

    private void answer(JsonObject request, OutputStream out) throws IOException {
        Unit unit = units.get(request.get("uid").getAsString());
        if (unit == null) return;
        String command = request.get("command").getAsString();
        if (command.equals("query_system_status")) {
            send(out, unit, "upload_device_settings", deviceSettings(unit));
            send(out, unit, "upload_sensor_status", sensorStatus(unit));
            send(out, unit, "upload_fan_settings", fanSettings(unit));
        } else if (command.equals("power")) {
            JsonObject args = request.getAsJsonObject("args");
            if (args.has("working_mode")) unit.workingMode = Integer.numberOfTrailingZeros(args.get("working_mode").getAsInt());
            if (args.has("fan_speed")) unit.fanSpeed = args.get("fan_speed").getAsInt();
            send(out, unit, "upload_device_settings", deviceSettings(unit));
        }
    }

    private void send(OutputStream out, Unit unit, String command, JsonObject args) throws IOException {
        JsonObject message = new JsonObject();
        message.addProperty("uid", unit.mac);
        message.addProperty("command", command);
        message.addProperty("command_res", "");
        message.add("args", args);
        synchronized (out) {
            out.write(gson.toJson(message).getBytes(StandardCharsets.UTF_8));
            out.flush();
            // a pause between writes keeps each message in a read of its own
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject deviceSettings(Unit unit) {
        JsonObject args = new JsonObject();
        args.addProperty("current_utc_time", now());
        args.addProperty("working_mode", unit.workingMode);
        args.addProperty("error_number", 0);
        args.addProperty("filter_usage_time", 0);
        args.addProperty("current_light", 0);
        args.addProperty("current_light_day_night_threshold", 0);
        return args;
    }

    private static JsonObject sensorStatus(Unit unit) {
        JsonObject args = unit.sensor.deepCopy();
        args.addProperty("current_utc_time", now());
        return args;
    }

    private static JsonObject fanSettings(Unit unit) {
        JsonObject args = new JsonObject();
        args.addProperty("current_utc_time", now());
        args.addProperty("current_fan_speed", unit.fanSpeed);
        args.addProperty("fan_speed", unit.fanSpeed);
        return args;
    }
}
