/*
 * Loads one article by key through the SDK, shows it in an article view inside a swipe-to-refresh
 * layout, and centres the content on windows wider than the configured optimal width. The key
 * comes from the fragment arguments and is replaced by a non-empty key from saved state. The first
 * load and realtime updates use an 8-hour update interval, while swipe refresh, retries after a
 * failure and refetches of field-less results use 0. The flags isFetching and lastRequestFailed
 * are shared by the refresh listener, the fetch callbacks and the error listener, which together
 * decide when a new request may start and which interval it uses.
 */
package com.belsatro.sdk.activity.content.article;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.BelsatroSdkHelper;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.firebase.ArticleFirebaseConnection;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;

import java.util.AbstractList;
import java.util.concurrent.TimeUnit;

public class BelsatroArticleFragment extends BelsatroContentFragment {

	private BelsatroArticleView articleView;
	private CardView fakeCard;
	private View rootBackground;
	private SwipeRefreshLayout swipeRefreshLayout;
	private BelsatroArticleData articleData;
	private String articleKey;
	private boolean lastRequestFailed;
	private boolean isFetching;
	private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Only one fetch runs at a time; a swipe during a fetch just hides the spinner and
			// starts nothing.
			if(!isFetching) {
				isFetching = true;
				fetchContent(0);
			}
			else {
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	};

	private void fetchContent(long updateCacheInterval) {
		BelsatroSDK.getArticle(articleKey).setUpdateInterval(updateCacheInterval).onLoadingStarted(() -> {
			isFetching = true;
		}).onData(articleData -> {
			this.articleData = articleData;
			// A result with navigation but no fields is fetched again with interval 0. With 0 this
			// check is skipped, so the retry cannot loop, and the first, field-less result is
			// never shown.
			if(updateCacheInterval > 0 && articleData != null) {
				BelsatroNavigationData navigationData = articleData.getNavigation();
				AbstractList fields = articleData.getFields();
				if(navigationData != null && (fields == null || fields.isEmpty())) {
					fetchContent(0);
					return;
				}
			}
			// Clearing the failure flag lets later automatic fetches go back to the 8-hour
			// interval.
			lastRequestFailed = false;
			updateContent();
			isFetching = false;
			swipeRefreshLayout.setRefreshing(false);
		}).onError(onErrorListener).load();
	}

	/**
	 * The article view also reports its errors here. Setting lastRequestFailed makes the next
	 * automatic fetch use interval 0, and the view is cleared so no stale article stays visible.
	 */
	private final BelsatroSdkHelper.OnErrorListener onErrorListener = new BelsatroSdkHelper.OnErrorListener() {
		@Override
		public void onError(int code, String message) {
			lastRequestFailed = true;
			isFetching = false;
			articleView.update((BelsatroArticleData) null);
			swipeRefreshLayout.setRefreshing(false);
			invokeNetworkError(code);
		}
	};

	// Analytics
	private void logArticleOpenAnalytic() {
		BelsatroAnalytic.event("article")
			.setAction("open", "close")
			.addData("key", articleKey)
			.startObservingLifecycle(this);
	}

	/**
	 * Centres content on wide windows. For example, a 1200-wide window with an optimal width of
	 * 800 gives padding of (1200 - 800) / 2 = 200 on each side, unless 16 dp in pixels is larger.
	 * Windows no wider than the optimum get no padding and the card is hidden.
	 */
	private void setupContentWidth() {
		if(articleView == null) {
			return;
		}
		final Context context = articleView.getContext();
		final int optimalWidth = BelsatroSettings.config().getOptimalMaxContentWidth();
		final int windowWidth = BelsatroUtil.view().getWindowWidth(context);
		if(windowWidth <= optimalWidth) {
			articleView.setRecyclerPadding(0, 0, 0, 0);
			fakeCard.setVisibility(View.GONE);
			articleView.setAltBackground(null);
		}
		else {
			articleView.setAltBackground(fakeCard);
			final int padding = Math.max((windowWidth - optimalWidth) / 2, BelsatroUtil.view().dpToPx(16));
			articleView.setRecyclerPadding(padding, 0, padding, 0);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fakeCard.getLayoutParams();
			if(layoutParams != null) {
				layoutParams.leftMargin = padding;
				layoutParams.rightMargin = padding;
				fakeCard.setLayoutParams(layoutParams);
				// The root takes the card's background so the area outside the margins matches it.
				rootBackground.setBackground(fakeCard.getBackground());
			}
			// The card is shown only above API 21; on API 21 and below it stays in its previous
			// visibility.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
				fakeCard.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Window width changes on rotation or resize, so padding and card margins are recomputed.
		setupContentWidth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		layout = inflater.inflate(R.layout.belsatro_custom_content_fragment, container, false);

		final Bundle bundleArguments = getArguments();
		if(bundleArguments != null) {
			articleKey = bundleArguments.getString("intent_article_key");
		}

		// A non-empty key from saved state overrides the one from the arguments.
		if(savedInstanceState != null) {
			final String key = savedInstanceState.getString("intent_article_key");
			if(!TextUtils.isEmpty(key)) {
				articleKey = key;
			}
		}

		// Realtime updates are tied to this fragment's lifecycle and re-read the refetched article
		// through requestUpdateContent.
		ArticleFirebaseConnection.init(articleKey).onUpdate(this::requestUpdateContent).startConnection(this);
		logArticleOpenAnalytic();
		rootBackground = layout.findViewById(R.id.belsatro_custom_content_fragment_root);
		swipeRefreshLayout = layout.findViewById(R.id.content_swipe_refresh);
		articleView = layout.findViewById(R.id.article_fragment_article_view);
		articleView.setThumbnails(false);
		articleView.setOnErrorListener(onErrorListener);
		fakeCard = layout.findViewById(R.id.article_fragment_fake_card);
		articleView.setAltBackground(fakeCard);

		BelsatroUtil.color().setupSwipeColors(swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		ViewCompat.setNestedScrollingEnabled(articleView, false); // scroll fix
		startLoadingPhase();
		// lastRequestFailed is only false here for a new instance; if the view is recreated after
		// an error, the load starts with interval 0.
		fetchContent(lastRequestFailed ? 0 : TimeUnit.HOURS.toMillis(8));
		return layout;
	}

	public void requestUpdateContent() {
		fetchContent(lastRequestFailed ? 0 : TimeUnit.HOURS.toMillis(8));
	}

	/**
	 * The action bar and article view are updated only when both the data and the activity exist.
	 * The background is copied again either way, because setupContentWidth may have changed the
	 * card.
	 */
	@Override
	protected void updateContent(BelsatroScreenActivity activity, Bundle savedState) {
		startContentPhase();
		setupContentWidth();

		androidx.appcompat.app.AppCompatActivity appCompatActivity = getBaseActivity();
		if(articleData != null && appCompatActivity != null) {
			androidx.appcompat.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
			if(actionBar != null) {
				actionBar.setTitle(articleData.getTitle());
				actionBar.setSubtitle(articleData.getDescription());
			}
			articleView.update(articleData);
		}
		rootBackground.setBackground(fakeCard.getBackground());
	}
}
