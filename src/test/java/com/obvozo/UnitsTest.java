/*
 * Exercises the air-purifier screens from login onward: the two units are found and listed with
 * live readings, turned off and on one at a time or all together, shown in detail with a history
 * chart, deleted, and support is contacted by email. Each test starts from a fresh install with
 * the account server and PurifierUnits loaded from JSON data files, and both are stopped
 * afterwards. units.unit(mac) exposes each unit's live state, so tests can change readings or wait
 * for a command to arrive. Tests act through the UI and then poll either the screen text or a
 * unit's state in short idle steps until a deadline.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.persistence.room.Room;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvozo.data.db.AppDatabase;
import com.obvozo.data.model.db.DeviceDb;
import com.obvozo.presentation.ui.screens.main.MainActivity;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsActivity;
import com.obvozo.standin.MilaServer;
import com.obvozo.standin.PurifierUnits;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** M8-M12 and M14 against the server and air-purifier stand-ins, on a phone tall enough to list both units. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class UnitsTest {
    /**
     * Addresses of the two units in the units data; in the main list the living room is row 0 and
     * the bedroom row 1.
     */
    private static final String LIVING_ROOM = "ACCF23000001";
    private static final String BEDROOM = "ACCF23000002";
    private MilaServer server;
    private PurifierUnits units;

    @Before
    public void startStandIns() throws Exception {
        // The fresh install comes first so that no stored login or local unit list carries over
        // from an earlier test.
        AppHost.freshInstall();
        server = AppHost.startServer("stubs/data/server.json");
        units = PurifierUnits.start("stubs/data/units.json");
    }

    @After
    public void stopStandIns() {
        units.stop();
        server.stop();
    }

    /** Logs the demo user in and waits until both units are found and report their state. */
    private Activity mainWithLiveUnits() {
        // Waits up to 30 s for a running unit's fan speed and then up to 10 s for a unit in
        // standby, which shows that both units have reported.
        Activity main = AppHost.logIn("demo@obvozo.com", "demo123");
        View drawer = main.findViewById(R.id.contentDrawerDevicesList);
        assertTrue(AppHost.awaitText(drawer, "Fan speed 2", 30000));
        assertTrue(AppHost.awaitText(drawer, "Standby", 10000));
        return main;
    }

    /**
     * The row must already be laid out, or the view holder is null and reading itemView throws.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls the unit's working mode for up to 10 s, then asserts it. In these tests a unit in
     * standby goes to 1 when powered on and a running unit goes to 3 when turned off.
     */
    private void awaitMode(String mac, int mode) {
        long end = System.currentTimeMillis() + 10000;
        while (units.unit(mac).workingMode != mode && System.currentTimeMillis() < end) AppHost.idleFor(50);
        assertEquals(mode, units.unit(mac).workingMode);
    }

    @Test
    public void unitsAreFoundOnTheNetworkAndListedWithTheirReadingsAndState() {
        Activity main = mainWithLiveUnits();
        View units = main.findViewById(R.id.fragmentMainUnitsRecyclerView);
        // Each unit's PM2.5 reading must appear in the main list within 5 s.
        assertTrue(AppHost.awaitText(units, "9 PM2.5", 5000));
        assertTrue(AppHost.awaitText(units, "31 PM2.5", 5000));
        // The described text is passed as the assertion message, so a failure shows the whole
        // list.
        String list = AppHost.describe(units);
        assertTrue(list, list.contains("\"Living room\"") && list.contains("\"9 PM2.5\"") && list.contains("\"44% hum\"")
                && list.contains("\"23°C\""));
        assertTrue(list, list.contains("\"Bedroom\"") && list.contains("\"31 PM2.5\""));

        // the units keep answering polls: a reading that changes after the first answer shows too
        this.units.unit(LIVING_ROOM).sensor.addProperty("current_pm2.5", 57);
        // Readings are changed on the unit after its first answer, and the app must show them
        // within 20 s for PM2.5 and 10 s for the fan speed.
        this.units.unit(LIVING_ROOM).fanSpeed = 3;
        assertTrue(AppHost.awaitText(units, "57 PM2.5", 20000));
        assertTrue(AppHost.awaitText(main.findViewById(R.id.contentDrawerDevicesList), "Fan speed 3", 10000));
    }

    @Test
    public void oneUnitOrAllUnitsAreTurnedOnAndOffFromTheDrawer() {
        Activity main = mainWithLiveUnits();
        // Row 1 of the drawer is the bedroom unit, which is in standby, so its power button turns
        // it on.
        row(main, R.id.contentDrawerDevicesList, 1).findViewById(R.id.adapterMainMenuDevicePower).performClick();
        awaitMode(BEDROOM, 1);

        View allUnits = main.findViewById(R.id.contentDrawerDevicesPowerSwitch);
        // With both units running, the all-units switch turns both off.
        allUnits.performClick();
        awaitMode(LIVING_ROOM, 3);
        awaitMode(BEDROOM, 3);
        // as a user would, the switch is used again once the drawer shows both units in standby
        View drawer = main.findViewById(R.id.contentDrawerDevicesList);
        // Waits up to 5 s until no "Fan speed" text remains in the drawer, meaning both units show
        // standby.
        for (long end = System.currentTimeMillis() + 5000; AppHost.describe(drawer).contains("Fan speed")
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        // The second press turns both units back on.
        allUnits.performClick();
        awaitMode(LIVING_ROOM, 1);
        awaitMode(BEDROOM, 1);
    }

    @Test
    public void unitDetailsShowLiveStateAndHistoryAndTurnTheUnitOff() {
        Activity main = AppHost.logIn("demo@obvozo.com", "demo123");
        // Gives the main list half a second to fill before its first row is read.
        AppHost.idleFor(500);
        row(main, R.id.fragmentMainUnitsRecyclerView, 0).performClick();
        Intent next = AppHost.awaitStartedActivity(5000);
        assertEquals(UnitDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = AppHost.launch(next);

        assertTrue(AppHost.awaitText(details, "Fan speed 2", 15000));
        String screen = AppHost.describe(details);
        // The described screen text is passed as the assertion message, so a failure shows the
        // whole screen.
        assertTrue(screen, screen.contains("#viewPm25Value \"9\"") && screen.contains("#viewTempValue")
                && screen.contains("#viewVocValue \"50\""));
        assertTrue(AppHost.awaitText(details, "Living room", 1000));
        // A PM2.5 of 9 must give the low circle its low-level background.
        assertTrue(shadowOf(details.findViewById(R.id.viewPm25Low).getBackground()).getCreatedFromResId()
                == R.drawable.ic_params_circle_low);
        com.github.mikephil.charting.charts.BarChart chart = details.findViewById(R.id.fragmentUnitDetailsChart);
        // The chart loads asynchronously, so the test polls up to 5 s for ten entries in its first
        // data set.
        for (long end = System.currentTimeMillis() + 5000; (chart.getData() == null
                || chart.getData().getDataSetByIndex(0).getEntryCount() < 10) && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(10, chart.getData().getDataSetByIndex(0).getEntryCount());

        // The living-room unit is running, so the power button must turn it off.
        details.findViewById(R.id.fragmentUnitDetailsPower).performClick();
        awaitMode(LIVING_ROOM, 3);
    }

    @Test
    public void aUnitIsDeletedAfterConfirmingAndTheMainScreenOpens() {
        Activity main = AppHost.logIn("demo@obvozo.com", "demo123");
        AppHost.idleFor(500);
        row(main, R.id.fragmentMainUnitsRecyclerView, 1).performClick();
        Activity details = AppHost.launch(AppHost.awaitStartedActivity(5000));
        // The delete menu item asks for confirmation, and the positive button confirms the delete.
        shadowOf(details).clickMenuItem(R.id.delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The main screen must open within 10 s, and the server must no longer list the bedroom
        // unit for the user.
        Intent next = AppHost.awaitStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(server.units("demo@obvozo.com").containsKey(BEDROOM));
        // Opens the app's Room database by its name to check the local copy. The query runs on the
        // io scheduler and blocks for its result, and the database is closed afterwards.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mila-db").build();
        List<DeviceDb> rows = db.deviceDao().getAllDevices().subscribeOn(Schedulers.io()).blockingGet();
        db.close();
        // Only the living-room unit must be left in the local table.
        assertEquals(1, rows.size());
        assertEquals(LIVING_ROOM, rows.get(0).getMac());
    }

    @Test
    public void getSupportOpensTheEmailChooser() {
        Activity main = AppHost.logIn("demo@obvozo.com", "demo123");
        // The support button must start a chooser wrapping a send intent with the support address
        // and the subject from the support_title string.
        main.findViewById(R.id.get_support).performClick();
        Intent chooser = AppHost.awaitStartedActivity(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("support@obvozo.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(main.getString(R.string.support_title), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
