package com.belsatro.sdk.activity.content.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.video.BelsatroVideoView;
import com.belsatro.sdk.util.view.web.BelsatroWebEmbedView;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Article: belsatro://article/KEY fetches the article and shows its title and description in
 * the screen's toolbar and its fields (here a text, a video and an embedded web block).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArticleScreenTest {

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
    public void articleShowsItsFields() throws Exception {
        Activity top = ContentLinks.open(new KetteraHost(), "belsatro://article/harbour-video");
        // Throws with a description of the screen if no article fragment is resumed.
        BelsatroArticleFragment article = ContentLinks.fragment(top, BelsatroArticleFragment.class);

        // The texts come in the order KetteraHost.visibleTexts collects them, which puts the
        // toolbar's texts first.
        List<String> texts = KetteraHost.visibleTexts(top);
        // The toolbar's texts come first.
        assertEquals(Arrays.asList("Evening at the harbour", "A short clip from the harbour."), texts.subList(0, 2));
        assertTrue(texts.toString(), texts.contains("The boats come in at sunset."));
        // find returns null when no such view exists under the fragment, and describe puts the
        // screen's contents into the failure message.
        assertNotNull(KetteraHost.describe(top), ContentLinks.find(article.getView(), BelsatroVideoView.class));
        assertNotNull(KetteraHost.describe(top), ContentLinks.find(article.getView(), BelsatroWebEmbedView.class));
    }
}
