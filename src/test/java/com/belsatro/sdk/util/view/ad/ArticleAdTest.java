package com.belsatro.sdk.util.view.ad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.content.article.BelsatroArticleFragment;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.profile.ProfileSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ads, the article kind: an article's ad field of an article ad shows the ad's article, and a
 * tap on it opens the ad's target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArticleAdTest {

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
    public void articleAdShowsItsArticle() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = ContentLinks.open(host, "belsatro://article/welcome");
        BelsatroArticleFragment article = ContentLinks.fragment(top, BelsatroArticleFragment.class);
        // A window on the screen is visible to its views (the window manager says so; Robolectric does not).
        top.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // The ad is the article's last field.
        RecyclerView fields = ContentLinks.find(article.getView(), RecyclerView.class);
        fields.scrollToPosition(fields.getAdapter().getItemCount() - 1);
        host.settle();
        BelsatroAdArticleView ad = ContentLinks.find(article.getView(), BelsatroAdArticleView.class);
        assertNotNull(KetteraHost.describe(top), ad);

        TextView text = ContentLinks.find(ad, TextView.class);
        assertNotNull(text);
        assertTrue(String.valueOf(text.getText()), text.getText().toString().startsWith("Stars for your favourite"));

        // The ad's target is the star shop; its article has no link of its own.
        ProfileSteps.tap(host, top, text.getText().toString());
        assertTrue(KetteraHost.describe(host.top()), host.waitFor(a -> KetteraHost.visibleTexts(a).contains("20 stars")));
    }
}
