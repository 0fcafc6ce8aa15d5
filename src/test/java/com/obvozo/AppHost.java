package com.obvozo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvozo.data.model.shared.UserShared;
import com.obvozo.presentation.di.modules.NetworkModule;
import com.obvozo.presentation.service.UdpScanService;
import com.obvozo.standin.MilaServer;
import com.obvozo.standin.NewsServer;
import com.obvozo.standin.PurifierUnits;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.io.UncheckedIOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Runs the app's screens under Robolectric as the device would: one after the other, as they start each other. */
public final class AppHost {
    private static ServiceController<UdpScanService> scanner;
    private static Application scannerApp;
    private AppHost() {
    }

    /**
     * A new install: no user stored. Kotpref's UserShared is one object for the whole JVM and keeps
     * the preferences of the first test's app, so each test starts by clearing them.
     */
    public static void freshInstall() {
        UserShared.INSTANCE.clear();
    }

    /** Starts the server stand-in with the given data file and points the app at it. */
    public static MilaServer startServer(String dataFile) {
        try {
            MilaServer server = MilaServer.start(0, dataFile);
            System.setProperty(NetworkModule.HOST_PROPERTY, server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The air-purifier stand-in again, once the units' port that it just let go can be bound. */
    public static PurifierUnits restartUnits(PurifierUnits stopped, String dataFile) throws IOException {
        stopped.stop();
        for (long end = System.currentTimeMillis() + 5000; ; idleFor(50)) {
            try {
                return PurifierUnits.start(dataFile);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /** Starts the news server stand-in with the given data folder and points the reader at it. */
    public static NewsServer startNewsServer(String folder) {
        try {
            NewsServer server = NewsServer.start(0, folder);
            System.setProperty("mila.news.host", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The news reader from its splash to its first list, once that shows its first article. */
    public static Activity startNewsReader() {
        launch(new Intent(RuntimeEnvironment.getApplication(), com.obvozo.activity.MainActivity.class));
        Activity list = launch(awaitStartedActivity(5000));
        if (!awaitText(list, "吐槽新闻第1条", 10000)) throw new AssertionError("the first list shows no news");
        return list;
    }

    /** Whether a visible view of the screen shows this text, a snackbar's among them. */
    public static boolean shows(Activity activity, String text) {
        return describe(activity).contains('"' + text + '"');
    }

    /** Runs the main looper until the screen shows this text, or the time is up. */
    public static boolean awaitText(Activity activity, String text, long millis) {
        return awaitText(activity.getWindow().getDecorView(), text, millis);
    }

    /** Runs the main looper until this part of the screen shows this text, or the time is up. */
    public static boolean awaitText(View view, String text, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            if (describe(view).contains('"' + text + '"')) return true;
            sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Logs in through the login screen and opens the main screen it leads to. */
    public static Activity logIn(String email, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(),
                com.obvozo.presentation.ui.screens.login.sign_in.LoginActivity.class));
        ((TextView) login.findViewById(R.id.fragmentLoginEmailEditText)).setText(email);
        ((TextView) login.findViewById(R.id.fragmentLoginPasswordEditText)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.fragmentLoginSignIn).performClick();
        Intent main = awaitStartedActivity(10000);
        if (main == null) throw new AssertionError("login opened no screen");
        return launch(main);
    }

    /** Runs the main looper until the app starts another activity, or the time is up. */
    public static Intent awaitStartedActivity(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Runs the main looper for a while, so background work can post its results. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Starts a screen. Like a device, the host's media player can play any video the app gives it,
     * binding to the app's UdpScanService hands over the service's own binder, the user has
     * granted the location permission that the app asks for, and the phone is on the Wi-Fi network
     * "HomeWifi" at this machine's loopback address.
     */
    public static Activity launch(Intent intent) {
        prepareDevice();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Sets the host up as the device that launch() describes. */
    public static void prepareDevice() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f; // 127.0.0.1, low byte first
        dhcp.netmask = 0xffffffff;   // so the broadcast address is 127.0.0.1 too
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"HomeWifi\"");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        // the SmartLink stand-in sends to the units on this machine
        System.setProperty("smartlink.host", "127.0.0.1");
        shadowOf(wifiManager).setConnectionInfo(info);
        if (scannerApp != app) {
            // The service of an earlier run is stopped, as leaving the app stops it.
            if (scanner != null) scanner.destroy();
            scanner = Robolectric.buildService(UdpScanService.class).create();
            scannerApp = app;
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UdpScanService.class),
                    new ComponentName(app, UdpScanService.class), scanner.get().onBind(null));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the screen shows: one line for each visible view, indented by depth, with its text. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    /** What a part of the screen shows, as describe(Activity) does. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(view.getClass().getSimpleName());
            if (!id.isEmpty()) out.append(" #").append(id);
            if (!text.isEmpty()) out.append(" \"").append(text).append('"');
            if (!view.isEnabled()) out.append(" (disabled)");
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Runs what the main looper has due within the next frame, layout passes among them. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
