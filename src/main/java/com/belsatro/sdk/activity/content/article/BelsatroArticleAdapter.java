/*
 * Turns a list of article field records into a RecyclerView of typed rows, including stack rows
 * that hold nested field views. updateContent filters records through the whitelist of supported
 * type names and stores each record with its whitelist position. onCreateHolder turns that
 * position back into a type name and makeContentFieldHolder builds the matching holder. On bind,
 * updateContentField applies size, margins, padding, background, elevation and click handling to
 * the holder's central view, then calls the holder's own update. Stack holders call the same two
 * adapter methods for their subfields, so stacks can nest.
 */
package com.belsatro.sdk.activity.content.article;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.content.article.viewholder.SlidesStackVH;
import com.belsatro.sdk.activity.video.BelsatroVideoView;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.db.realm.model.article.BelsatroImageCropResolver;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.image.BelsatroImageView;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.ad.BelsatroAdView;
import com.belsatro.sdk.util.view.contest.BelsatroContestView;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.sdk.util.view.follow.TopicFollowButton;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;
import com.belsatro.sdk.util.view.reaction.BelsatroInlineVotingView;
import com.belsatro.sdk.util.view.web.BelsatroWebEmbedView;

import java.util.ArrayList;
import java.util.List;

public class BelsatroArticleAdapter extends AdvancedAbstractAdapter<ArticleFieldData,BelsatroArticleAdapter.ArticleFieldVH> {
    private static final String TAG = "BelsatroArticleAdapter";

    /**
     * Set on every updateContent call; decides whether images and videos open on tap and how tall
     * images may grow.
     */
    private boolean thumbnailMode;

    /**
     * Fallback size passed to setViewSize for every top-level row; stack children always use
     * WRAP_CONTENT instead.
     */
    private int defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Override
    protected void onBindRowHolder(final ArticleFieldVH holder, final int position, final ArticleFieldData data) {
        updateContentField(holder, data);
    }

    @Override
    protected ArticleFieldVH onCreateHolder(ViewGroup parentGroup, int viewType) {
        String articleFieldType = whiteList.get(viewType);
        return makeContentFieldHolder(parentGroup, articleFieldType);
    }

    /**
     * Returns the adapter so both size setters can be chained; a new value reaches only rows bound
     * after the change.
     */
    public BelsatroArticleAdapter setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
        return this;
    }

    public BelsatroArticleAdapter setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
        return this;
    }

    /**
     * Shortcut that also resets thumbnailMode to false, so an earlier thumbnail call does not
     * carry over.
     */
    public void updateContent(final List<ArticleFieldData> contentFields) {
        updateContent(contentFields, false);
    }

    public void updateContent(final List<ArticleFieldData> contentFields, boolean thumbnailMode) {
        // Clearing comes first, so a null list leaves the adapter empty rather than showing the
        // previous content.
        clear();
        this.thumbnailMode = thumbnailMode;

        if(contentFields==null) {
            return;
        }

        for(ArticleFieldData fieldData : contentFields) {
            // Scrollable stacks are matched under their derived names, so the whitelist must list
            // those names as well as the plain ones.
            String articleFieldType = getArticleFieldType(fieldData);
            if(whiteList.contains(articleFieldType)) {
                // onCreateHolder reads viewType as an index into whiteList, so the value stored
                // here must be that same list position. For example, "text" is stored as 3 and
                // built as a text row.
                int index = whiteList.indexOf(articleFieldType);
                // The stable id is the hash of field_id, so two fields with the same id share one
                // id.
                add(fieldData.getField_id().hashCode(), fieldData, index);
            }
        }
    }

    /**
     * Returns the raw type except for scrollable stacks. For example, type "horizontal_stack" with
     * isScrollable() true gives "horizontal_stack_scrollable", while "relative_stack" is returned
     * unchanged whatever its scroll flag.
     */
    private static String getArticleFieldType(ArticleFieldData fieldData) {
        String articleFieldType = fieldData.getType();
        if(articleFieldType==null) {
            return null;
        }
        if(articleFieldType.equals("vertical_stack") && fieldData.isScrollable()) {
            articleFieldType = "vertical_stack_scrollable";
        } else if(articleFieldType.equals("horizontal_stack") && fieldData.isScrollable()) {
            articleFieldType = "horizontal_stack_scrollable";
        }
        return articleFieldType;
    }

    /**
     * Returns null for an empty type or any name the switch does not cover; stack holders rely on
     * that null to skip a subfield.
     */
    private ArticleFieldVH makeContentFieldHolder(ViewGroup parent, final String type) {
        if(TextUtils.isEmpty(type)) {
            return null;
        }

        ArticleFieldVH holder = null;

        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        switch (type) {
            case "image":
                holder = new ImageContentVH(inflater.inflate(R.layout.belsatro_image_content, parent, false));
                break;
            case "video":
                // Video rows are built in code with a fixed height of 200 dp, converted to pixels,
                // instead of being inflated from a layout.
                final FrameLayout videoLayout = new BelsatroVideoView(context);
                videoLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BelsatroUtil.view().dpToPx(200.0F)));
                holder = new VideoContentVH(videoLayout);
                break;
            case "button":
                holder = new ButtonContentVH(inflater.inflate(R.layout.belsatro_button_content, parent, false));
                break;
            case "follow":
                holder = new FollowContentVH(inflater.inflate(R.layout.belsatro_follow_content, parent, false));
                break;
            case "text":
                holder = new TextContentVH(inflater.inflate(R.layout.belsatro_text_content, parent, false));
                break;

            case "web":
                holder = new WebVH(inflater.inflate(R.layout.belsatro_web_content, parent, false));
                break;
            case "ad":
                holder = new AdVH(inflater.inflate(R.layout.belsatro_ad_content, parent, false));
                break;
            case "contest-thumbnail":
                holder = new ContestThumbnailContentVH(inflater.inflate(R.layout.belsatro_contest_thumbnail_content, parent, false));
                break;
            case "contest-inline":
                holder = new ContestInlineVH(inflater.inflate(R.layout.belsatro_inline_voting_content, parent, false));
                break;
            case "participant":
                holder = new ParticipantVH(new BelsatroParticipantView(context));
                // Built in code, so it gets WRAP_CONTENT in both directions here; there is no
                // layout file to supply its params.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case "slides_stack":
                holder = new SlidesStackVH(inflater.inflate(R.layout.slides_stack, parent, false));
                break;


            case "horizontal_stack":
            case "vertical_stack":
                // Plain vertical and horizontal stacks share one layout; StackVH.update sets the
                // orientation on each bind.
                holder = new StackVH(inflater.inflate(R.layout.belsatro_stack_content, parent, false));
                break;
            case "vertical_stack_scrollable":
                holder = new StackVH(inflater.inflate(R.layout.belsatro_vertical_stack_content_scrollable, parent, false));
                break;
            case "horizontal_stack_scrollable":
                holder = new StackVH(inflater.inflate(R.layout.belsatro_horizontal_stack_content_scrollable, parent, false));
                break;
            case "relative_stack":
                holder = new RelativeStackVH(new FrameLayout(context));
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }

        return holder;
    }

    /**
     * Shared by top-level rows and by stack children. It styles the central view first and fills
     * in content last, so a holder's update can override margins or background set here.
     */
    private void updateContentField(final ArticleFieldVH holder, ArticleFieldData fieldData) {
        final BelsatroStyle style = fieldData.getStyle();

        // Sizes the whole item view from the style, falling back to the adapter's default width
        // and height.
        BelsatroUtil.view(holder.itemView).setViewSize(style, defaultWidth, defaultHeight);
        final View centralView = holder.getCentralView();

        BelsatroUtil.view(centralView)
                .applyMargin(style != null ? style.getMargin() : null)
                .applyPadding( style != null ? style.getPadding() : null)
                .applyBackgroundColor(style);
        // Elevation is set on every bind, to zero without a style, so a reused view does not keep
        // an earlier shadow.
        ViewCompat.setElevation(centralView, BelsatroUtil.view().dpToPx(style!=null ? style.getElevation() : 0.0F));

        final BelsatroNavigationData navigation = fieldData.getNavigation();
        // The first matching branch wins. A navigation target with an internal URL takes priority
        // over the image and video viewers, even on an image or video field.
        if(navigation!=null && !TextUtils.isEmpty(navigation.getInternal_url())) {
            centralView.setFocusable(true);
            centralView.setClickable(true);
            centralView.setOnClickListener(new OnBelsatroContentClick().setData(navigation));
        } else if(!thumbnailMode && "image".equals(fieldData.getType()) && fieldData.getImage() != null) {
            centralView.setFocusable(true);
            centralView.setClickable(true);
            centralView.setOnClickListener(new OnBelsatroContentClick().setData(fieldData.getImage()));
        } else if("button".equals(fieldData.getType())) {
            // Any earlier listener is dropped, but the view stays focusable and clickable for the
            // button's own press handling.
            centralView.setOnClickListener(null);
            centralView.setFocusable(true);
            centralView.setClickable(true);
        } else if("video".equals(fieldData.getType()) && !thumbnailMode && fieldData.getVideo() != null) {
            final BelsatroVideoData videoData = fieldData.getVideo();
            centralView.setFocusable(true);
            centralView.setClickable(true);
            centralView.setOnClickListener(new OnBelsatroContentClick().setData(videoData));
        } else {
            // Every branch sets listener, focusable and clickable, so a reused holder never keeps
            // a handler from a field it showed before.
            centralView.setOnClickListener(null);
            centralView.setFocusable(false);
            centralView.setClickable(false);
        }

        // A null type still got styling and click handling above but gets no content update.
        String articleFieldType = getArticleFieldType(fieldData);
        if(articleFieldType==null) {
            return;
        }
        switch (articleFieldType) {
            case "image":
                holder.update(fieldData);
                // In thumbnail mode the image height is capped at twice the configured optimal
                // content width, for example 540 gives 1080. Otherwise the cap is lifted, undoing
                // any cap left from an earlier thumbnail bind.
                if (thumbnailMode) {
                    ((ImageContentVH) holder).imageView.setMaxHeight(BelsatroSettings.config().getOptimalMaxContentWidth() * 2);
                } else {
                    ((ImageContentVH) holder).imageView.setMaxHeight(Integer.MAX_VALUE);
                }
                break;
            default:
                holder.update(fieldData);
        }
    }

    /**
     * List position is the view type, so reordering or inserting entries changes which holder each
     * stored row gets. The two scrollable entries are names that getArticleFieldType derives.
     */
    private static final List<String> whiteList = new ArrayList<String>() {{
        add("image");
        add("video");
        add("button");
        add("text");
        add("follow");
        add("contest-thumbnail");
        add("contest-inline");
        add("web");
        add("ad");
        add("participant");
        add("horizontal_stack");
        add("vertical_stack");
        add("relative_stack");
        add("slides_stack");
        add("vertical_stack_scrollable");
        add("horizontal_stack_scrollable");
    }};

    /**
     * The ad layout's root is itself the ad view, since the item view is cast directly instead of
     * searched.
     */
    static class AdVH extends ArticleFieldVH {
        private BelsatroAdView adView;

        AdVH(View itemView) {
            super(itemView);
            adView = (BelsatroAdView) itemView;
        }

        @Override
        protected View getCentralView() {
            return adView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            BelsatroAdData ad = fieldData.getAd();
            // The holder's adapter position is handed to the ad view along with the ad data.
            adView.update(ad, getAdapterPosition());
        }
    }

    static class WebVH extends ArticleFieldVH {
        private BelsatroWebEmbedView webEmbedView;

        WebVH(View itemView) {
            super(itemView);
            webEmbedView = itemView.findViewById(R.id.belsatro_web_content_web_embed_view);
        }

        @Override
        protected View getCentralView() {
            return webEmbedView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            BelsatroWebContent web_data = fieldData.getWeb_data();
            webEmbedView.update(web_data);
        }
    }

    static class ContestInlineVH extends ArticleFieldVH {
        private BelsatroInlineVotingView inlineVotingView;

        ContestInlineVH(View itemView) {
            super(itemView);
            inlineVotingView = itemView.findViewById(R.id.content_row_reaction_view);
        }

        @Override
        protected View getCentralView() {
            return inlineVotingView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            // Height is reset to WRAP_CONTENT on every bind, whatever the view held before.
            inlineVotingView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            String contestKey = null;

            // Collects participant keys in list order and skips null entries. For example, [p1,
            // null, p2] gives keys [p1, p2].
            List<String> participants = new ArrayList<>();

            if(fieldData.getContest()!=null) {
                contestKey = fieldData.getContest().getContest_key();
            }

            List<BelsatroContestParticipant> participantList = fieldData.getParticipants();

            if(participantList!=null) {
                for (int i = 0; i < participantList.size(); i++) {
                    BelsatroContestParticipant participant = participantList.get(i);

                    if(participant!=null) {
                        participants.add(participant.getParticipant_key());
                    }
                }
            }

            // Without a contest key the voting view is not touched on this bind. With a key but no
            // participants it gets the contest alone.
            if (!TextUtils.isEmpty(contestKey)) {
                if(participants.isEmpty()) {
                    inlineVotingView.setContent(contestKey, fieldData.getStyle());
                } else {
                    inlineVotingView.setContent(participants, contestKey, fieldData.getStyle());
                }
            }
        }
    }

    static class ParticipantVH extends ArticleFieldVH {
        private BelsatroParticipantView participantView;

        ParticipantVH(BelsatroParticipantView itemView) {
            super(itemView);
            participantView = itemView;
        }

        @Override
        protected View getCentralView() {
            return participantView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {

            BelsatroStyle style = fieldData.getStyle();
            // The style modifier is passed as the skin name, null when there is no style.
            String skin = style!=null ? style.getModifier() : null;
            participantView.setStyle(fieldData.getStyle());
            participantView.update(fieldData.getParticipant(), skin);
        }
    }

    /**
     * Not static, because it calls the adapter's makeContentFieldHolder and updateContentField for
     * its children. Its FrameLayout draws children on top of one another instead of in a row.
     */
    class RelativeStackVH extends ArticleFieldVH {

        private final List<ArticleFieldVH> viewHolders = new ArrayList<>();
        private FrameLayout frameLayout;

        RelativeStackVH(FrameLayout itemView) {
            super(itemView);
            frameLayout = itemView;
        }

        @Override
        protected View getCentralView() {
            // The frame itself is the central view, so styling and clicks apply to the whole
            // overlay.
            return itemView;
        }

        /**
         * Drops holders and child views from startIndex on, so both lists match the count of
         * subfields shown. For example, 5 holders and 3 subfields remove indices 3 and 4; startIndex 0
         * empties the frame.
         */
        public void removeExtraHolders(int startIndex) {
            while (startIndex < this.viewHolders.size()) {
                this.viewHolders.remove(startIndex);
            }
            if(startIndex < frameLayout.getChildCount()) {
                frameLayout.removeViews(startIndex, frameLayout.getChildCount() - startIndex);
            }
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            // Children are placed by count of fields shown, not by list index. A subfield that
            // gets no holder leaves no gap, so holders and frame children stay aligned.
            List<ArticleFieldData> subfields = fieldData.getSubfields();
            int shown = 0;
            for (int i = 0; subfields !=null && i < subfields.size(); ++i) {
                ArticleFieldData subData = subfields.get(i);
                if (this.updateSubHolder(subData, shown) != null) {
                    ++shown;
                }
            }
            // Drops holders and views left from a longer earlier bind; with no subfields, shown is
            // 0 and the frame is emptied.
            removeExtraHolders(shown);
        }

        /**
         * Reuses the holder at this slot only if it is recyclable and was tagged with the same raw
         * type. Otherwise it builds a new one, swaps it into both the holder list and the frame at
         * the same index, and then binds it.
         */
        public ArticleFieldVH updateSubHolder(ArticleFieldData subData, int index) {

            ArticleFieldVH subViewHolder = null;
            if (this.viewHolders.size() > index) {
                subViewHolder = this.viewHolders.get(index);

                Object type = subViewHolder.itemView.getTag(R.string.article_field_type);
                // The tag holds the raw type from getType(), not the derived name, so the
                // comparison is against subData.getType().
                if(!subViewHolder.isRecyclable() || type == null || !type.toString().equals(subData.getType())) {
                    subViewHolder = null;
                }
            }
            if (subViewHolder == null) {
                subViewHolder = makeContentFieldHolder(frameLayout, getArticleFieldType(subData));
                if (subViewHolder == null) {
                    return null;
                }

                subViewHolder.itemView.setTag(R.string.article_field_type, subData.getType());
                if (this.viewHolders.size() > index) {
                    this.viewHolders.set(index, subViewHolder);
                } else {
                    this.viewHolders.add(subViewHolder);
                }

                if(frameLayout.getChildCount() > index) {
                    // The old child at this index is removed first so the new view takes its slot
                    // instead of pushing later children along.
                    frameLayout.removeViewAt(index);
                }

                frameLayout.addView(subViewHolder.itemView, index);
            }

            updateContentField(subViewHolder, subData);

            // Runs for every subfield, each time sizing the whole frame from that subfield's style
            // with WRAP_CONTENT fallbacks.
            BelsatroUtil.view(itemView).setViewSize(subData.getStyle(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            return subViewHolder;
        }

    }

    /**
     * Not static, for the same reason as RelativeStackVH. Its children go into the inner
     * stack_content LinearLayout, not the item view root.
     */
    public class StackVH extends ArticleFieldVH {
        private final List<ArticleFieldVH> viewHolders =  new ArrayList<>();
        private LinearLayout stack;

        public StackVH(View itemView) {
            super(itemView);
            stack = itemView.findViewById(R.id.stack_content);
        }

        @Override
        protected View getCentralView() {
            return stack;
        }

        /**
         * Keeps the holder list and the layout's children the same length. For example, 4 children
         * and 2 shown subfields remove the views at indices 2 and 3.
         */
        public void removeExtraHolders(int startIndex) {
            while (startIndex < this.viewHolders.size()) {
                this.viewHolders.remove(startIndex);
            }
            if(startIndex < stack.getChildCount()) {
                stack.removeViews(startIndex, stack.getChildCount() - startIndex);
            }
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            // Only a raw type of exactly "vertical_stack" gives a vertical layout; a scrollable
            // vertical stack still reports that raw type. Every other type, including
            // "slides_stack" if routed here, lays out horizontally.
            if(fieldData.getType().equals("vertical_stack")) {
                stack.setOrientation(LinearLayout.VERTICAL);
            } else {
                stack.setOrientation(LinearLayout.HORIZONTAL);
            }
            BelsatroStyle style = fieldData.getStyle();
            // Without a style, gravity is reset to NO_GRAVITY so a reused stack loses earlier
            // alignment.
            int gravity = (style != null) ? BelsatroUtil.view().getGravity(style) : Gravity.NO_GRAVITY;
            stack.setGravity(gravity);
            List<ArticleFieldData> subfields = fieldData.getSubfields();
            int shown = 0;
            // For example, subfields [text, unknown, image] put text at 0 and image at 1, leaving
            // shown at 2.
            for (int i = 0; subfields !=null && i < subfields.size(); ++i) {
                ArticleFieldData subData = subfields.get(i);
                if (this.updateSubHolder(subData, shown) != null) {
                    ++shown;
                }
            }
            removeExtraHolders(shown);
        }

        public ArticleFieldVH updateSubHolder(ArticleFieldData subData, int index) {

            // Same reuse rule as RelativeStackVH: the slot's holder is kept only if recyclable and
            // tagged with the subfield's raw type.
            ArticleFieldVH subViewHolder = null;
            if (this.viewHolders.size() > index) {
                subViewHolder = this.viewHolders.get(index);

                Object type = subViewHolder.itemView.getTag(R.string.article_field_type);
                if(!subViewHolder.isRecyclable() || type == null || !type.toString().equals(subData.getType())) {
                    subViewHolder = null;
                }
            }
            if (subViewHolder == null) {
                // A subfield whose type this switch does not build gets no holder and is skipped.
                subViewHolder = makeContentFieldHolder(stack, getArticleFieldType(subData));
                if (subViewHolder == null) {
                    return null;
                }

                // The tag written here is what the reuse check reads on the next bind.
                subViewHolder.itemView.setTag(R.string.article_field_type, subData.getType());
                if (this.viewHolders.size() > index) {
                    this.viewHolders.set(index, subViewHolder);
                } else {
                    this.viewHolders.add(subViewHolder);
                }

                if(stack.getChildCount() > index) {
                    stack.removeViewAt(index);
                }

                stack.addView(subViewHolder.itemView, index);
            }

            // Binding through the adapter method gives each child the same styling and click rules
            // as a top-level row. Nested stacks recurse through here.
            updateContentField(subViewHolder, subData);
            return subViewHolder;
        }

    }

    static class ImageContentVH extends ArticleFieldVH {
        private BelsatroImageView imageView;

        ImageContentVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_content);
        }

        @Override
        protected View getCentralView() {
            return imageView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {

            ImageChooser imageChooser = fieldData.getImageChooser();
            BelsatroStyle style = fieldData.getStyle();

            // updateContentField has already applied the style margin to the image view. This
            // moves it to the item view, so the margin sits outside the background drawn on the
            // image view.
            BelsatroUtil.view(imageView).applyMargin(null);
            BelsatroUtil.view(itemView).applyMargin(style!=null ? style.getMargin() : null);

            String imageStyle = null;
            String imageCrop = null;
            // Transparent unless the style gives a background color; this replaces the background
            // set earlier in updateContentField.
            int bgColor = Color.TRANSPARENT;
            if (style!=null) {
                imageStyle = style.getImage_style();
                imageCrop = style.getImage_crop();
                if (style.getBackground_color() != null) {
                    bgColor = BelsatroUtil.color().hexToColor(style.getBackground_color());
                }
            }


            // Defaults: a missing crop becomes "center_crop", and then a missing image style
            // becomes "square_modifier". For example, a field with no style ends up center-cropped
            // with the square modifier.
            if(TextUtils.isEmpty(imageCrop)) {
                imageCrop = "center_crop";
            }

            if(TextUtils.isEmpty(imageStyle) && "center_crop".equalsIgnoreCase(imageCrop)) {
                imageStyle = "square_modifier";
            }

            // Animated images get their height from the image ratio.
            if (imageChooser.isAnimation()) {
                BelsatroUtil.view(imageView).setupViewHeight(imageChooser.getImageRatio());
            }

            int backgroundResource = 0;
            // Circle images get a white circle drawable tinted to the background color, so only
            // the circle is filled. Other styles fill the whole view with that color.
            if ("circle_modifier".equals(imageStyle)) {
                imageView.setImageModifiers(BelsatroModifiableImageView.MODIFIER_CIRCLE);
                backgroundResource = R.drawable.circle_white_solid;
            } else if ("square_modifier".equals(imageStyle)) {
                imageView.setImageModifiers(BelsatroModifiableImageView.MODIFIER_SQUARE);
            } else {
                imageView.setImageModifiers(0);
            }

            imageView.setScaleType(BelsatroImageCropResolver.resolve(imageCrop));

            if(backgroundResource!=0) {
                imageView.setBackgroundResource(backgroundResource);
                ViewCompat.setBackgroundTintList(imageView, ColorStateList.valueOf(bgColor));
            } else {
                imageView.setBackgroundColor(bgColor);
            }

            // The image is loaded last, after modifiers, scale type and background are set.
            imageChooser.to(imageView);
        }
    }

    static class VideoContentVH extends ArticleFieldVH {
        private BelsatroVideoView videoView;

        VideoContentVH(View itemView) {
            super(itemView);
            videoView = (BelsatroVideoView) itemView;
        }

        @Override
        protected View getCentralView() {
            return videoView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            final BelsatroVideoData videoData = fieldData.getVideo();
            videoView.setVideoData(videoData);
            // The video's own image is the preferred thumbnail; the field's image is used only
            // when the video has none or is null.
            final BelsatroImageData imageData = videoData!=null ? videoData.getImage() : null;
            videoView.setThumbnail(imageData == null ? fieldData.getImage() : imageData);
            final BelsatroStyle style = fieldData.getStyle();
            videoView.setStyle(style);
        }
    }

    static class ButtonContentVH extends ArticleFieldVH {
        private  AppCompatButton button;

        ButtonContentVH(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button_content);
        }

        @Override
        protected View getCentralView() {
            return button;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
            // Text is rendered as HTML.
            BelsatroUtil.text(button).html(fieldData.getText());

            final BelsatroStyle style = fieldData.getStyle();

            // Buttons center their text unless the style names a gravity; TextContentVH defaults
            // to NO_GRAVITY instead.
            int gravity = (style != null && !TextUtils.isEmpty(style.getGravity())) ? BelsatroUtil.view().getGravity(style) : Gravity.CENTER;
            button.setGravity(gravity);

            // Style values win where set; otherwise black text, the default_text_size dimension
            // and "normal" weight apply. The background gets a ripple built from the style.
            BelsatroUtil.text(button)
                    .setTextColor(style, Color.BLACK)
                    .setTextSize(style, button.getContext().getResources().getDimensionPixelSize(R.dimen.default_text_size))
                    .setTextStyle(style, "normal")
                    .setupRippleBackground(style);
        }
    }

    static class TextContentVH extends ArticleFieldVH {
        private TextView textView;

        TextContentVH(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_content);
        }

        @Override
        protected View getCentralView() {
            return textView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {

            BelsatroStyle style = fieldData.getStyle();
            String htmlString = fieldData.getText();
            // The style's gravity is used only when its string is non-empty; otherwise any earlier
            // gravity is cleared.
            int gravity = (style != null && !TextUtils.isEmpty(style.getGravity())) ? BelsatroUtil.view().getGravity(style) : Gravity.NO_GRAVITY;
            textView.setGravity(gravity);

            // Same defaults as buttons: black text, default_text_size and "normal" weight when the
            // style lacks them.
            BelsatroUtil.text(textView)
                    .html(htmlString)
                    .setTextColor(style, Color.BLACK)
                    .setTextSize(style, textView.getContext().getResources().getDimensionPixelSize(R.dimen.default_text_size))
                    .setTextStyle(style, "normal");
        }
    }

    static class FollowContentVH extends ArticleFieldVH {
        private TopicFollowButton topicFollowButton;

        FollowContentVH(View itemView) {
            super(itemView);
            topicFollowButton = itemView.findViewById(R.id.follow_content);
        }

        @Override
        protected View getCentralView() {
            return topicFollowButton;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {
          topicFollowButton.update(fieldData.getFollow());
        }
    }

    static class ContestThumbnailContentVH extends ArticleFieldVH {
        private BelsatroContestView contestView;

        ContestThumbnailContentVH(View itemView) {
            super(itemView);
            this.contestView = itemView.findViewById(R.id.contest_content);
        }

        @Override
        protected View getCentralView() {
            return contestView;
        }

        @Override
        protected void update(ArticleFieldData fieldData) {

            BelsatroContestData contest = fieldData.getContest();

            if(contest!=null) {
                // A missing contest clears the identifier instead of leaving the previous one.
                contestView.setContestIdentifier(contest.getContest_key());
            } else {
                contestView.setContestIdentifier(null);
            }

            // The touch listener is cleared and the contest view's default clicks are disabled.
            // The share button and main button are then explicitly re-enabled and made clickable.
            getCentralView().setOnTouchListener(null);
            contestView.enableDefaultClicks(false);

            contestView.shareButton.setEnabled(true);
            contestView.button.setEnabled(true);
            contestView.button.setFocusable(true);
            contestView.button.setClickable(true);
        }

    }

    /**
     * Base holder. getCentralView names the view that updateContentField styles and makes
     * clickable. The default update does nothing, so a holder without an override only gets
     * styling and click handling.
     */
    public abstract static class ArticleFieldVH extends RecyclerView.ViewHolder {

        protected ArticleFieldVH(View itemView) {
            super(itemView);
        }

        protected abstract View getCentralView();

        protected void update(ArticleFieldData fieldData) {

        }

    }
}
