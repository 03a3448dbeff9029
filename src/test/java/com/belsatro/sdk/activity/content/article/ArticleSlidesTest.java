package com.belsatro.sdk.activity.content.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Article, slides: a slides field shows its sub fields as pages, with the page balls its
 * slides data asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArticleSlidesTest {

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
    public void slidesFieldShowsItsSubFieldsAsPages() throws Exception {
        Activity top = ContentLinks.open(new KetteraHost(), "belsatro://article/harbour-slides");
        BelsatroArticleFragment article = ContentLinks.fragment(top, BelsatroArticleFragment.class);

        // find searches depth first and returns null if there is no pager, which the next
        // assertion reports along with the screen.
        ViewPager2 slides = ContentLinks.find(article.getView(), ViewPager2.class);
        assertNotNull(KetteraHost.describe(top), slides);
        // Three pages, one per sub field of the slides field.
        assertEquals(3, slides.getAdapter().getItemCount());
        // The indicator is looked up in the pager's parent rather than in the pager itself.
        assertEquals(View.VISIBLE, ((View) slides.getParent()).findViewById(R.id.slides_stack_page_indicator).getVisibility());
    }
}
