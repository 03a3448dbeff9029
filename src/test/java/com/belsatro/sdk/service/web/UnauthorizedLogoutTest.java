/*
 * Checks that a 401 answer from the backend ends the SDK session. The test signs up a new user by
 * e-mail against a local backend on port 8089, then replaces that backend with a fresh one that
 * holds none of the sign-up's state, and sends a profile request. setUp starts the backend before
 * the SDK. tearDown logs out before stopping the server, so each test begins signed out. Results
 * from SDK callbacks are collected in copy-on-write lists and polled with waitUntil.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.service.BelsatroProviderRegisterListener;
import com.belsatro.sdk.service.web.request.ProviderError;
import com.belsatro.sdk.service.web.request.user.FetchMyProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A 401 from the backend logs out a signed-in user whose e-mail is not verified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnauthorizedLogoutTest {

    private BelsatroBackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BelsatroBackendServer(8089).start();
        startSdk();
    }

    @After
    public void tearDown() {
        BelsatroSDK.logout();
        backend.stop();
    }

    @Test
    public void unauthorizedResponseLogsOutAnUnverifiedUser() throws Exception {
        // The app data names the provider that e-mail sign-up registers with.
        List<BelsatroAppData> app = new CopyOnWriteArrayList<>();
        // load() delivers asynchronously, so waitUntil below blocks until onData has added at
        // least one entry before sign-up starts.
        BelsatroSDK.getBelsatroAppData(BelsatroSDK.getAppKey()).onData(app::add).load();
        waitUntil(() -> !app.isEmpty());
        List<Integer> registered = new CopyOnWriteArrayList<>();
        // Both callbacks write to one list: success stores the provider type as it is and failure
        // stores it negated. A single wait then covers either outcome, and the sign of the first
        // entry tells which one happened.
        BelsatroSDK.loginProviderEmail("new-user@example.invalid", "secret1", new BelsatroProviderRegisterListener() {
            @Override
            public void onRegisterSuccess(int providerType) {
                registered.add(providerType);
            }

            @Override
            public void onRegisterFail(int providerType, ProviderError error) {
                registered.add(-providerType);
            }
        });
        waitUntil(() -> !registered.isEmpty());
        // Expects success with provider type 201; a failed sign-up for that provider would have
        // been recorded as -201.
        assertEquals(Integer.valueOf(201), registered.get(0));
        assertTrue(BelsatroSDK.isLoggedIn());

        // A backend that no longer knows the session answers 401.
        backend.stop();
        // Restarting on the same port 8089 keeps requests going to the same address while the
        // server-side state from the sign-up is gone.
        backend = new BelsatroBackendServer(8089).start();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        // The error listener receives the HTTP status as an Integer. The request is sent only by
        // runRequest(), after the listener is attached.
        new FetchMyProfile().setOnErrorListener(errors::add).runRequest();
        waitUntil(() -> !errors.isEmpty());

        assertEquals(Integer.valueOf(401), errors.get(0));
        // The test makes no logout call before this point, so only the 401 can have turned
        // isLoggedIn to false.
        assertFalse(BelsatroSDK.isLoggedIn());
    }
}
