/*
 * Tests the account rules at the repository level against a MockWebServer that answers requests
 * with its queued responses in order. setUp clears the stored user, so getLogin() starts as an
 * empty string. It then points NetworkModule's host property at the mock's /api/ path before the
 * MilaApi is built, and the API takes its address from that property.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.obvozo.data.mapper.RegisterUserMapper;
import com.obvozo.data.model.shared.UserShared;
import com.obvozo.data.repository.AuthRepository;
import com.obvozo.data.rest.MilaApi;
import com.obvozo.domain.model.query.CreateUserQuery;
import com.obvozo.exception.DefaultErrorBundle;
import com.obvozo.presentation.di.modules.NetworkModule;

import io.reactivex.observers.TestObserver;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the account jobs rest on: the server's error envelope and the error messages shown. */
@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {
    private final MockWebServer server = new MockWebServer();
    private MilaApi api;

    @Before
    public void setUp() throws IOException {
        AppHost.freshInstall();
        server.start();
        System.setProperty(NetworkModule.HOST_PROPERTY, server.url("/api/").toString());
        api = new NetworkModule().provideApiService(new OkHttpClient(), new Gson());
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void anErrorEnvelopeOnSuccessFailsTheRegistrationWithItsMessageAndStoresNothing() {
        // An HTTP 200 whose envelope says ERROR still fails registration with the first error's
        // message, and no login is stored.
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"ERROR\",\"errors\":[{\"code\":\"422\",\"message\":\"Password too short\"}]}"));
        TestObserver<?> result = new AuthRepository(api, new RegisterUserMapper())
                .registerUser(new CreateUserQuery("Ann", "Lee", "ann@example.com", "pw")).test();
        result.awaitTerminalEvent();
        result.assertErrorMessage("Password too short");
        assertEquals("", UserShared.INSTANCE.getLogin());

        // With an empty errors list, the registration still ends in exactly one error and stores
        // nothing.
        server.enqueue(new MockResponse().setBody("{\"status\":\"ERROR\",\"errors\":[]}"));
        result = new AuthRepository(api, new RegisterUserMapper())
                .registerUser(new CreateUserQuery("Ann", "Lee", "ann@example.com", "pw")).test();
        result.awaitTerminalEvent();
        assertEquals(1, result.errorCount());
        assertEquals("", UserShared.INSTANCE.getLogin());
    }

    @Test
    public void errorMessagesComeFromTheServersEnvelopeTheNetworkOrTheError() {
        server.enqueue(new MockResponse().setResponseCode(401).setBody(
                "{\"status\":\"ERROR\",\"errors\":[{\"code\":\"401\",\"message\":\"Unauthorized\"}]}"));
        TestObserver<Object> login = api.loginUser().test();
        login.awaitTerminalEvent();
        // On a 401, the message is read from the envelope in the body.
        assertEquals("Unauthorized", new DefaultErrorBundle(login.errors().get(0)).getErrorMessage());
        // This body is not JSON, so only the HTTP status is left and the message falls back to the
        // code and reason phrase.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad gateway</html>"));
        login = api.loginUser().test();
        login.awaitTerminalEvent();
        DefaultErrorBundle notJson = new DefaultErrorBundle(login.errors().get(0));
        assertEquals("HTTP 502 Server Error", notJson.getErrorMessage());
        // Asked a second time, the same bundle gives the same message.
        assertEquals("HTTP 502 Server Error", notJson.getErrorMessage());
        // An IOException reads as a network error, while another exception keeps its own message.
        assertEquals("Network connection error", new DefaultErrorBundle(new IOException("reset")).getErrorMessage());
        assertEquals("Timed out", new DefaultErrorBundle(new IllegalStateException("Timed out")).getErrorMessage());
    }
}
