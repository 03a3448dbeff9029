/*
 * Renders an article inside a FrameLayout in one of two modes. In thumbnail mode the fields are
 * bound into a single inflated LinearLayout through a stack view holder from the article adapter.
 * In full mode the same adapter feeds a vertical RecyclerView. Callers pick the mode with
 * setThumbnails, then call update with a key, which loads the article asynchronously and drops
 * stale responses, or with already loaded data. update wires the click listener, applies the
 * article style, picks the field list and refreshes whichever child the current mode holds.
 */
package com.belsatro.sdk.util.view.article;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.core.view.ViewCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.BelsatroSdkHelper;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.content.article.BelsatroArticleAdapter;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.RealmList;

/**
 * Article view that shows article data for any given article
 */
public class BelsatroArticleView extends FrameLayout {
    private static final String TAG = "BelsatroArticleView";
    private String articleKey;

    /**
     * Created lazily by updateThumbnail around thumbnailLinearLayout. It is dropped when switching
     * to full mode, so a newly inflated thumbnail layout gets a fresh holder.
     */
    private BelsatroArticleAdapter.StackVH rootStackViewHolder;

    private LinearLayout thumbnailLinearLayout;
    private RecyclerView recyclerView;

    private BelsatroSdkHelper.OnErrorListener onErrorListener;

    /**
     * Shared by both modes. In full mode it is attached to the recycler. In thumbnail mode it only
     * holds the selected field list, which updateThumbnail reads by index.
     */
    private final BelsatroArticleAdapter adapter = new BelsatroArticleAdapter()
            .setDefaultWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setDefaultHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Null means setThumbnails has never run, so the first call always counts as a change and
     * inflates a layout. Every constructor reaches that first call through init.
     */
    private Boolean thumbnails = null;

    /**
     * Last color applied by applyStyle, or null before any style was applied. setAltBackground
     * reuses it to move the color onto another view.
     */
    Integer backgroundColor = null;
    private View background;

    public BelsatroArticleView(Context context) {
        super(context);
        init();
    }

    public BelsatroArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BelsatroArticleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * A null style resets the view: the background becomes transparent and elevation becomes 0 px.
     */
    private void applyStyle(BelsatroStyle style) {
        BelsatroRectangle padding = style != null
                ? style.getPadding()
                : null;

        String itemContentBackground = style != null ? style.getBackground_color() : null;
        if(style != null) {
            style.getGravity();
        }
        // The color lands on the alternate background view when one is set, otherwise on this view
        // itself.
        View backgroundView = background != null ? background : this;

        if(itemContentBackground != null) {
            backgroundColor = BelsatroUtil.color().hexToColor(itemContentBackground);
            backgroundView.setBackgroundColor(backgroundColor);
        } else {
            backgroundColor = Color.TRANSPARENT;
            backgroundView.setBackgroundColor(Color.TRANSPARENT);
        }

        int elevation = BelsatroUtil.view().dpToPx(style != null ? style.getElevation() : 0);

        if(thumbnailLinearLayout != null) {
            BelsatroUtil.view(thumbnailLinearLayout).applyPadding(padding);

            // The ripple is only set up when a listener is already attached, so handleClick must
            // run before this method, as update does.
            if(hasOnClickListeners()) {
                thumbnailLinearLayout.setClickable(true);
                BelsatroUtil.view(thumbnailLinearLayout).setupRippleBackground(style);
            }

            // The cast requires the thumbnail layout's params to be FrameLayout.LayoutParams.
            FrameLayout.LayoutParams plp = (FrameLayout.LayoutParams) thumbnailLinearLayout.getLayoutParams();
            plp.gravity = BelsatroUtil.view().getGravity(style);
            thumbnailLinearLayout.setLayoutParams(plp);

            ViewCompat.setElevation(thumbnailLinearLayout, elevation);

        }
        if(recyclerView != null) {
            FrameLayout.LayoutParams plp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            plp.gravity = BelsatroUtil.view().getGravity(style);
            recyclerView.setLayoutParams(plp);

            ViewCompat.setElevation(recyclerView, elevation);
        }

    }

    /**
     * Starts in thumbnail mode. Clipping is turned off so children can draw outside this view's
     * bounds and padding.
     */
    private void init() {
        setThumbnails(true);
        setClipToPadding(false);
        setClipChildren(false);
        setFocusable(true);
        setClickable(true);
    }

    public boolean isThumbnails() {
        return thumbnails != null ? thumbnails : true;
    }

    /**
     * Once a color has been applied, it is moved at once: this view is cleared to transparent and
     * the alternate view gets the color. Passing null moves the color back onto this view. Before
     * any style, only the reference is stored and the next applyStyle uses it.
     */
    public void setAltBackground(View view) {
        background = view;
        if(backgroundColor != null) {
            if(background == null) {
                setBackgroundColor(backgroundColor);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
                background.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * In thumbnail mode the listener goes to the stack content layout, so taps are handled there
     * rather than on this frame.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        if(thumbnailLinearLayout != null) {
            thumbnailLinearLayout.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }

    public BelsatroArticleView setOnErrorListener(final BelsatroSdkHelper.OnErrorListener listener) {
        this.onErrorListener = listener;
        return this;
    }

    /**
     * Has no effect in thumbnail mode, where recyclerView is null.
     */
    public void setRecyclerNestedScrollingEnabled(boolean b) {
        if(recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(b);
        }
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        if(recyclerView != null) {
            recyclerView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Setting the same value again does nothing. A real change removes all children and inflates
     * the layout for the new mode. Field selection happens only in update, so call update again
     * after switching modes.
     */
    public void setThumbnails(boolean thumbnails) {
        final boolean changed = this.thumbnails == null || thumbnails != this.thumbnails;
        this.thumbnails = thumbnails;

        if(!changed) return;

        LayoutInflater inf = LayoutInflater.from(getContext());
        removeAllViews();
        if(thumbnails) {
            if(recyclerView != null) {
                // Detaching the adapter unregisters the old recycler from the shared adapter
                // before the reference is dropped.
                recyclerView.setAdapter(null);
                recyclerView.setLayoutManager(null);
                recyclerView = null;
            }
            View rootView = inf.inflate(R.layout.belsatro_article_thumbnail, this, true);
            thumbnailLinearLayout = rootView.findViewById(R.id.stack_content);
        } else {

            if(thumbnailLinearLayout != null) {
                thumbnailLinearLayout = null;
            }

            if(rootStackViewHolder != null) {
                rootStackViewHolder = null;
            }

            View rootView = inf.inflate(R.layout.belsatro_article_content_layout, this, true);
            recyclerView = rootView.findViewById(R.id.belsatro_article_content_recycler);
            recyclerView.setHasFixedSize(true);
            final LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            // Change animations are disabled so rebinding items does not crossfade.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if(itemAnimator instanceof SimpleItemAnimator) {
                final SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) itemAnimator;
                defaultItemAnimator.setSupportsChangeAnimations(false);
            }

            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The key is stored before loading. Each callback compares its captured key with the current
     * one. For example, after update("a") then update("b"), a late result for "a" is ignored. A
     * null or empty key clears the view synchronously.
     */
    public void update(final String articleKey) {
        this.articleKey = articleKey;

        if(TextUtils.isEmpty(articleKey)) {
            update((BelsatroArticleData) null);
        } else {
            BelsatroSDK.getArticle(articleKey)
                    .onData(data -> {
                        if(TextUtils.equals(articleKey, this.articleKey)) {
                            update(data);
                        }
                    })
                    .onError((errorCode, message) -> {
                        // Errors for a superseded key are ignored. For the current key the view is
                        // cleared before the listener hears about it.
                        if(!TextUtils.equals(articleKey, this.articleKey)) return;
                        update((BelsatroArticleData) null);
                        if(onErrorListener != null) {
                            onErrorListener.onError(errorCode, message);
                        }
                    })
                    .load();
        }
    }

    /**
     * A null article clears the view: the listener is removed, the style is reset and the adapter
     * is emptied.
     */
    public void update(BelsatroArticleData article) {
        if(article == null) {
            setOnClickListener(null);
            applyStyle(null);
            adapter.clear();
            adapter.notifyDataSetChanged();
        } else {
            // Must come before applyStyle, which checks hasOnClickListeners to decide on the
            // ripple.
            handleClick(article);
            applyStyle(article.getStyle());

            final boolean thumbnails = isThumbnails();
            RealmList<ArticleFieldData> thumbnailFields = article.getThumbnail_fields();
            RealmList<ArticleFieldData> fields = article.getFields();
            // In thumbnail mode an empty or missing thumbnail_fields list falls back to fields.
            // Full mode always uses fields.
            RealmList<ArticleFieldData> selectedFields = thumbnails && thumbnailFields != null && !thumbnailFields.isEmpty() ? thumbnailFields : fields;
            adapter.updateContent(selectedFields, thumbnails);

            // Thumbnail mode binds views directly because no recycler observes the adapter.
            if(isThumbnails()) {
                updateThumbnail();
            } else {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Binds each adapter item into the sub-holder at the same index, then removes holders beyond
     * the item count. For example, going from 5 fields to 3 rebinds three holders and removes two.
     */
    private void updateThumbnail() {
        if(thumbnailLinearLayout == null) return;
        if(rootStackViewHolder == null) {
            thumbnailLinearLayout.setId(R.id.stack_content);
            rootStackViewHolder = adapter.new StackVH(thumbnailLinearLayout);
        }

        for(int i = 0; i < adapter.getItemCount(); i++) {
            ArticleFieldData item = adapter.getItem(i);
            rootStackViewHolder.updateSubHolder(item, i);
        }
        rootStackViewHolder.removeExtraHolders(adapter.getItemCount());

        // Requests a new layout so the parent remeasures after the sub-views change.
        thumbnailLinearLayout.requestLayout();
        thumbnailLinearLayout.postInvalidate();
        thumbnailLinearLayout.forceLayout();
    }

    /**
     * Outcomes when an article is present: with no internal url, a thumbnail with fields opens the
     * article itself. With an internal url, a thumbnail opens that navigation. Every other case,
     * including full mode, clears the listener.
     */
    private void handleClick(BelsatroArticleData article) {
        if(article == null) return;

        BelsatroNavigationData navigation = article.getNavigation();
        if(navigation == null || TextUtils.isEmpty(navigation.getInternal_url())) {
            //Without a navigation url, thumbnails with fields open the article itself
            if(isThumbnails() && article.getFields() != null && !article.getFields().isEmpty()) {
                setOnClickListener(new OnBelsatroContentClick().setData(article));
            } else {
                setOnClickListener(null);
            }
        } else {
            if(isThumbnails()) {
                setOnClickListener(new OnBelsatroContentClick().setData(navigation));
            } else {
                setOnClickListener(null);
            }
        }
    }

    /**
     * Mirrors setOnClickListener by checking the thumbnail layout when it exists. As a side
     * effect, it also marks that layout clickable.
     */
    @Override
    public boolean hasOnClickListeners() {
        if(thumbnailLinearLayout != null) {
            thumbnailLinearLayout.setClickable(true);
            return thumbnailLinearLayout.hasOnClickListeners();
        }
        return super.hasOnClickListeners();
    }
}
