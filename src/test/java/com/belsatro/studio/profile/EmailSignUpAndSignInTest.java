package com.belsatro.studio.profile;

import static com.belsatro.SdkTestRun.startSdk;
import static com.belsatro.SdkTestRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J41, J42, J43: email sign-up, sign-in and password reset, each exchanged for a Belsatro profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmailSignUpAndSignInTest {

    private BelsatroBackendServer backend;
    private final List<Boolean> successes = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new BelsatroBackendServer(BelsatroBackendServer.DEFAULT_PORT).start();
        startSdk();
        // The token exchange names the provider from the stored app data.
        List<BelsatroAppData> appData = new CopyOnWriteArrayList<>();
        BelsatroSDK.getBelsatroAppData(BelsatroSDK.getAppKey()).onData(appData::add).load();
        waitUntil(() -> !appData.isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signUpMakesANewUserAndSignInFindsIt() {
        run(new StudioEmailAuth().register("secret12", "signup@example.invalid"));
        assertEquals(Boolean.TRUE, successes.get(0));

        run(new StudioEmailAuth().login("signup@example.invalid", "secret12"));
        assertEquals(Boolean.FALSE, successes.get(1));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void usedEmailAndWrongPasswordAreRefused() {
        run(new StudioEmailAuth().register("secret12", "used@example.invalid"));

        run(new StudioEmailAuth().register("other123", "used@example.invalid"));
        assertEquals(BelsatroStudioAuth.STATUS_CODE_EMAIL_USED, (int) errors.get(0));

        run(new StudioEmailAuth().login("used@example.invalid", "wrong123"));
        assertEquals(-1, (int) errors.get(1));
    }

    @Test
    public void passwordResetAnswersForAKnownEmailOnly() {
        run(new StudioEmailAuth().register("secret12", "reset@example.invalid"));

        run(new StudioEmailAuth().resetPassword("reset@example.invalid"));
        assertEquals(Boolean.FALSE, successes.get(1));

        run(new StudioEmailAuth().resetPassword("nobody@example.invalid"));
        assertEquals(-1, (int) errors.get(0));
    }

    private void run(BelsatroStudioAuth auth) {
        int done = successes.size() + errors.size();
        auth.onSuccess(successes::add).onError((code, errorList) -> errors.add(code));
        waitUntil(() -> successes.size() + errors.size() > done);
    }
}
