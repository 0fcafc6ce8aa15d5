/*
 * Robolectric tests of the account screens against a MilaServer loaded from
 * stubs/data/server.json. Before each test it runs AppHost.freshInstall() and starts the server,
 * and it stops the server after each test. The tests cover the auth router's muted looping video
 * and its two buttons, which entries enable the register and sign-in buttons, and what a success
 * or a refusal leads to. They also cover the password-reset request and signing out. Views are
 * driven by setting text and clicking, and outcomes are read from the next started activity, the
 * text shown, the stored login and the app's Room database.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.persistence.room.Room;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import com.obvozo.data.db.AppDatabase;
import com.obvozo.data.model.db.DeviceDb;
import com.obvozo.data.model.shared.UserShared;
import com.obvozo.presentation.ui.screens.login.AuthRouterActivity;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginActivity;
import com.obvozo.presentation.ui.screens.main.MainActivity;
import com.obvozo.presentation.ui.screens.register.RegisterActivity;
import com.obvozo.presentation.ui.screens.splash.SplashActivity;
import com.obvozo.standin.MilaServer;
import com.yqritc.scalablevideoview.ScalableVideoView;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M2, M3, M4, M5 and M15 against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A new server is started for each test; forgotPasswordAsksTheServerForAResetEmail reads back
     * its recorded password-reset requests.
     */
    private MilaServer server;

    @Before
    public void startServer() {
        AppHost.freshInstall();
        server = AppHost.startServer("stubs/data/server.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity launch(Class<? extends Activity> screen) {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String nextScreen() {
        // Waits up to 10 s and fails the test if no activity was started.
        Intent next = AppHost.awaitStartedActivity(10000);
        assertNotNull("no screen opened", next);
        return next.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling the main looper runs work the text change posted, so the enabled state is current
        // when the test checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void authRouterPlaysMutedLoopingVideoAndOpensLoginAndRegister() {
        Activity router = launch(AuthRouterActivity.class);
        MediaPlayer player = ((ScalableVideoView) router.findViewById(R.id.activityAuthRouterVideoView)).getMediaPlayer();
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // A volume of zero on both channels means the video plays muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);

        router.findViewById(R.id.activityAuthRouterLogin).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        router.findViewById(R.id.activityAuthRouterRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen());
    }

    @Test
    public void registeringIsEnabledOnlyForValidFieldsLogsTheNewUserInAndATakenEmailShowsTheServersMessage() {
        Activity register = launch(RegisterActivity.class);
        View create = register.findViewById(R.id.toolbarRegisterButton);
        // Without a last name the button stays disabled. With a last name but an email lacking a
        // domain ending, it is still disabled, and likewise with a three-character password. Only
        // all four valid fields with a seven-character password enable it.
        type(register, R.id.fragmentRegisterFirstNameEditText, "Ann");
        type(register, R.id.fragmentRegisterEmailEditText, "ann@example.com");
        type(register, R.id.fragmentRegisterPasswordEditText, "secret1");
        assertFalse(create.isEnabled());
        type(register, R.id.fragmentRegisterLastNameEditText, "Lee");
        type(register, R.id.fragmentRegisterEmailEditText, "ann@example");
        assertFalse(create.isEnabled());
        type(register, R.id.fragmentRegisterEmailEditText, "ann@example.com");
        type(register, R.id.fragmentRegisterPasswordEditText, "abc");
        assertFalse(create.isEnabled());
        type(register, R.id.fragmentRegisterPasswordEditText, "secret1");
        assertTrue(create.isEnabled());
        create.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        // Registering must leave the new email as the stored login.
        assertEquals("ann@example.com", UserShared.INSTANCE.getLogin());

        Activity again = launch(RegisterActivity.class);
        type(again, R.id.fragmentRegisterFirstNameEditText, "Ann");
        type(again, R.id.fragmentRegisterLastNameEditText, "Other");
        // This email is one the server's data already holds, so the server refuses it and its
        // message must appear within 10 s.
        type(again, R.id.fragmentRegisterEmailEditText, "demo@obvozo.com");
        type(again, R.id.fragmentRegisterPasswordEditText, "secret2");
        again.findViewById(R.id.toolbarRegisterButton).performClick();
        assertTrue(AppHost.awaitText(again, "Email already exists", 10000));
    }

    @Test
    public void loginIsEnabledOnlyForAValidEmailAndSixCharactersAndSyncsTheUnits() {
        Activity login = launch(LoginActivity.class);
        View signIn = login.findViewById(R.id.fragmentLoginSignIn);
        // An email without a domain ending, or a five-character password, keeps sign-in disabled;
        // a full email with a seven-character password enables it.
        type(login, R.id.fragmentLoginEmailEditText, "demo@obvozo");
        type(login, R.id.fragmentLoginPasswordEditText, "demo123");
        assertFalse(signIn.isEnabled());
        type(login, R.id.fragmentLoginEmailEditText, "demo@obvozo.com");
        type(login, R.id.fragmentLoginPasswordEditText, "demo1");
        assertFalse(signIn.isEnabled());
        type(login, R.id.fragmentLoginPasswordEditText, "demo123");
        assertTrue(signIn.isEnabled());

        signIn.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        // Opens the app's database by the name mila-db to check that login synced the account's
        // two units, the first with the expected MAC and title.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mila-db").build();
        List<DeviceDb> units = db.deviceDao().getAllDevices().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, units.size());
        assertEquals("ACCF23000001", units.get(0).getMac());
        assertEquals("Living room", units.get(0).getTitle());
        db.close();
    }

    @Test
    public void refusedCredentialsShowTheServersMessageAndAreNotKept() {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.fragmentLoginEmailEditText, "demo@obvozo.com");
        type(login, R.id.fragmentLoginPasswordEditText, "wrong-password");
        login.findViewById(R.id.fragmentLoginSignIn).performClick();
        assertTrue(AppHost.awaitText(login, "Wrong e-mail or password", 10000));
        // Idling 200 ms more lets any late write land before the test asserts that the login is
        // still empty and that the splash screen routes to the auth router.
        AppHost.idleFor(200);
        assertEquals("", UserShared.INSTANCE.getLogin());
        launch(SplashActivity.class);
        assertEquals(AuthRouterActivity.class.getName(), nextScreen());
    }

    @Test
    public void forgotPasswordAsksTheServerForAResetEmail() {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.fragmentLoginEmailEditText, "demo@obvozo.com");
        login.findViewById(R.id.fragmentLoginForgotPassword).performClick();
        // One second of idling lets the request reach the server, whose first recorded reset must
        // be for the typed email.
        AppHost.idleFor(1000);
        assertEquals("demo@obvozo.com", server.passwordResets().get(0));
    }

    @Test
    public void signingOutReturnsToTheAuthRouterAndTheNextUserSeesNoneOfTheLastUsersUnits() {
        Activity main = AppHost.logIn("demo@obvozo.com", "demo123");
        // Waits up to 5 s for the first user's unit title, which confirms the units loaded before
        // signing out.
        assertTrue(AppHost.awaitText(main, "Living room", 5000));
        main.findViewById(R.id.sign_out).performClick();
        assertEquals(AuthRouterActivity.class.getName(), nextScreen());
        // Sign-out must empty the stored login, and a new splash must route to the auth router
        // again.
        assertEquals("", UserShared.INSTANCE.getLogin());
        launch(SplashActivity.class);
        assertEquals(AuthRouterActivity.class.getName(), nextScreen());

        Activity next = AppHost.logIn("nina@obvozo.com", "nina1234");
        AppHost.idleFor(1000);
        // After a second of idling, the second account must not show the first account's unit
        // title and must have no unit rows in the database.
        assertFalse(AppHost.shows(next, "Living room"));
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mila-db").build();
        assertEquals(0, db.deviceDao().getAllDevices().subscribeOn(Schedulers.io()).blockingGet().size());
        db.close();
    }
}
