/*
 * Checks the main screen's indoor and outdoor air-quality pages against data that MilaServer
 * serves from stubs/data/server.json, and checks the PM2.5-to-AQI conversion on its own.
 * mainScreen starts the server and logs in, so server is set only in tests that call it, and
 * teardown stops it only then. The AQI test needs neither. Readings are awaited by their shown
 * text, because they arrive from the network after the screen opens.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.obvozo.presentation.ui.screens.main.MainFragment;
import com.obvozo.presentation.ui.screens.units.indoor.IndoorAirQualityFragment;
import com.obvozo.presentation.ui.widgets.pageindicator.CirclePageIndicator;
import com.obvozo.standin.MilaServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M6 and M7 against the server stand-in, and the rules of the air-quality pages. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityTest {
    private MilaServer server;

    @Before
    public void newInstall() {
        AppHost.freshInstall();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private Activity mainScreen(String email, String password) {
        server = AppHost.startServer("stubs/data/server.json");
        return AppHost.logIn(email, password);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theIndoorPageShowsTheCombinedReadingsOfTheUsersUnits() {
        Activity main = mainScreen("demo@obvozo.com", "demo123");
        // each hour is the mean of the two units' readings: (44 + 52) / 2, (9 + 31) / 2, (23 + 21) / 2
        assertTrue(AppHost.awaitText(main, "48% humidity", 10000));
        assertTrue(AppHost.awaitText(main, "20 PM2.5", 5000));
        assertTrue(AppHost.awaitText(main, "22°C", 5000));
        // 20 PM2.5 lies in the band from 12.1 to 35.4, which maps to 51 to 100: 51 + 49 × (20 −
        // 12.1) / 23.3 ≈ 67.6, shown as 68, a Moderate reading.
        assertEquals("68 AQI", text(main, R.id.fragmentIndoorAirQualityAQI));
        assertEquals("Moderate", text(main, R.id.fragmentIndoorAirQualityValue));
        assertEquals("Indoor air quality", text(main, R.id.mainToolbarTitle));
        // The subtitle names the current hour in US English, with the minutes always written as
        // 00.
        assertEquals("Last updated " + new SimpleDateFormat("h:00 a", Locale.US).format(new Date()),
                text(main, R.id.mainToolbarSubTitle));
        BarChart chart = main.findViewById(R.id.fragmentIndoorAirQualityChart);
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        // One bar for each hour of the day.
        assertEquals(24, bars.getEntryCount());
        // each bar takes the colour of its band: hours 0, 5, 8, 9 and 10 read 4, 15, 44, 96 and 182
        int[] hours = {0, 5, 8, 9, 10};
        int[] bands = {R.color.pm25_chart_good, R.color.pm25_chart_moderate, R.color.pm25_chart_unhealthy,
                R.color.pm25_chart_very_unhealthy, R.color.pm25_chart_hazardous};
        for (int i = 0; i < bands.length; i++) {
            // getColor(i) reads the colour of the i-th bar.
            assertEquals("bar " + hours[i], ContextCompat.getColor(main, bands[i]), bars.getColor(hours[i]));
        }

        CirclePageIndicator indicator = main.findViewById(R.id.fragmentMainGraphPagerIndicator);
        // There are two pages, indoor then outdoor. Moving to the second changes the toolbar title
        // once the looper has run.
        assertEquals(2, indicator.getPageCount());
        ((ViewPager) main.findViewById(R.id.fragmentMainGraphViewPager)).setCurrentItem(1);
        AppHost.idleFor(100);
        assertEquals(1, indicator.getCurrentPage());
        assertEquals("Outdoor air quality", text(main, R.id.mainToolbarTitle));
    }

    @Test
    public void theOutdoorPageShowsTheNearbySensorsForALocation() {
        Activity main = mainScreen("demo@obvozo.com", "demo123");
        // The fragment is found by its tag so the test can hand its presenter a location directly,
        // with no location provider involved.
        MainFragment fragment = (MainFragment) ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("main_fragment");
        Location location = new Location("test");
        location.setLatitude(50.45);
        location.setLongitude(30.52);
        AppHost.idleFor(500);
        fragment.presenter.getExternalData(location);
        // At this position the shown reading is 15 PM2.5, which the same formula turns into 51 +
        // 49 × 2.9 / 23.3 ≈ 57.1, shown as 57.
        assertTrue(AppHost.awaitText(main, "15 PM2.5", 10000));
        assertEquals("57 AQI", text(main, R.id.fragmentOutdoorAirQualityAQI));
        assertEquals("Moderate", text(main, R.id.fragmentOutdoorAirQualityValue));
        BarChart chart = main.findViewById(R.id.fragmentOutdoorAirQualityChart);
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());

        // from a position near the other sensor, that sensor's readings
        location.setLatitude(50.40);
        location.setLongitude(30.64);
        fragment.presenter.getExternalData(location);
        // The same chart is read again and now holds the other sensor's 8 entries instead of 12.
        assertTrue(AppHost.awaitText(main, "43 PM2.5", 10000));
        assertEquals(8, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void theAqiFollowsTheEpaBandsAtTheirEdges() {
        IndoorAirQualityFragment page = new IndoorAirQualityFragment();
        // The values in each pair sit on either side of a band edge. For example, 12 gives 50 at
        // the top of the first band, and 13 gives 51 + 49 × 0.9 / 23.3 ≈ 52.9, so 53. Past 500,
        // the last band's top, the result is -1.
        double[] pm25 = {0, 12, 13, 35, 36, 55, 56, 150, 151, 250, 251, 350, 351, 500, 501};
        long[] aqi = {0, 50, 53, 99, 102, 149, 151, 200, 201, 300, 301, 400, 401, 500, -1};
        for (int i = 0; i < pm25.length; i++) assertEquals("PM2.5 " + pm25[i], aqi[i], page.aqiFromPM25(pm25[i]));
    }

    @Test
    public void aUserWithNoUnitsGetsABlankIndoorPage() {
        Activity main = mainScreen("nina@obvozo.com", "nina1234");
        // With no units there is no text to await, so the looper simply runs for two seconds
        // before the blank fields and the empty chart are checked.
        AppHost.idleFor(2000);
        assertEquals("", text(main, R.id.fragmentIndoorAirQualityPM25));
        assertEquals("", text(main, R.id.fragmentIndoorAirQualityTemp));
        assertEquals("", text(main, R.id.mainToolbarSubTitle));
        assertEquals(0, ((BarChart) main.findViewById(R.id.fragmentIndoorAirQualityChart)).getData().getDataSetByIndex(0).getEntryCount());
    }
}
