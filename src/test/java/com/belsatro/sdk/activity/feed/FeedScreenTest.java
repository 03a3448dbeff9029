package com.belsatro.sdk.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.content.feed.BelsatroFeedAdapter;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Feed: belsatro://feed/KEY lists the stand-in's feed items (header article first, the feed's
 * ad at its position), and scrolling to the end fetches the next page and appends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedScreenTest {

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
    public void feedListsItsArticlesAndFetchesTheNextPageAtTheEnd() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = ContentLinks.open(host, "belsatro://feed/home-feed");
        BelsatroFeedFragment feed = ContentLinks.fragment(top, BelsatroFeedFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.belsatro_recycler_widget_recycler);
        BelsatroFeedAdapter adapter = (BelsatroFeedAdapter) list.getAdapter();

        // Page one: the header article, then the page's articles (the header is not repeated)
        // with the feed's ad at position 2.
        assertEquals(Arrays.asList("welcome", "vote-article", null, "poll-article", "survey-article", "premium-article"), keys(adapter));
        assertTrue(KetteraHost.visibleTexts(top).toString(), String.join("\n", KetteraHost.visibleTexts(top)).contains("Photo contest: Finnish summer"));

        // A swipe up to the end of the list.
        list.scrollBy(0, 100 * list.getHeight());
        host.settle();

        assertEquals(Arrays.asList("welcome", "vote-article", null, "poll-article", "survey-article", "premium-article",
                "rating-article", "stars-article"), keys(adapter));
    }

    private static List<String> keys(BelsatroFeedAdapter adapter) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BelsatroArticleData article = adapter.getItem(i);
            keys.add(article == null ? null : article.getArticle_key());
        }
        return keys;
    }
}
