/*
 * Renders the rows of an article feed in a RecyclerView. It picks a layout per view type: header,
 * footer, ad or plain article. On bind it applies each item's style padding and margin, card
 * spacing and elevation, then hands the article to its view. Ad rows ignore the row item and draw
 * from the single ad data object held by the adapter, set through setAdData. Divider height and
 * item elevation are set by the owner and only take effect when a row is next bound.
 */
package com.belsatro.sdk.activity.content.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.ad.BelsatroAdView;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;

/**
 * Basic adapter for Belsatro Feed.
 */
public class BelsatroFeedAdapter extends AdvancedAbstractAdapter<BelsatroArticleData,RecyclerView.ViewHolder> {

    private final static String TAG = "BelsatroFeedAdapter";

    /* Types for items in the feed list. */
    static final int VIEW_TYPE_NORMAL = 0;
    /**
     * These values are what the owning widget passes as the view type when adding rows, and what
     * getItemViewType returns when binding.
     */
    static final int VIEW_TYPE_HEADER = 1;
    static final int VIEW_TYPE_FOOTER = 2;
    static final int VIEW_TYPE_AD = 4;

    /**
     * A negative value means "use the default": binding turns it into 8dp.
     */
    private int dividerHeight;
    /**
     * Held in pixels and applied as the card elevation of every plain article row it binds. It
     * starts from a dimension resource.
     */
    private int itemElevation;
    /**
     * Shared by every ad row. It is read when an ad holder is created and again each time one is
     * bound, so it must be set before ad rows appear.
     */
    private BelsatroAdData adData;

    /**
     * Both constructors read the elevation resource through BelsatroSettings' context, so that
     * context must be available when the adapter is built.
     */
    public BelsatroFeedAdapter() {
        super();
        dividerHeight = -1;
        itemElevation = BelsatroSettings.getContext().getResources().getDimensionPixelSize(R.dimen.belsatro_feed_default_elevation);
    }

    public BelsatroFeedAdapter(BelsatroBaseActivity activity) {
        super(activity);
        dividerHeight = -1;
        itemElevation = BelsatroSettings.getContext().getResources().getDimensionPixelSize(R.dimen.belsatro_feed_default_elevation);
    }

    /**
     * Header and footer rows take only the style's padding. Any margin in the style is not applied
     * to them.
     */
    private void styleHolder(FeedHeaderVH holder, BelsatroStyle style) {
        BelsatroRectangle rect = style != null ? style.getPadding() : null;
        BelsatroUtil.view(holder.articleView).applyPadding(rect);
    }

    /**
     * With a null style, both margin and padding are passed on as null.
     */
    private void styleHolder(ContentThumbnailVH holder, BelsatroStyle style) {
        BelsatroRectangle padding = null;
        BelsatroRectangle margin = null;
        if( style != null ) {
            padding = style.getPadding();
            margin = style.getMargin();
        }

        BelsatroUtil.view(holder.articleView)
                .applyMargin(margin)
                .applyPadding(padding);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Header and footer inflate the same layout and holder class. Only the view type tells
        // them apart when binding.
        if( viewType == VIEW_TYPE_HEADER ) {
            return new FeedHeaderVH( LayoutInflater.from( parent.getContext() ).inflate( R.layout.belsatro_feed_header, parent, false ) );
        }
        if( viewType == VIEW_TYPE_FOOTER ) {
            return new FeedHeaderVH( LayoutInflater.from( parent.getContext() ).inflate( R.layout.belsatro_feed_header, parent, false ) );
        }
        if( viewType == VIEW_TYPE_AD ) {
            // FeedAdVH casts the inflated root itself to BelsatroAdView, so that layout's root
            // must be an ad view. create receives whatever adData is at this moment.
            FeedAdVH holder = new FeedAdVH( LayoutInflater.from(parent.getContext()).inflate(R.layout.belsatro_ad_content, parent, false) );
            holder.adView.create(adData);
            return holder;
        }
        // Any view type not matched above, including VIEW_TYPE_NORMAL, gets the article thumbnail
        // row.
        return new ContentThumbnailVH( LayoutInflater.from( parent.getContext() ).inflate( R.layout.article_thumbnail_row, parent, false ) );
    }

    /**
     * Pass widget ad data here
     *
     * @param adData : ad to be set to feed
     */
    public void setAdData(BelsatroAdData adData) {
        this.adData = adData;
    }

    /**
     * Set the divider height in pixels; a negative value uses the default
     */
    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    /**
     * Set pixel size item elevation
     */
    public void setItemElevation(int elevation) {
        this.itemElevation = elevation;
    }

    @Override
    protected void onBindRowHolder(RecyclerView.ViewHolder holder, int position, BelsatroArticleData item) {
        // The case is chosen from the position's view type, not the holder class. The instanceof
        // checks below make a mismatched holder bind nothing instead of failing a cast.
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_AD: {
                QLog.d(TAG, "Binding ad... at position %d", position );
                if( holder instanceof FeedAdVH ) {
                    FeedAdVH vh = (FeedAdVH) holder;
                    // Ad rows are added with a null item, so the view is refreshed from the
                    // adapter's shared adData plus the row position.
                    vh.adView.update(adData, position);
                }
                break;
            }
            case VIEW_TYPE_HEADER:
            case VIEW_TYPE_FOOTER: {
                // A null item returns early and leaves the holder showing whatever it displayed
                // before.
                if (!(holder instanceof FeedHeaderVH) || item == null) {
                    return;
                }
                FeedHeaderVH vh = (FeedHeaderVH) holder;
                styleHolder(vh, item.getStyle());
                vh.articleView.update(item);
                break;
            }
            case VIEW_TYPE_NORMAL: {
                if (!(holder instanceof ContentThumbnailVH) || item == null) {
                    return;
                }
                // The gap below each card is its bottom margin. For example, dividerHeight -1
                // becomes dpToPx(8), while setDividerHeight(0) places cards with no gap.
                int height = dividerHeight;
                if (height < 0) {
                    height = BelsatroUtil.view().dpToPx(8.0F);
                }
                ContentThumbnailVH vh = (ContentThumbnailVH) holder;
                // This cast expects the card to be the row's root view, whose layout params come
                // from the RecyclerView.
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) vh.cardView.getLayoutParams();
                p.bottomMargin = height;
                vh.cardView.setCardElevation(itemElevation);
                styleHolder(vh, item.getStyle());
                vh.articleView.update(item);
            }
        }
    }


    /**
     * Holder for plain article rows. The card carries the spacing and elevation, and the article
     * view shows the content with thumbnails on.
     */
    static class ContentThumbnailVH extends RecyclerView.ViewHolder {
        CardView cardView;
        BelsatroArticleView articleView;

        ContentThumbnailVH(View v) {
            super(v);

            cardView = v.findViewById(R.id.article_thumbnail_row_card);

            articleView = v.findViewById(R.id.article_thumbnail_row_content_view);
            articleView.setThumbnails(true);
        }
    }

    static class FeedHeaderVH extends RecyclerView.ViewHolder {
        BelsatroArticleView articleView;

        public FeedHeaderVH(View v) {
            super(v);

            articleView = v.findViewById(R.id.belsatro_feed_header_article);
            articleView.setThumbnails(true);
        }
    }

    /**
     * The whole row view is the ad view, with no wrapper.
     */
    static class FeedAdVH extends RecyclerView.ViewHolder {
        final BelsatroAdView adView;

        public FeedAdVH(View v) {
            super(v);
            adView = (BelsatroAdView) v;
        }
    }
}
