package com.belsatro.sdk.activity.content;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.app.BelsatroScreenData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.ad.BelsatroAdView;
import com.belsatro.sdk.util.view.navigation.BelsatroNavigationLayout;
import com.belsatro.sdk.util.view.toolbar.BelsatroToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the intent that OnBelsatroContentClick.makeBelsatroContentIntent builds: the Bundle
 * "intent_popup_bundle" and the type "intent_belsatro_content_type", which is null when only the
 * internal url tells it. A screen (a screen key and no content type, or a screen link) shows its
 * BelsatroScreenData: toolbar with its top buttons, top and bottom navigation, ads and, in the main
 * frame, its default navigation item. Content of a type is shown through BelsatroContentFragmentAdapter, inside the
 * screen of its screen key when it has one.
 */
public class BelsatroScreenActivity extends BelsatroBaseActivity {

    /**
     * Content fragments hear of the toolbar buttons and of activity results through this.
     */
    public interface BelsatroContentListener {
        void onCloseClick();

        void onOkClick();

        void onCancelClick();

        void onPopupActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final List<BelsatroContentListener> contentListeners = new ArrayList<>();

    private final BelsatroNavigationData.OnNavigationDataListener onNavigationDataListener = new BelsatroNavigationData.OnNavigationDataListener() {
        @Override
        public void onNavigationClick(String targetFrame, BelsatroNavigationData navigationData) {
            showTargetFrame(targetFrame, navigationData);
        }

        @Override
        public void onHideNavigation(String label) {
            d("hide navigation: %s", label);
            topNavigation.setVisibility(View.GONE);
            bottomNavigation.setVisibility(View.GONE);
        }
    };

    private String screenKey;
    private String type;
    private Bundle data;
    private BelsatroScreenData screenData;

    private View rootLayout;
    private BelsatroToolbar toolbar;
    private BelsatroNavigationLayout topNavigation;
    private BelsatroNavigationLayout bottomNavigation;
    private ViewPager pager;
    private View mainFrame;
    private ViewGroup overlayLayout;
    private View loadingView;
    private BelsatroAdView adTop;
    private BelsatroAdView adBottom;
    private BelsatroAdView adOver;

    private boolean hasClosingPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen has a toolbar of its own instead of the window's title bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.belsatro_screen_activity);

        rootLayout = findViewById(R.id.belsatro_screen_root);
        toolbar = findViewById(R.id.belsatro_screen_toolbar);
        topNavigation = findViewById(R.id.belsatro_screen_top_navigation);
        bottomNavigation = findViewById(R.id.belsatro_screen_bottom_navigation);
        pager = findViewById(R.id.belsatro_screen_pager);
        mainFrame = findViewById(R.id.belsatro_screen_main_fragment);
        overlayLayout = findViewById(R.id.belsatro_screen_overlay);
        loadingView = findViewById(R.id.belsatro_screen_loading);
        adTop = findViewById(R.id.belsatro_screen_ad_top);
        adBottom = findViewById(R.id.belsatro_screen_ad_bottom);
        adOver = findViewById(R.id.belsatro_screen_ad_over);
        // Titles that content sets on the support action bar show in the toolbar.
        setSupportActionBar(toolbar);

        toolbar.setOnCloseClickListener(v -> {
            for (BelsatroContentListener listener : new ArrayList<>(contentListeners)) {
                listener.onCloseClick();
            }
            finish();
        });
        toolbar.setOnDoneClickListener(v -> {
            for (BelsatroContentListener listener : new ArrayList<>(contentListeners)) {
                listener.onOkClick();
            }
        });

        Intent intent = getIntent();
        data = intent.getBundleExtra("intent_popup_bundle");
        if (data == null) {
            data = new Bundle();
        }
        type = intent.getStringExtra("intent_belsatro_content_type");
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(data.getString("intent_internal_url"))) {
            // The link engine also puts the content key of the url into data.
            type = BelsatroUtil.link(data).getType();
        }
        screenKey = data.getString("screen_key");
        d("open type[%s] screen[%s]", type, screenKey);

        boolean isScreen = TextUtils.isEmpty(type) || "screen".equals(type);
        if (isScreen && TextUtils.isEmpty(screenKey)) {
            screenKey = BelsatroSettings.config().getFallbackScreenKey();
        }
        screenData = readScreen(screenKey);
        if (screenData == null && isScreen) {
            w("No screen data for screen[%s], opening the fallback screen", screenKey);
            screenKey = BelsatroSettings.config().getFallbackScreenKey();
            screenData = readScreen(screenKey);
        }

        // Before any content: the content's type defaults may change these.
        showScreenData(isScreen);

        if (savedInstanceState != null) {
            // The fragment manager restores the main frame; the pager gets its adapter again.
            if (!isScreen) {
                showContent();
            }
            return;
        }

        if (isScreen) {
            BelsatroNavigationData defaultNavItem = screenData != null ? screenData.getDefault_nav_item() : null;
            if (defaultNavItem != null) {
                showTargetFrame(defaultNavItem.getTarget_frame_id(), defaultNavItem);
            } else {
                w("Screen[%s] has no default navigation item", screenKey);
            }
        } else {
            showContent();
        }
    }

    private BelsatroScreenData readScreen(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return BelsatroRealmHelper.read(realm -> {
            return BelsatroScreenData.getScreen(realm, key);
        }).getData();
    }

    /**
     * The toolbar shows the screen's toolbar data or title; content alone shows its title and a
     * close button.
     */
    private void showScreenData(boolean isScreen) {
        toolbar.setCloseButtonVisible(!isScreen);

        if (screenData == null) {
            toolbar.setTitle(data.getString("intent_title"));
            setHasToolbar(!isScreen);
            topNavigation.setVisibility(View.GONE);
            bottomNavigation.setVisibility(View.GONE);
            return;
        }

        toolbar.setTitle(screenData.getTitle());
        toolbar.setStyle(screenData.getStyle());
        toolbar.setToolbarData(screenData.getToolbar());
        setHasToolbar(!isScreen || screenData.getToolbar() != null || !TextUtils.isEmpty(screenData.getTitle()));
        setFullScreen(screenData.isFull_screen());

        if (screenData.getStyle() != null && !TextUtils.isEmpty(screenData.getStyle().getBackground_color())) {
            setBackgroundColor(BelsatroUtil.color().hexToColor(screenData.getStyle().getBackground_color()));
        }

        toolbar.setButtons(screenData.getTop_left_button(), screenData.getTop_right_button(), onNavigationDataListener);
        topNavigation.setNavigationBlock(screenData.getTop_nav(), onNavigationDataListener);
        bottomNavigation.setNavigationBlock(screenData.getBottom_nav(), onNavigationDataListener);

        showAd(adTop, screenData.getAd_top());
        showAd(adBottom, screenData.getAd_bottom());
        showAd(adOver, screenData.getAd_over());
    }

    private static void showAd(BelsatroAdView adView, BelsatroAdData adData) {
        if (adData == null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        adView.update(adData);
    }

    /**
     * Content of the type goes to the pager, after a closing page when it can be swiped away.
     */
    private void showContent() {
        BelsatroContentFragmentAdapter adapter = new BelsatroContentFragmentAdapter(this, getSupportFragmentManager(), type, data);
        // Applies the type's defaults, the closing page included, before the pager counts pages.
        adapter.setScreenData(screenData);

        mainFrame.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        pager.setAdapter(adapter);
        pager.setCurrentItem(hasClosingPage ? 1 : 0, false);
    }

    /**
     * Puts the fragment of the navigation item into its target frame, the main frame for any
     * target.
     */
    private void showTargetFrame(String targetFrame, BelsatroNavigationData navigationData) {
        Bundle frameData = new Bundle();
        frameData.putString("intent_internal_url", navigationData.getInternal_url());
        frameData.putString("intent_error_internal_url", navigationData.getError_internal_url());

        BelsatroContentFragment fragment = BelsatroNavigationData.getTargetFrame(this, frameData);
        if (fragment == null) {
            w("Nothing to show for %s", navigationData.getInternal_url());
            return;
        }
        addContentListener(fragment);

        pager.setVisibility(View.GONE);
        mainFrame.setVisibility(View.VISIBLE);
        changeFragment(BelsatroNavigationData.getTargetFrameID(TextUtils.isEmpty(targetFrame)
                ? BelsatroNavigationData.TARGET_FRAME_MAIN : targetFrame), fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BelsatroContentListener listener : new ArrayList<>(contentListeners)) {
            listener.onPopupActivityResult(requestCode, resultCode, data);
        }
    }

    public BelsatroToolbar getToolbar() {
        return toolbar;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public void addContentListener(BelsatroContentListener listener) {
        if (listener != null && !contentListeners.contains(listener)) {
            contentListeners.add(listener);
        }
    }

    public void removePopupListener(BelsatroContentListener listener) {
        contentListeners.remove(listener);
    }

    public void startContentPhase() {
        loadingView.setVisibility(View.GONE);
    }

    public void startLoadingPhase() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Views over the whole screen, e.g. a full screen video.
     */
    public void addOverlay(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        overlayLayout.addView(view);
        overlayLayout.setVisibility(View.VISIBLE);
    }

    public void removeOverlay(View view) {
        overlayLayout.removeView(view);
        if (overlayLayout.getChildCount() == 0) {
            overlayLayout.setVisibility(View.GONE);
        }
    }

    public void setHasToolbar(boolean hasToolbar) {
        toolbar.setVisibility(hasToolbar ? View.VISIBLE : View.GONE);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setHasTranslucentBackground(boolean translucent) {
        if (translucent) {
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
        }
    }

    public void setHasDoneButton(boolean hasDoneButton) {
        toolbar.setDoneButtonVisible(hasDoneButton);
    }

    public void setHasClosingPage(boolean hasClosingPage) {
        this.hasClosingPage = hasClosingPage;
    }

    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /**
     * Reopens this content in a BelsatroOrientationResettingContentActivity and closes this one.
     *
     * @return whether it was opened: false if the manifest does not declare it.
     */
    public boolean openOrientationResettingContentActivity() {
        Intent intent = new Intent(getIntent());
        intent.setClass(this, BelsatroOrientationResettingContentActivity.class);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        startActivity(intent);
        finish();
        return true;
    }
}
