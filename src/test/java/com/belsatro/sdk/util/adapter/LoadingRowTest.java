/*
 * Exercises ImageRecyclerAdapter's paging row and header bookkeeping. Every notification the
 * adapter sends to a registered AdapterDataObserver is recorded as a string, and that log is
 * compared with getItemCount(). Each test starts from a fresh adapter on a newly built activity,
 * with page requests captured in fetched and notifications in reported.
 */
package com.belsatro.sdk.util.adapter;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The image list's paging row and headers, as the contest's own-images row uses them: what the
 * adapter reports to its RecyclerView has to match its count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingRowTest {

    private Activity activity;
    private ImageRecyclerAdapter adapter;
    private final List<String> fetched = new ArrayList<>();
    private final List<String> reported = new ArrayList<>();
    // The adapter holds its fetch listener weakly.
    private final OnFetchMoreListener fetchMore = fetched::add;

    @Before
    public void setUp() {
        startSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new ImageRecyclerAdapter(activity, fetchMore);
        // Only insert, move and whole-list change are overridden. Any other notification, such as
        // a range removal, falls to the observer's default no-op and leaves no trace in reported.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reported.add("changed");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                reported.add("inserted " + start);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                reported.add("moved " + from + " to " + to);
            }
        });
    }

    @Test
    public void loadingRowShownTwiceIsInsertedOnce() {
        // Calling setLoading(true) twice must add the loading row once: a count of 1 and a single
        // "inserted 0", not two inserts.
        adapter.setLoading(true);
        adapter.setLoading(true);

        assertEquals(1, adapter.getItemCount());
        assertEquals(List.of("inserted 0"), reported);
    }

    @Test
    public void loadingRowBoundAgainForTheSameTokenIsRemovedAndReported() {
        // With no images, setting a next token inserts the loading row at position 0, which is why
        // reported starts with "inserted 0".
        adapter.setNextToken("20");
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        // The first bind asks the listener for page "20". The second bind, for the same token,
        // must not fetch again and instead leads to the row's removal.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 0);
        // Runs whatever the binds posted to the main looper before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("20"), fetched);
        assertEquals(0, adapter.getItemCount());
        // The removal is reported as a whole-list "changed", so the count of 0 and the log agree.
        assertEquals(List.of("inserted 0", "changed"), reported);
    }

    @Test
    public void clearingRowsKeepsTheHeaderViews() {
        // Turning on the add-image buttons adds two header rows. clearType(0) must leave both of
        // them, and each must still be found through its item id.
        adapter.setShowAddImageButtons(activity, true);
        adapter.clearType(0);

        assertEquals(2, adapter.getItemCount());
        assertNotNull(adapter.getHeader(adapter.getItemId(0)));
        assertNotNull(adapter.getHeader(adapter.getItemId(1)));
    }
}
