/*
 * Checks that an open article refreshes live. The article is first loaded from the backend, and
 * its stored text is then overwritten with an old value. The article screen opens showing that old
 * text. Writing a newer update time under the article's key in the Firebase realtime database,
 * then letting the host settle, must make the screen show the text the backend serves. The backend
 * server is shared by the class and is started and stopped around it.
 */
package com.belsatro.sdk.service.firebase;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.start.KetteraHost;
import com.google.firebase.database.FirebaseDatabase;

import io.realm.Realm;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Live refresh: a newer update time set under articles/KEY in the realtime database makes the
 * open article show the article fetched again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArticleRealtimeRefreshTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void newerTimeInTheDatabaseMakesTheOpenArticleShowTheFetchedText() throws Exception {
        String link = "belsatro://article/harbour-video";
        KetteraHost host = new KetteraHost();
        // The landing activity is the context the article intent is built from later.
        Activity landing = host.start(null);
        // Loads the article into the store first, so the transaction below finds a row to edit.
        BelsatroSDK.getArticle("harbour-video").load();
        // Lets the load finish; without it the next transaction may find no article row.
        host.settle();
        // The stored copy is older than the backend's; the article opens with it.
        BelsatroRealmHelper.transaction((Realm realm) -> {
            // Rewriting the first field makes the screen's text tell the stored copy apart from
            // the fetched one.
            BelsatroArticleData.getArticle(realm, "harbour-video").getFields().get(0).setText("<p>Old text.</p>");
        }).runTransactionSync();
        // The internal link opens the same key whose stored text was just replaced.
        Activity top = host.open(new OnBelsatroContentClick().setInternalUrl(link).makeBelsatroContentIntent(landing));
        // describe(top) is the failure message, showing what the screen held instead.
        assertTrue(KetteraHost.describe(top), KetteraHost.visibleTexts(top).contains("Old text."));

        // The database URL is the app's firebase_url resource plus the articles path for the same
        // key the screen shows.
        FirebaseDatabase.getInstance()
                .getReferenceFromUrl(RuntimeEnvironment.getApplication().getString(R.string.firebase_url) + "articles/harbour-video")
                .setValue(Collections.singletonMap("updated_firebase", "2099-01-01T00:00:00Z"));
        // Lets the change listener, the fetch and the redraw run before the text is checked.
        host.settle();
        assertTrue(KetteraHost.describe(top), KetteraHost.visibleTexts(top).contains("The boats come in at sunset."));
    }
}
