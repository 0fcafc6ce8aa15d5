/*
 * Tests the device rules below the screens: working modes, the UDP scan, polling of unit and
 * server, and deletion. setUp starts a MockWebServer and points the host property at it. It then
 * builds a DeviceRepository over an in-memory Room database that allows main-thread queries and
 * stores unit, so each test begins with one saved device. Tests that talk to a unit start
 * PurifierUnits or bind their own ServerSocket on its TCP port. The polling tests replace RxJava's
 * computation scheduler with a TestScheduler, so a period passes only when the test advances the
 * clock, and reset it in a finally block.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.obvozo.data.db.AppDatabase;
import com.obvozo.data.mapper.DeviceDbMapper;
import com.obvozo.data.mapper.DeviceParamsDbMapper;
import com.obvozo.data.mapper.DeviceRestMapper;
import com.obvozo.data.repository.devices.DeviceRepository;
import com.obvozo.domain.model.commands.device_status.DeviceWorkingMode;
import com.obvozo.domain.model.device.Device;
import com.obvozo.data.executor.JobExecutor;
import com.obvozo.data.model.devices.DeviceModel;
import com.obvozo.data.rest.MilaApi;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.interactor.device.SaveDeviceParamsToDb;
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams;
import com.obvozo.presentation.UIThread;
import com.obvozo.presentation.di.modules.NetworkModule;
import com.obvozo.standin.MilaServer;
import com.obvozo.presentation.service.UdpScanService;
import com.obvozo.standin.PurifierUnits;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The rules the unit jobs rest on: which working modes count as on, which answers find a unit,
 * when the server's readings replace a unit's, and when a unit is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {
    private final MockWebServer server = new MockWebServer();
    private AppDatabase db;
    private DeviceRepository repository;
    /**
     * The unit at the loopback address, where PurifierUnits and the fake unit below listen;
     * connectedUnit builds every model from it.
     */
    private final Device unit = new Device("ACCF23000001", "127.0.0.1", "Office", 1, false, 0L, "HomeWifi");

    @Before
    public void setUp() throws IOException {
        server.start();
        System.setProperty(NetworkModule.HOST_PROPERTY, server.url("/api/").toString());
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        repository = new DeviceRepository(db.deviceDao(), db.deviceParamsDao(), new DeviceDbMapper(),
                new DeviceParamsDbMapper(), new DeviceRestMapper(),
                new NetworkModule().provideApiService(new OkHttpClient(), new Gson()));
        // Blocks until the row is written, so every test starts with the unit stored and
        // deleteDevice has a row to remove.
        repository.addOrUpdateDevice(unit).blockingAwait();
    }

    @After
    public void tearDown() throws IOException {
        db.close();
        server.shutdown();
    }

    @Test
    public void manualAutoAndPurificationCountAsOnAndTheOtherModesDoNot() {
        for (int index : new int[]{DeviceWorkingMode.LOCAL_MANUAL, DeviceWorkingMode.LOCAL_AUTO, DeviceWorkingMode.LOCAL_PURIFICATION}) {
            assertTrue("mode " + index, DeviceWorkingMode.Companion.isDeviceOn(index));
        }
        for (int index : new int[]{DeviceWorkingMode.LOCAL_MONITOR, DeviceWorkingMode.LOCAL_STANDBY,
                DeviceWorkingMode.LOCAL_OFFLINE, DeviceWorkingMode.LOCAL_SYNC}) {
            assertFalse("mode " + index, DeviceWorkingMode.Companion.isDeviceOn(index));
        }
    }

    @Test
    public void onlyAnAnswerFromASavedUnitIsReportedAsFound() throws Exception {
        PurifierUnits units = PurifierUnits.start("stubs/data/units.json");
        try {
            // Gives the Wi-Fi the loopback address with a netmask of all ones, so the scan's
            // broadcast reaches the units on this machine.
            AppHost.prepareDevice();
            Application app = RuntimeEnvironment.getApplication();
            UdpScanService scanner = Robolectric.buildService(UdpScanService.class).create().get();
            // Only ACCF23000002 is saved, although units.json also answers as ACCF23000001.
            scanner.setSavedDevices((WifiManager) app.getSystemService(Context.WIFI_SERVICE),
                    new ArrayList<>(Collections.singletonList("ACCF23000002")));
            List<Intent> found = new ArrayList<>();
            long end = System.currentTimeMillis() + 15000;
            // Rescans all broadcasts every 100 ms for up to 15 seconds and stops at the first pass
            // that holds a device_found intent.
            while (found.isEmpty() && System.currentTimeMillis() < end) {
                AppHost.idleFor(100);
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    if ("device_found".equals(sent.getAction())) found.add(sent);
                }
            }
            AppHost.idleFor(1500);
            scanner.onDestroy();
            // Exactly one unit is reported, and its extra lists the address and then the serial
            // first.
            assertEquals(1, found.size());
            assertEquals(Arrays.asList("127.0.0.1", "ACCF23000002", "50"), found.get(0).getStringArrayListExtra("device"));
        } finally {
            units.stop();
        }
    }

    /** A connection to the living-room unit at 127.0.0.1, reporting to the server the host property names. */
    private DeviceModel connectedUnit() {
        // The API is built here, after the caller has set the host property, so each model reports
        // to whichever server was set last.
        MilaApi api = new NetworkModule().provideApiService(new OkHttpClient(), new Gson());
        SaveDeviceParamsToDb save = new SaveDeviceParamsToDb(new DeviceRepository(db.deviceDao(), db.deviceParamsDao(),
                new DeviceDbMapper(), new DeviceParamsDbMapper(), new DeviceRestMapper(), api));
        // No dependency graph runs in the test, so the executor and the post-execution thread are
        // injected by hand.
        UseCase_MembersInjector.injectThreadExecutor(save, new JobExecutor());
        UseCase_MembersInjector.injectPostExecutionThread(save, new UIThread());
        DeviceModel model = new DeviceModel(new Gson(), unit, save, api);
        // Blocks until the model's setup completes.
        model.init().blockingGet();
        return model;
    }

    /** The settings the model publishes once they pass the check, or null when the time is up first. */
    private static DeviceSettingsParams awaitSettings(DeviceModel model, Predicate<DeviceSettingsParams> check) {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; AppHost.idleFor(50)) {
            // getValue gives the latest published settings, or null before any are published.
            DeviceSettingsParams live = model.getDeviceSettingsSubject().getValue();
            if (live != null && check.test(live)) return live;
        }
        // Returns null after 5 seconds, which lets callers that ignore the result use this as a
        // plain wait.
        return null;
    }

    private static boolean awaitLog(String start) {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; AppHost.idleFor(50)) {
            // Searches every entry logged under the model's tag, earlier ones included, for one
            // that starts with the given text.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DeviceModel.TAG)) {
                if (item.msg.startsWith(start)) return true;
            }
        }
        return false;
    }

    @Test
    public void aFailedServerRequestSkipsOnePeriodAndAUnitThatDroppedItsConnectionIsReconnectedByTheNextPoll() throws Exception {
        TestScheduler clock = new TestScheduler();
        // From here the computation scheduler is the test clock, and each advanceTimeBy runs only
        // the work due within that span.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        PurifierUnits units = PurifierUnits.start("stubs/data/units.json");
        try {
            DeviceModel model = connectedUnit();
            List<Integer> readings = new CopyOnWriteArrayList<>();
            model.getDeviceSettingsSubject().subscribe(p -> {
                if (p.getSensorStatus() != null) readings.add(p.getSensorStatus().getCurrent_pm25());
            });
            // The first 30-second period gets a 500, so no server reading is published for it.
            server.enqueue(new MockResponse().setResponseCode(500));
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            // The next period's requests get these two answers in turn. The first carries PM2.5
            // 77, which must then appear among the published readings.
            server.enqueue(new MockResponse().setBody("{\"status\":\"SUCCESS\",\"errors\":[],\"data\":{\"statusData\":"
                    + "{\"current_pm2.5\":77,\"current_utc_time\":4102444800}}}"));
            server.enqueue(new MockResponse().setBody("{\"status\":\"SUCCESS\",\"errors\":[],\"data\":{\"statusData\":{}}}"));
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue(readings.toString(), readings.contains(77));

            // With the units gone, the model logs a failed socket open, then logs a failed send
            // once 6 more seconds pass.
            units.stop();
            assertTrue(awaitLog("Open the socket failed"));
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            assertTrue(awaitLog("Send message got exception"));
            // The units come back on the same port, and the next 6-second step reconnects;
            // isSocketOpen is then polled for up to 5 seconds.
            units = AppHost.restartUnits(units, "stubs/data/units.json");
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            for (long end = System.currentTimeMillis() + 5000; !model.isSocketOpen() && System.currentTimeMillis() < end; ) {
                AppHost.idleFor(50);
            }
            assertTrue(model.isSocketOpen());
            model.destroy();
        } finally {
            // Restores the real schedulers for the tests that follow, whatever the outcome.
            RxJavaPlugins.reset();
            units.stop();
        }
    }

    @Test
    public void aReadThatHoldsNoWholeMessageIsSkippedAndTheNextOneIsRead() throws Exception {
        // This socket plays the unit: the model connects to it, and the test writes raw bytes to
        // it.
        try (ServerSocket fakeUnit = new ServerSocket(PurifierUnits.TCP_PORT)) {
            DeviceModel model = connectedUnit();
            Socket link = fakeUnit.accept();
            // This message lacks its final closing brace.
            link.getOutputStream().write("{\"command\":\"upload_sensor_status\",\"args\":{\"current_pm2.5\":12}".getBytes());
            // Gives the model up to 5 seconds to read the broken message.
            awaitSettings(model, live -> true);
            link.getOutputStream().write("{\"command\":\"upload_sensor_status\",\"args\":{\"current_pm2.5\":31}}".getBytes());
            DeviceSettingsParams live = awaitSettings(model, settings -> settings.getSensorStatus() != null);
            // The value must be 31 and not 12: the reading published comes from the complete
            // message only.
            assertEquals(Integer.valueOf(31), live == null ? null : live.getSensorStatus().getCurrent_pm25());
            model.destroy();
        }
    }

    /** A connection to the stand-in's living-room unit, reporting to a server stand-in with this data. */
    private DeviceModel unitReportingTo(String serverData, MilaServer[] started) throws Exception {
        // The server runs on a free port, and started hands it back so the caller's finally block
        // can stop it.
        started[0] = MilaServer.start(0, serverData);
        System.setProperty(NetworkModule.HOST_PROPERTY, started[0].baseUrl());
        DeviceModel model = connectedUnit();
        // Asks the unit for its status, then waits until both the sensor status and the fan
        // settings are published.
        model.querySystemStatus();
        awaitSettings(model, live -> live.getSensorStatus() != null && live.getFanSettings() != null);
        return model;
    }

    @Test
    public void theServersReadingsReplaceTheUnitsOnlyWhenTheyAreNewer() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        PurifierUnits units = PurifierUnits.start("stubs/data/units.json");
        MilaServer[] newer = new MilaServer[1];
        MilaServer[] older = new MilaServer[1];
        try {
            // Each model reports to its own server. The host property changes between the two
            // calls, and connectedUnit picks up the new value when it builds the API.
            DeviceModel fresh = unitReportingTo("src/test/resources/server-newer.json", newer);
            DeviceModel stale = unitReportingTo("stubs/data/server.json", older);
            // the PM2.5 each model publishes, as it publishes it
            List<Integer> freshReadings = new ArrayList<>();
            List<Integer> staleReadings = new ArrayList<>();
            fresh.getDeviceSettingsSubject().subscribe(p -> freshReadings.add(p.getSensorStatus().getCurrent_pm25()));
            stale.getDeviceSettingsSubject().subscribe(p -> staleReadings.add(p.getSensorStatus().getCurrent_pm25()));
            // After one 30-second poll, fresh takes 77 from the newer server data. stale ignores
            // the 7 from the older data and keeps publishing 9.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue(freshReadings.toString(), freshReadings.contains(77));
            assertFalse(staleReadings.toString(), staleReadings.contains(7));
            assertTrue(staleReadings.contains(9));
            fresh.destroy();
            stale.destroy();
        } finally {
            RxJavaPlugins.reset();
            units.stop();
            newer[0].stop();
            older[0].stop();
        }
    }

    @Test
    public void aUnitIsDeletedLocallyOnlyWhenTheServerAnswersOne() {
        // A response whose data is 0 makes deleteDevice emit false and leaves the row in place;
        // data 1 makes it emit true and removes the row.
        server.enqueue(new MockResponse().setBody("{\"status\":\"SUCCESS\",\"errors\":[],\"data\":0}"));
        // blockingFirst waits for the first emission of the work, which is subscribed on the io
        // scheduler.
        assertFalse(repository.deleteDevice(unit).subscribeOn(Schedulers.io()).blockingFirst());
        assertEquals(1, db.deviceDao().getAllDevices().blockingGet().size());

        server.enqueue(new MockResponse().setBody("{\"status\":\"SUCCESS\",\"errors\":[],\"data\":1}"));
        assertTrue(repository.deleteDevice(unit).subscribeOn(Schedulers.io()).blockingFirst());
        assertEquals(0, db.deviceDao().getAllDevices().blockingGet().size());
    }
}
