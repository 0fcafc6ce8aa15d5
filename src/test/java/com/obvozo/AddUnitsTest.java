/*
 * Drives the add-units flow through real screens under Robolectric: a login, the main screen's
 * manage-units button, the Wi-Fi and home setup screens, then the add-units search. Each test
 * waits for that search to end before reading what MilaServer stored for each found unit and what
 * the list shows. Each test starts from a cleared install and a server loaded from
 * stubs/data/server.json. Tests that need units start PurifierUnits and keep them in the units
 * field, so teardown can stop them before the server. The next helper chains screens by waiting
 * for each started activity, checking its class and launching it.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obvozo.presentation.ui.screens.main.MainActivity;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsActivity;
import com.obvozo.presentation.ui.screens.units.setup.HomeSetupActivity;
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiActivity;
import com.obvozo.standin.MilaServer;
import com.obvozo.standin.PurifierUnits;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** M13: adding units over SmartLink, against the server and air-purifier stand-ins, on a phone tall enough to list them all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class AddUnitsTest {
    private MilaServer server;
    private PurifierUnits units;

    @Before
    public void startServer() {
        AppHost.freshInstall();
        // Set before any screen is launched, for every test in the class, including the search
        // that finds nothing.
        System.setProperty("smartlink.timeout", "4000");
        server = AppHost.startServer("stubs/data/server.json");
    }

    @After
    public void stopStandIns() {
        // Stays null in the test that searches with no units running.
        if (units != null) units.stop();
        server.stop();
    }

    private static Activity next(Class<?> expected) {
        // Waits up to 5 seconds; if no screen starts, the null intent fails the test at
        // getComponent() instead of at the assertion.
        Intent intent = AppHost.awaitStartedActivity(5000);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    /** From the main screen's "manage units" to the add-units screen, on the phone's Wi-Fi network. */
    private static Activity searchFrom(Activity main) {
        main.findViewById(R.id.manage_units).performClick();
        Activity wifi = next(SetupWifiActivity.class);
        // like a device, the system announces the network the phone is on to a new network callback
        ConnectivityManager connectivity = (ConnectivityManager) wifi.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered callback gets the active network, so whichever one SetupWifiActivity
        // registered learns the Wi-Fi that AppHost.prepareDevice set up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        AppHost.idleFor(100);
        EditText name = wifi.findViewById(R.id.fragmentSetupWifiName);
        EditText password = wifi.findViewById(R.id.fragmentSetupWifiPassword);
        View proceed = wifi.findViewById(R.id.toolbarSetupWifiButton);
        // The field shows the SSID from prepareDevice without its surrounding quotes. Neither the
        // field nor the proceed button can be used until a password is typed.
        assertEquals("HomeWifi", name.getText().toString());
        assertFalse(name.isEnabled());
        assertFalse(proceed.isEnabled());
        password.setText("wifi-secret");
        // Runs the looper so the screen can react to the typed text before proceed is checked
        // again.
        AppHost.idleFor(50);
        assertTrue(proceed.isEnabled());
        wifi.findViewById(R.id.fragmentSetupWifiShowPassword).performClick();
        // Tapping show-password removes the masking transformation from the password field.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        proceed.performClick();

        Activity setup = next(HomeSetupActivity.class);
        setup.findViewById(R.id.toolbarHomeSetupButton).performClick();
        return next(AddUnitsActivity.class);
    }

    private static void awaitSearchEnd(Activity search) {
        View refresh = search.findViewById(R.id.fragmentAddUnitsSearchRefresh);
        // Polls every 50 ms for at most 15 seconds. The refresh button showing marks the end of a
        // search, whether or not it found units.
        for (long end = System.currentTimeMillis() + 15000; refresh.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // A further second lets results that arrive after the search ends, such as the server
        // entries the tests read next, reach the server.
        AppHost.idleFor(1000);
    }

    @Test
    public void foundUnitsAreNumberedRegisteredNamedAndListed() throws Exception {
        // These are the units that answer the search; the serials checked below come from this
        // data.
        units = PurifierUnits.start("stubs/data/units.json");
        Activity search = searchFrom(AppHost.logIn("nina@obvozo.com", "nina1234"));
        awaitSearchEnd(search);
        // The first unit was sent the phone's network name.
        assertEquals("HomeWifi", units.unit("ACCF23000001").ssid);
        Map<String, JsonObject> stored = server.units("nina@obvozo.com");
        // Units found in one search are numbered from 1 up, and the server also records the
        // network name under bssid.
        assertEquals(1, stored.get("ACCF23000001").get("device_number").getAsInt());
        assertEquals(2, stored.get("ACCF23000002").get("device_number").getAsInt());
        assertEquals("HomeWifi", stored.get("ACCF23000002").get("bssid").getAsString());

        String tiles = AppHost.describe(search.findViewById(R.id.fragmentAddUnitsRecyclerView));
        // Tiles show the numbers as two digits. The assertion message is the whole described list,
        // so a failure shows what appeared instead.
        assertTrue(tiles, tiles.contains("\"01\"") && tiles.contains("\"02\""));
        // findViewById returns the first item, the unit numbered 01. Index 2 is the third entry in
        // its dialog, and choosing it names that unit Kitchen on the server.
        search.findViewById(R.id.adapterAddUnitsItemContainer).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppHost.idleFor(1000);
        assertEquals("Kitchen", server.units("nina@obvozo.com").get("ACCF23000001").get("title").getAsString());

        // a refresh numbers only what it finds: a new unit beside the living room takes 2
        units = AppHost.restartUnits(units, "src/test/resources/units-new.json");
        search.findViewById(R.id.fragmentAddUnitsSearchRefresh).performClick();
        // Right after the click the refresh button hides, so the next awaitSearchEnd waits for the
        // new search instead of returning at once.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.fragmentAddUnitsSearchRefresh).getVisibility());
        awaitSearchEnd(search);
        assertEquals(2, server.units("nina@obvozo.com").get("ACCF23000003").get("device_number").getAsInt());

        search.findViewById(R.id.mainToolbarDevicesButton).performClick();
        // The devices button leads back to MainActivity, whose list is given up to 10 seconds to
        // show the new title.
        Activity main = next(MainActivity.class);
        assertTrue(AppHost.awaitText(main, "Kitchen", 10000));
    }

    @Test
    public void aStoredUnitKeepsItsNumberAndANewOneTakesTheLowestFree() throws Exception {
        // This account already holds units on the server, unlike the one in the other tests.
        // ACCF23000001 keeps 1, and the new ACCF23000003 takes 2, the lowest number still free.
        units = PurifierUnits.start("src/test/resources/units-new.json");
        awaitSearchEnd(searchFrom(AppHost.logIn("demo@obvozo.com", "demo123")));
        Map<String, JsonObject> stored = server.units("demo@obvozo.com");
        assertEquals(1, stored.get("ACCF23000001").get("device_number").getAsInt());
        assertEquals(2, stored.get("ACCF23000003").get("device_number").getAsInt());
    }

    @Test
    public void aSearchThatFindsNothingEndsAsFailedAndOffersRefresh() {
        Activity main = AppHost.logIn("nina@obvozo.com", "nina1234");
        Activity search = searchFrom(main);
        awaitSearchEnd(search);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.fragmentAddUnitsSearchProgress).getVisibility());
        assertTrue(server.units("nina@obvozo.com").isEmpty());
        // an open network, with no password, is searched too
        awaitSearchEnd(AppHost.launch(AddUnitsActivity.Companion.getCallingIntent(main, "HomeWifi", null)));
    }
}
