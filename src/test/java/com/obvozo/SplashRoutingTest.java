/*
 * Checks where the splash screen sends the user: to the auth router on a fresh install, and to the
 * main screen once both a login and a password are stored in UserShared. Each test starts from a
 * fresh install, builds and sets up the splash activity, and waits up to 5 s for the activity it
 * starts.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obvozo.data.model.shared.UserShared;
import com.obvozo.presentation.ui.screens.login.AuthRouterActivity;
import com.obvozo.presentation.ui.screens.main.MainActivity;
import com.obvozo.presentation.ui.screens.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M1: after the splash a logged-in user lands on the main screen, anyone else on the auth router. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Before
    public void newInstall() {
        AppHost.freshInstall();
    }

    private Intent routeFromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A null intent means the splash opened nothing within 5 s and fails with the given
        // message.
        Intent next = AppHost.awaitStartedActivity(5000);
        assertNotNull("the splash opens no screen", next);
        return next;
    }

    @Test
    public void newUserIsSentToTheAuthRouter() {
        assertEquals(AuthRouterActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void loggedInUserIsSentToTheMainScreen() {
        // Both credentials are stored before the splash is built so that its routing sees them.
        UserShared.INSTANCE.setLogin("ann@example.com");
        UserShared.INSTANCE.setPassword("secret1");
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }
}
