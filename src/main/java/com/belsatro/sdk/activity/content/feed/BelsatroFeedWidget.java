/*
 * Shows a feed of articles inside a swipe-to-refresh RecyclerView and pages in more as the user
 * reaches the end. setFeed(String) loads feed data through the SDK. setFeed(BelsatroFeedData)
 * clears the list and rebuilds it in this order: style, header, footer, first page. Every time a
 * page is appended, the header and footer are moved back to the two ends, and the ad rows are
 * removed and laid out again against the new item count. Rows use the hashCode of their article
 * key as id, which is how removeContent finds them. nextPageKey is null while a page request is
 * running, so only one page loads at a time.
 */
package com.belsatro.sdk.activity.content.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.BelsatroSdkHelper;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.BelsatroRealmInteger;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.RealmList;

import java.util.concurrent.TimeUnit;

/**
 * Custom view widget that encapsulates displaying the whole Feed of articles.
 * <p>
 * You can add your own header views to the feed by calling {@link #addHeader} in code.
 */
public class BelsatroFeedWidget extends FrameLayout {
    private final static String TAG = "BelsatroFeedWidget";

    private BelsatroFeedAdapter adapter;
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /* Next data */
    private String nextPageKey;
    /**
     * Added to the adapter as a header view at the current end of the list while a page is
     * loading, and removed when loading finishes.
     */
    private ProgressBar loadMoreSpinner;

    /**
     * Kept so that pull-to-refresh can reload the same feed.
     */
    private String feedKey;
    private BelsatroAdData adData;

    /**
     * In pixels, and added to both the left and right padding that styleFeed computes.
     */
    private int extraSidePadding = 0;
    /**
     * Header and footer are kept so they can be removed and re-inserted at the ends after each
     * page is appended.
     */
    private BelsatroArticleData header;
    private BelsatroArticleData footer;
    private BelsatroStyle style;

    /**
     * Refresh requests the feed with an update interval of 0, unlike the one-day interval in
     * setFeed(String). On error the feed is emptied before the listener is told.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            BelsatroSDK.getFeed(feedKey)
                    .setUpdateInterval(0L)
                    .onData(feedData -> {
                        setFeed(feedData);
                        swipeRefreshLayout.setRefreshing(false);
                    })
                    .onError((code, message) -> {
                        setFeed((BelsatroFeedData) null);
                        swipeRefreshLayout.setRefreshing(false);

                        if (onErrorListener != null) {
                            onErrorListener.onError(code, message);
                        }
                    }).load();
        }
    };

    private BelsatroSdkHelper.OnErrorListener onErrorListener;

    /**
     * Fires on every scroll step. Once the list cannot scroll further down and a next page key
     * exists, a page fetch starts. Repeat calls do nothing because fetchNextPage clears the key
     * first.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView v, int dx, int dy) {
            super.onScrolled(v, dx, dy);
            if( !TextUtils.isEmpty(nextPageKey) && !canScroll(1) ) {
                fetchNextPage();
            }
        }
    };

    public BelsatroFeedWidget(Context context) {
        super(context);
        init();
    }

    public BelsatroFeedWidget(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }

    public BelsatroFeedWidget(Context context, AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        init();
    }

    /**
     * Moves the header to the top and the footer to the end of the list.
     */
    private void updateHeaderAndFooterPositions() {
        if( header != null ){
            removeContent(header);
            setHeader(header);
        }
        if( footer != null ){
            removeContent(footer);
            setFooter(footer);
        }
    }

    /**
     * After a removal the next row moves into index i, so i is stepped back to check that index
     * again. Otherwise, with ads at 3 and 4, removing 3 would move the second ad to 3 and skip it.
     */
    private void removeFeedAds() {
        for(int i = 0; i < adapter.getItemCount(); i++ ) {
            if( BelsatroFeedAdapter.VIEW_TYPE_AD == adapter.getItemViewType(i) ) {
                adapter.removePosition(i);
                i--;
            }
        }
    }

    /**
     * Returns true when it cannot tell, so an unknown state never counts as "at the end" and never
     * triggers a fetch.
     */
    private boolean canScroll(int direction) {
        if( layoutManager == null || recyclerView == null ) {
            return true;
        }
        if( layoutManager.getOrientation() == LinearLayoutManager.VERTICAL ) {
            return recyclerView.canScrollVertically(direction);
        }
        if( layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ) {
            return recyclerView.canScrollHorizontally(direction);
        }
        return true;
    }

    /**
     * Inserted at index 0 with the article key's hashCode as id, so removeContent(header) finds it
     * later. A null argument only clears the stored header.
     */
    private void setHeader(BelsatroArticleData headerArticle) {
        header = headerArticle;
        if( headerArticle != null ) {
            adapter.add(0, headerArticle.getArticle_key().hashCode(), headerArticle, BelsatroFeedAdapter.VIEW_TYPE_HEADER);
        }
    }

    /**
     * Appended at the current end, so it lands after any existing rows.
     */
    private void setFooter(BelsatroArticleData footerArticle) {
        footer = footerArticle;
        if( footerArticle != null ) {
            adapter.add(adapter.getItemCount(), footerArticle.getArticle_key().hashCode(), footerArticle, BelsatroFeedAdapter.VIEW_TYPE_FOOTER);
        }
    }

    /**
     * The key is taken and cleared before the request starts, which blocks new fetches from
     * onScrolled while this one is running.
     */
    private void fetchNextPage() {

        if (nextPageKey == null) {
            return;
        }

        final String pageKey = nextPageKey;
        nextPageKey = null;

        BelsatroSDK.getFeedPage(pageKey)
                .setUpdateInterval(TimeUnit.DAYS.toMillis(1))
                .onLoadingStarted(() -> showLoadSpinner(true))
                .onData(pageData -> {
                    showLoadSpinner(false);
                    addFeedPage( pageData );
                })
                .onError((code, message) -> {
                    // Putting the key back lets the next scroll to the end try the same page
                    // again.
                    nextPageKey = pageKey;
                    showLoadSpinner(false);
                    notifyDataSetChanged();
                }).load();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.belsatro_recycler_widget, this, true);

        /* Find views */
        swipeRefreshLayout = findViewById(R.id.belsatro_recycler_widget_swipe_refresh);

        recyclerView = findViewById(R.id.belsatro_recycler_widget_recycler);

        /* Load more spinner */
        loadMoreSpinner = new ProgressBar(getContext());
        // The spinner row is full width and 100dp tall, with 16dp padding on every side.
        int padding = BelsatroUtil.view().dpToPx(16.0F);
        loadMoreSpinner.setPadding(padding, padding, padding, padding);

        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BelsatroUtil.view().dpToPx(100.0F));
        loadMoreSpinner.setLayoutParams(p);

        /* Add listener to swipe layout */
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        adapter = new BelsatroFeedAdapter();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(4);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setItemAnimator(null);

        // styleFeed replaces all four paddings, so this 16dp bottom padding only lasts until a
        // feed is set.
        int dp16 = BelsatroUtil.view().dpToPx(16.0F);
        setRecyclerPadding(0, 0, 0, dp16);
    }

    /**
     * Ads are always rebuilt from scratch. Any old ad rows are removed first, and null ad data
     * leaves the feed without ads.
     */
    private void setupFeedAds(BelsatroAdData adData) {
        removeFeedAds();

        if( adData == null ) {
            return;
        }
        adapter.setAdData(adData);

        // This count is taken after the old ads are removed, so it covers articles plus the header
        // and footer rows.
        int totalPagedItemCount = adapter.getItemCount();
        RealmList<BelsatroRealmInteger> list = adData.getPositions();
        if( list == null || list.isEmpty() ) {
            int pos = adData.getFrequency();
            if( pos > 0 ) {
                // Frequency mode puts an ad after every pos rows; the +offset allows for the ads
                // already inserted. For example, 10 rows with frequency 3 gives 3 ads, at 3, 7 and
                // 11.
                int adCount = totalPagedItemCount / pos;
                for(int i = 0; i < adCount; i++) {
                    int offset = i;
                    adapter.add( pos*(offset+1) + offset, (adData.getAd_key() + offset).hashCode(), null, BelsatroFeedAdapter.VIEW_TYPE_AD );
                }
            }
        }
        else {
            // Listed positions count rows without ads, so each one is shifted by the ads already
            // inserted. For example, [2, 5] inserts at 2 and then at 6. A position at or past the
            // current end is skipped and does not add to the offset.
            int addedOffset = 0;
            for(int i = 0; i < list.size(); i++) {
                BelsatroRealmInteger adPosition = list.get(i);
                if( adPosition == null ) {
                    continue;
                }
                int pos = addedOffset + adPosition.getValue();
                if( pos < adapter.getItemCount() ) {
                    // Each ad row gets its own id, taken from the ad key joined with the list
                    // index.
                    adapter.add( pos, (adData.getAd_key() + i).hashCode(), null, BelsatroFeedAdapter.VIEW_TYPE_AD );
                    addedOffset++;
                }
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void addArticle(BelsatroArticleData articleData) {
        // The id is the article key's hashCode, so articleData and its key must be non-null.
        adapter.add(articleData.getArticle_key().hashCode(), articleData, BelsatroFeedAdapter.VIEW_TYPE_NORMAL);
    }

    /**
     * Appends the articles of the given feed page and stores its next page key.
     */
    @SuppressWarnings("WeakerAccess")
    public void addFeedPage(BelsatroFeedPageData feedPageData) {
        /* Data appended to the feed. */
        if( feedPageData != null ) {
            // The page's key replaces the stored one. A null or empty key stops paging, because
            // onScrolled checks with isEmpty.
            nextPageKey = feedPageData.getNext_page_key();

            /* Add page articles to list. */
            for( BelsatroArticleData data : feedPageData.getArticles() ) {
                // Articles are appended after the footer. The header and footer are then moved
                // back to the ends, and only after that are ads placed against the final count.
                addArticle( data );
            }
        }

        // update header and footer
        updateHeaderAndFooterPositions();

        // Add ads
        setupFeedAds(adData);

        // notify change
        notifyDataSetChanged();
    }

    /**
     * Add a header view to the feed
     */
    public void addHeader(int position, View v) {
        // These are adapter header views, separate from the header article row. The load spinner
        // uses this path too.
        adapter.addHeader(position, v);
    }

    /**
     * Clears all content from the Feed
     */
    public void clear() {
        // This also removes header views, the load spinner among them.
        adapter.clearHeaders();
        adapter.clear();
    }

    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Remove article from list.
     */
    public void removeContent(String contentKey){
        // Rows are found by the same hashCode id used when they were added. A null key throws.
        int id = contentKey.hashCode();
        adapter.remove(id);
    }

    public void removeContent(BelsatroArticleData articleData) {
        removeContent(articleData.getArticle_key());
    }

    /**
     * Remove header view from feed
     */
    public void removeHeader(View v) {
        adapter.removeHeader(v);
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        recyclerView.setPadding(left, top, right, bottom);
    }

    /**
     * Set extra padding to the feed sides. This will be added on top of the feed's
     * custom padding.
     *
     * @param value : extra left and right side padding applied to the feed in pixels
     */
    public void setExtraSidePadding(int value) {
        // Padding is recomputed right away from the current style.
        extraSidePadding = value;
        styleFeed();
    }

    /**
     * Shows the given feed data, replacing the current content. Passing null clears the feed.
     */
    public void setFeed(BelsatroFeedData feedData) {
        // Clearing first makes a new feed replace the old content instead of being added to it.
        clear();
        if( feedData != null ) {
            // The feed gives the divider height in dp. The adapter stores it in pixels.
            adapter.setDividerHeight( BelsatroUtil.view().dpToPx( feedData.getDivider_height()) );
            feedKey = feedData.getFeed_key();
            adData = feedData.getAd();
            style = feedData.getStyle();

            // Style is applied before any rows are added.
            styleFeed();

            // header
            setHeader(feedData.getHeader_article());

            // footer
            setFooter(feedData.getFooter_article());

            // data
            addFeedPage(feedData.getFirst_page());
        }
        else {
            // Reset to defaults: a negative height gives the 8dp divider, and with no style
            // styleFeed clears margins, background and elevation.
            adapter.setDividerHeight(-1);
            adData = null;
            nextPageKey = null;

            header = null;
            footer = null;
            style = null;

            styleFeed();

            notifyDataSetChanged();
        }
    }

    /**
     * Fetch the Feed from the Belsatro server and populate it with data
     */
    public void setFeed(String feedKey){
        // Cached data up to one day old is accepted. On success the data goes to
        // setFeed(BelsatroFeedData); on error the feed is emptied.
        this.feedKey = feedKey;

        BelsatroSDK.getFeed(feedKey)
                .setUpdateInterval(TimeUnit.DAYS.toMillis(1))
                .onData(this::setFeed)
                .onError((code, message) -> {
                    setFeed((BelsatroFeedData) null);
                    if (onErrorListener != null) {
                        onErrorListener.onError(code, message);
                    }
                })
                .load();
    }

    /**
     * Sets a listener for feed loading errors.
     */
    public BelsatroFeedWidget setOnErrorListener(BelsatroSdkHelper.OnErrorListener onErrorListener) {
        // Returns the widget so calls can be chained.
        this.onErrorListener = onErrorListener;
        return this;
    }

    /**
     * Show or hide load more spinner.
     */
    public void showLoadSpinner(boolean visible){
        // Removing first means the spinner is never added twice. When shown, it goes to the
        // current end and the list scrolls to it.
        removeHeader(loadMoreSpinner); /* Clean previous run (if so). */
        if( visible ){
            int index = adapter.getItemCount();
            addHeader(index, loadMoreSpinner);
            loadMoreSpinner.setVisibility(View.VISIBLE);
            adapter.notifyItemInserted(index);
            recyclerView.smoothScrollToPosition(index);
        }
    }

    /**
     * Layout params are replaced with match-parent FrameLayout params if they are of another type,
     * so the margin code below can treat them as FrameLayout params.
     */
    private void styleFeed() {
        ViewGroup.LayoutParams lp = swipeRefreshLayout.getLayoutParams();
        if( !(lp instanceof FrameLayout.LayoutParams ) ) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        swipeRefreshLayout.setLayoutParams(lp);

        // we apply margin to swipe refresh layout if we has style
        if (style != null) {
            BelsatroUtil.view(swipeRefreshLayout).applyMargin(style.getMargin());
        } else {
            ((FrameLayout.LayoutParams) lp).setMargins(0, 0, 0, 0);
        }

        // content padding
        BelsatroRectangle padding = style != null ? style.getPadding() : null;
        // Style padding is in dp and converted to pixels, with extraSidePadding added only to the
        // sides. Without padding, top and bottom become 0.
        if( padding != null ) {
            recyclerView.setPadding(
                    BelsatroUtil.view().dpToPx(padding.getLeft()) + extraSidePadding,
                    BelsatroUtil.view().dpToPx(padding.getTop()),
                    BelsatroUtil.view().dpToPx(padding.getRight()) + extraSidePadding,
                    BelsatroUtil.view().dpToPx(padding.getBottom())
            );
        } else {
            recyclerView.setPadding(
                    extraSidePadding,
                    0,
                    extraSidePadding,
                    0
            );
        }

        // we apply background color to the parent of the view when we have one
        View parent = (View) getParent();
        // Before the widget is attached there is no parent, so the widget itself takes the color.
        if( parent == null ) {
            parent = this;
        }

        // 0 is fully transparent. It stays in effect when there is no style or no hex value.
        int color = 0;
        if( style != null ) {
            String hex = style.getBackground_color();
            if( !TextUtils.isEmpty(hex)) {
                color = BelsatroUtil.color().hexToColor(hex);
            }
        }
        // Elevation is converted from dp, 0 without style. The adapter only applies it when plain
        // rows are next bound.
        parent.setBackgroundColor( color );

        // elevation
        adapter.setItemElevation(BelsatroUtil.view().dpToPx(style != null ? style.getElevation() : 0.0F));
    }
}
