package com.obvozo;

import android.app.Activity;
import android.content.Intent;

import com.obvozo.standin.PurifierUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the launcher activity named by -Dstart.activity
 * (default: the air-purifier app's SplashActivity) under Robolectric, against the server
 * stand-in with the data file -Dstart.data (default stubs/data/server.json) and the air-purifier
 * stand-in with -Dstart.units (default stubs/data/units.json), and the news server stand-in with
 * the data folder -Dstart.news (default stubs/data/news), follows each screen
 * it opens in turn, and prints what each screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start.activity",
                "com.obvozo.presentation.ui.screens.splash.SplashActivity");
        AppHost.startServer(System.getProperty("start.data", "stubs/data/server.json"));
        PurifierUnits.start(System.getProperty("start.units", "stubs/data/units.json"));
        AppHost.startNewsServer(System.getProperty("start.news", "stubs/data/news"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(start));
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Activity activity = AppHost.launch(intent);
            intent = AppHost.awaitStartedActivity(Long.getLong("start.wait", 4000L));
            System.out.println("=== Screen " + (screen + 1) + " ===");
            System.out.println(AppHost.describe(activity));
        }
    }
}
