/*
 * A tappable navigation item that shows an icon above or beside a title, driven by a
 * BelsatroNavigationData. Setting data, a style or a parent style re-renders through
 * updateContent, which picks the title and either the icon or the alt icon from the selection
 * state, then stylize merges the parent style and the item style into colors, tint, background and
 * text size. A tap calls any external listener first; then, unless the item is already selected,
 * it either hands selection to a parent BelsatroNavigationLayout or navigates directly. Selecting
 * through setSelected(true) also navigates. The hasChanged flag marks a selection flip, so that a
 * non-forced update still re-renders once.
 */
package com.belsatro.sdk.util.view.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.BelsatroImageView;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.engine.LinkEngine;

import org.json.JSONObject;

public class BelsatroNavigationView extends LinearLayout {

    private static final String TAG = "BelsatroNavigationView";
    /**
     * Default text sizes in sp for each orientation; stylize also falls back to them when no
     * usable parent text size is set.
     */
    private static final int VERTICAL_TEXT_SIZE = 10;
    private static final int HORIZONTAL_TEXT_SIZE = 16;

    /**
     * When a link has neither a frame id nor a screen key and is not a screen link, navigate sends
     * it to the frame "main" instead of the configured fallback screen.
     */
    private boolean defaultToMainFrame = false;

    private BelsatroStyle parentStyle;
    private BelsatroStyle style;
    private BelsatroNavigationData navData;
    private BelsatroImageView imageView;
    private TextView textView;

    private BelsatroNavigationData.OnNavigationDataListener onNavigationDataListener;
    private OnClickListener onClickListener;

    /**
     * Set by internalSetSelected when the selection flips, so that updateContent(false) still
     * re-renders; setupIconTint resets it and passes its old value on to changeIconTint.
     */
    private boolean hasChanged = false;

    public BelsatroNavigationView(Context context) {
        super(context);
        init(null, 0);
    }

    public BelsatroNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BelsatroNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(AttributeSet attrs, int defStyle) {
        setGravity(Gravity.CENTER);
        int minHeight = BelsatroUtil.view().dpToPx(16.0F);
        setMinimumHeight(minHeight);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.belsatro_navigation_view, this, true);

        // Registered on super because the public setOnClickListener override only stores the
        // caller's listener; onRootClick calls that listener first and then runs the selection
        // logic.
        super.setOnClickListener(this::onRootClick);

        // On click listening
        setClickable(true);
        setFocusable(true);

        setClipToPadding(false);
        setClipChildren(false);

        // Keeps a background supplied through XML attributes and only installs the default
        // drawable when there is none.
        if(getBackground() == null) {
            setBackgroundResource(R.drawable.navigation_view_background);
        }

        imageView = findViewById(R.id.belsatro_navigation_view_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        textView = findViewById(R.id.belsatro_navigation_view_text);

        // The children must be found before this call: any setOrientation call made earlier
        // returned early because textView or imageView was still null, so this one applies the
        // gravity, padding and child sizing.
        setOrientation(getOrientation());
        updateContent(true);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The shouldNavigate flag lets updateAppDefaultNavigation sync the state without opening
     * anything. hasChanged is computed before super.setSelected because it compares against the
     * old state. Navigation runs whenever selected and shouldNavigate are both true, even if the
     * item was already selected.
     */
    private void internalSetSelected(boolean selected, boolean shouldNavigate) {

        if(isSelected() != selected) {
            hasChanged = true;
        }

        super.setSelected(selected);

        updateContent(false);

        if(!selected || !shouldNavigate) return;

        navigate();
    }

    /**
     * The locals only choose a branch. navigateToScreen takes no arguments, and only
     * target_frame_id is passed on to the listener. For example, a screen link with no frame id
     * and no screen key gets the link's key, opens the screen, deselects, stores the key as the
     * alternate starting screen and finishes the hosting activity.
     */
    private void navigate() {
        if(navData == null) return;

        String target_frame_id = navData.getTarget_frame_id();
        String screen_key = navData.getScreen_key();
        LinkEngine linkEngine = BelsatroUtil.link(navData.getInternal_url());

        final String linkType = linkEngine.getType();

        // Browser links open straight away and leave the item unselected.
        if ("browser".equals(linkType)) {
            navData.navigateToScreen();
            setSelected(false);
            return;
        }

        if (TextUtils.isEmpty(target_frame_id) && TextUtils.isEmpty(screen_key)) {
            if ("screen".equals(linkType)) {
                screen_key = linkEngine.getKey();
            } else {
                if (defaultToMainFrame) {
                    target_frame_id = "main";
                } else {
                    screen_key = BelsatroSettings.config().getFallbackScreenKey();
                }
            }
        }

        // A frame id takes precedence over a screen key. Without a listener to route the frame,
        // the item falls back to opening its screen.
        if(!TextUtils.isEmpty(target_frame_id)) {
            if(onNavigationDataListener != null) {
                onNavigationDataListener.onNavigationClick(target_frame_id, navData);
            } else {
                QLog.w(TAG, "Unable to open target frame, opening default screen instead");
                navData.navigateToScreen();
            }

        } else if(!TextUtils.isEmpty(screen_key)) {

            navData.navigateToScreen();

            // This goes through internalSetSelected(false, true), which re-renders but does not
            // navigate again, because selected is false.
            setSelected(false);
        }

        // Runs after whichever branch above ran, for every screen-type link, including ones routed
        // to a frame.
        if ("screen".equals(linkType)) {
            setAppDefaultNavigation();

            // Close the hosting activity after opening the new screen
            Context context = getContext();
            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    }

    /**
     * The external listener fires even when the item is already selected; only the selection or
     * navigation step is skipped on a repeat tap.
     */
    private void onRootClick(View v) {
        if(onClickListener != null) {
            onClickListener.onClick(v);
        }

        if(isSelected()) return;

        ViewParent parent = getParent();
        if(parent instanceof BelsatroNavigationLayout) {
            ((BelsatroNavigationLayout) parent).setSelectedView(this);
        } else {
            navigate();
        }
    }

    /**
     * Stores the link's key as an alternate starting app or screen for link types "app" and
     * "screen"; other types, and an empty type, are ignored. It is called only from navigate for
     * screen links, so there the screen case is the one taken.
     */
    private void setAppDefaultNavigation() {
        if (navData == null) {
            return;
        }
        LinkEngine linkEngine = BelsatroUtil.link(navData.getInternal_url());
        String type = linkEngine.getType();
        String key = linkEngine.getKey();

        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "app": {
                // Change the starting app for the new navigation
                BelsatroSettings.start().setAltStartingApp(key);
                break;
            }
            case "screen": {
                // Change the starting screen for the new navigation
                BelsatroSettings.start().setAltStartingScreen(key);
                break;
            }
        }
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the view must be a child laid out by this
     * LinearLayout. Reassigning the params requests a new layout.
     */
    private static void setWeight(View view, int weight) {
        LayoutParams parms = (LayoutParams) view.getLayoutParams();
        parms.weight = weight;
        view.setLayoutParams(parms);
    }

    public BelsatroNavigationData getNavigationData() {
        return navData;
    }

    /**
     * With the two inflated children, moving the first to the end swaps the icon and text order.
     * setOrientation is then re-run because the image margins depend on whether the image is child
     * 0.
     */
    public void reverseLayout() {
        View first = getChildAt(0);
        removeView(first);
        addView(first);

        setOrientation(getOrientation());
    }

    void setDefaultToMainFrameIfNoScreenOrFrame(boolean defaultToMainFrame) {
        this.defaultToMainFrame = defaultToMainFrame;
    }

    /**
     * A null image hides the image view. A later updateContent that passes its checks re-applies
     * the navigation data's icon over this one.
     */
    public void setImage(BelsatroImageData imageData) {
        imageView.setVisibility(imageData == null ? View.GONE : View.VISIBLE);
        if(imageData != null) {
            imageData.getImageChooser().setBlur(false).to(imageView);
        }
    }

    public void setImage(int resId) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    /**
     * Null is ignored and the previous data is kept. The data's style replaces any style set
     * earlier through setStyle.
     */
    public void setNavigationData(BelsatroNavigationData data) {
        if(data == null) return;
        navData = data;
        style = data.getStyle();

        updateContent(true);
    }

    public void setOnNavigationClickListener(BelsatroNavigationData.OnNavigationDataListener onNavigationDataListener) {
        this.onNavigationDataListener = onNavigationDataListener;
    }

    /**
     * Vertical puts the image above and lets it fill the leftover height (height 0, weight 1),
     * with the text wrapped below and all paddings margin_mini. Horizontal gives the text weight 1
     * and a fixed 36dp square to the image, with margin_normal sides and margin_double top and
     * bottom.
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);

        if(textView == null || imageView == null) {
            /* Called from parent views' constructor */
            return;
        }

        setGravity(orientation == VERTICAL ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        int textSize;
        int paddingHorizontal;
        int paddingActual;
        int paddingHeightTop;
        int paddingHeight;

        Resources res = getResources();

        if(orientation == VERTICAL) {
            textSize = VERTICAL_TEXT_SIZE;
            paddingHorizontal = res.getDimensionPixelSize(R.dimen.margin_mini);
            paddingActual = res.getDimensionPixelSize(R.dimen.margin_mini);
            paddingHeightTop = res.getDimensionPixelSize(R.dimen.margin_mini); // Padding top on vertical mode
            paddingHeight = res.getDimensionPixelSize(R.dimen.margin_mini); // Padding bottom on vertical mode

        } else {
            textSize = HORIZONTAL_TEXT_SIZE;
            paddingHorizontal = res.getDimensionPixelSize(R.dimen.margin_normal);
            paddingActual = res.getDimensionPixelSize(R.dimen.margin_normal);
            paddingHeightTop = res.getDimensionPixelSize(R.dimen.margin_double);
            paddingHeight = res.getDimensionPixelSize(R.dimen.margin_double);
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if(orientation == VERTICAL) {
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setGravity(Gravity.CENTER | Gravity.TOP);
            setWeight(textView, 0);
            LayoutParams imgParms = (LayoutParams) imageView.getLayoutParams();
            imgParms.height = 0;
            imgParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgParms.leftMargin = 0;
            imgParms.rightMargin = 0;
            setWeight(imageView, 1);

        } else {
            textView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setWeight(textView, 1);

            // This is an int compound assignment, so the result is halved and truncated: for
            // example, 17px becomes 8.
            paddingActual /= 2f;

            LayoutParams imgParms = (LayoutParams) imageView.getLayoutParams();
            imgParms.height = BelsatroUtil.view().dpToPx(36.0F);
            imgParms.width = BelsatroUtil.view().dpToPx(36.0F);
            // With the image first, both of its margins are the halved value. With it last, after
            // reverseLayout, the outer side gets the full horizontal padding instead.
            if(getChildAt(0).equals(imageView)) {
                imgParms.leftMargin = paddingActual;
                imgParms.rightMargin = paddingActual;

            } else {
                imgParms.leftMargin = paddingActual;
                imgParms.rightMargin = paddingHorizontal;
            }

            setWeight(imageView, 0);
        }

        setPadding(paddingHorizontal, paddingHeightTop, paddingHorizontal, paddingHeight);
    }

    public void setParentStyle(BelsatroStyle parentStyle) {
        this.parentStyle = parentStyle;
        updateContent(true);
    }

    /**
     * Every external setSelected(true) goes through navigate, unlike the internal syncing path.
     */
    @Override
    public void setSelected(boolean selected) {
        internalSetSelected(selected, true);
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
        updateContent(true);
    }

    /**
     * updateContent overwrites this with the navigation data's title whenever it runs past its
     * early returns.
     */
    public void setText(String title) {
        textView.setText(title);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Syncs the selected state with the screen shown by the hosting activity.
     */
    private void updateAppDefaultNavigation() {
        if (navData == null) {
            return;
        }
        int orientation = getOrientation();

        // Only horizontal items with a screen link are synced, by comparing the link key with the
        // hosting BelsatroScreenActivity's screen key; any other context leaves selected false.
        if (orientation == VERTICAL) {
            return;
        }

        LinkEngine linkEngine = BelsatroUtil.link(navData.getInternal_url());
        String type = linkEngine.getType();

        if (TextUtils.isEmpty(type)) {
            return;
        }

        String key = linkEngine.getKey();

        if ("screen".equals(type)) {
            boolean selected = false;
            if (getContext() instanceof BelsatroScreenActivity) {
                BelsatroScreenActivity activity = (BelsatroScreenActivity) getContext();
                String screenKey = activity.getScreenKey();
                selected = screenKey != null && screenKey.equals(key);
            }

            // internalSetSelected re-enters updateContent and so this method, but the second pass
            // finds the state already matching and stops.
            if(selected != isSelected()) {
                internalSetSelected(selected, false);
            }
        }
    }

    /**
     * Setters pass force=true; selection changes pass false and only get through when hasChanged
     * is set. The sync call comes first so that the images and styling below use the final
     * selection state.
     */
    private void updateContent(boolean force) {
        if(navData == null) return;

        // Nothing to update unless forced or the selection has changed
        if(!force && !hasChanged) return;

        updateAppDefaultNavigation();

        String title = navData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setText(title);

        // Image
        boolean crossFade = true;
        int crossFadeDuration = 400;
        // The optional custom data keys cross_fade and cross_fade_duration override the defaults
        // of true and 400.
        JSONObject customData = navData.getCustom_data();
        if(customData != null) {
            crossFade = customData.optBoolean("cross_fade", true);
            crossFadeDuration = customData.optInt("cross_fade_duration", 400);
        }

        ImageIdentifierInterface icon_image = navData.getIcon();
        ImageIdentifierInterface alt_icon_image = navData.getAlt_icon();

        // Both icons are queued for loading so that a later swap between icon and alt icon has
        // both available. The visibility follows only the plain icon, so an item with just an alt
        // icon keeps the image hidden.
        BelsatroImageService service = BelsatroImageService.getInstance();
        if(icon_image != null) {
            service.loadImageInThread(icon_image.getImageChooser());
        }
        if(alt_icon_image != null) {
            service.loadImageInThread(alt_icon_image.getImageChooser());
        }
        if(isSelected() && alt_icon_image != null) {
            alt_icon_image.getImageChooser().setBlur(false).setCrossFade(crossFade).setCrossFadeDuration(crossFadeDuration).to(imageView);
        } else if(icon_image != null) {
            icon_image.getImageChooser().setBlur(false).setCrossFade(crossFade).setCrossFadeDuration(crossFadeDuration).to(imageView);
        }
        imageView.setVisibility(icon_image == null ? View.GONE : View.VISIBLE);

        stylize();
    }

    /**
     * Parent-style fields form the base, and non-empty item-style fields override them. The item
     * background is used only as the selected background. For example, horizontal with parent
     * text_size 0 and item text_size 20: unselected animates to 16, selected animates to 20; with
     * item text_size 5 or less, the size is set without animation.
     */
    private void stylize() {
        Integer textColor = null;
        Integer iconTint = null;
        int backgroundColor = Color.TRANSPARENT;
        Integer primaryColor = null;
        Integer secondaryColor = null;
        Integer textSize = null;

        if(parentStyle != null) {
            String textColorHex = parentStyle.getText_color();
            String tintColorHex = parentStyle.getIcon_tint();
            String backgroundColorHex = parentStyle.getBackground_color();
            String primaryColorHex = parentStyle.getPrimary_color();
            String secondaryColorHex = parentStyle.getSecondary_color();

            textColor = TextUtils.isEmpty(textColorHex) ? null : BelsatroUtil.color().hexToColor(textColorHex);
            iconTint = TextUtils.isEmpty(tintColorHex) ? null : BelsatroUtil.color().hexToColor(tintColorHex);
            backgroundColor = TextUtils.isEmpty(backgroundColorHex) ? Color.TRANSPARENT : BelsatroUtil.color().hexToColor(backgroundColorHex);
            primaryColor = TextUtils.isEmpty(primaryColorHex) ? null : BelsatroUtil.color().hexToColor(primaryColorHex);
            secondaryColor = TextUtils.isEmpty(secondaryColorHex) ? null : BelsatroUtil.color().hexToColor(secondaryColorHex);

            // If the parent style wants to override the txt size
            textSize = parentStyle.getText_size();
        }

        Integer selectedBackgroundColor = null;
        Integer styleTextSize = null;

        if(style != null) {
            String textColorHex = style.getText_color();
            String tintColorHex = style.getIcon_tint();
            String backgroundColorHex = style.getBackground_color();
            String primaryColorHex = style.getPrimary_color();
            String secondaryColorHex = style.getSecondary_color();

            if(!TextUtils.isEmpty(textColorHex)) textColor = BelsatroUtil.color().hexToColor(textColorHex);
            if(!TextUtils.isEmpty(tintColorHex)) iconTint = BelsatroUtil.color().hexToColor(tintColorHex);
            selectedBackgroundColor = TextUtils.isEmpty(backgroundColorHex) ? null : BelsatroUtil.color().hexToColor(backgroundColorHex);
            if(!TextUtils.isEmpty(primaryColorHex)) primaryColor = BelsatroUtil.color().hexToColor(primaryColorHex);
            if(!TextUtils.isEmpty(secondaryColorHex)) secondaryColor = BelsatroUtil.color().hexToColor(secondaryColorHex);
            styleTextSize = style.getText_size() > 5 ? style.getText_size() : null;
        }

        // This runs before the black defaults below, so setupIconTint can tell a missing color
        // from black.
        setupIconTint(iconTint, primaryColor, secondaryColor);

        if(primaryColor == null) primaryColor = Color.BLACK;
        if(secondaryColor == null) secondaryColor = Color.BLACK;

        // The selected item is drawn bold.
        int textStyle = isSelected() ? Typeface.BOLD : Typeface.NORMAL;
        textView.setTypeface(Typeface.create((Typeface) null, textStyle));

        setupBackground(backgroundColor, selectedBackgroundColor);

        setupTextColor(textColor, primaryColor, secondaryColor);

        if(textSize == null || textSize < 6) {
            textSize = getOrientation() == VERTICAL ? VERTICAL_TEXT_SIZE : HORIZONTAL_TEXT_SIZE;
        }

        if(styleTextSize != null) {
            if(isSelected()) {
                textSize = styleTextSize;
            }
            BelsatroUtil.text(textView).animateTextSizeChange(textSize);
        } else {
            BelsatroUtil.text(textView).setTextSizeSp(textSize);
        }
    }

    /**
     * Selected with an item background uses that background with the parent background as the
     * ripple color; otherwise it uses the parent background with its contrast color.
     */
    private void setupBackground(int backgroundColor, Integer selectedBackgroundColor) {
        if(selectedBackgroundColor != null && isSelected()) {
            // Use the style's background color while selected
            BelsatroUtil.view(this).setupRippleBackground(selectedBackgroundColor, backgroundColor);
        } else {
            // Use default background color
            BelsatroUtil.view(this).setupRippleBackground(backgroundColor, BelsatroUtil.color().getContrastColor(backgroundColor));
        }

        // Clear blinking animation if any
        clearAnimation();
    }

    /**
     * This consumes hasChanged. An explicit tint also becomes the second color. Without a tint,
     * both primary and secondary are needed: unselected tints with primary and pairs it with
     * secondary, selected swaps them. Only images flagged is_icon are tinted; any other image has
     * its filter cleared.
     */
    private void setupIconTint(Integer iconTint, Integer primaryColor, Integer secondaryColor) {
        boolean styleHasChanged = hasChanged;
        if(styleHasChanged) {
            hasChanged = false;
        }

        if(iconTint == null) {
            if(primaryColor == null || secondaryColor == null) {
                iconTint = primaryColor = secondaryColor = null;
            } else {
                iconTint = !isSelected() ? primaryColor : secondaryColor;
                primaryColor = !isSelected() ? secondaryColor : primaryColor;
            }
        } else {
            primaryColor = iconTint;
        }

        if(iconTint == null) {
            imageView.setColorFilter(null);
            return;
        }

        BelsatroImageData icon = navData.getIcon();
        if(icon == null || !icon.is_icon()) {
            imageView.setColorFilter(null);
            return;
        }

        BelsatroUtil.image(imageView).changeIconTint(styleHasChanged, iconTint, primaryColor);
    }

    /**
     * An explicit text color wins. Otherwise the text uses primary when unselected and secondary
     * when selected, and either is black when no style gave it.
     */
    private void setupTextColor(Integer textColor, int primaryColor, int secondaryColor) {
        if(textColor != null) {
            textView.setTextColor(textColor);
        } else {
            textView.setTextColor(!isSelected() ? primaryColor : secondaryColor);
        }
    }
}
