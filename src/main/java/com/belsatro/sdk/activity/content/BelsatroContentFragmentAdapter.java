/*
 * Pager adapter with one content page, preceded at position 0 by a close page when swipe-to-close
 * is on. getItem builds the content through makeContentFragment, which asks the app's factory
 * first and then the SDK's own switch on the content type. If neither yields a fragment, getItem
 * resolves the error internal url from the bundle and tries again. setScreenData applies per-type
 * toolbar, window and keyboard settings to the activity and decides swipe-to-close, which changes
 * both getCount and the page layout.
 */
package com.belsatro.sdk.activity.content;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.article.BelsatroArticleFragment;
import com.belsatro.sdk.activity.content.factory.BelsatroContentFragmentFactory;
import com.belsatro.sdk.activity.content.image.BelsatroImageFragment;
import com.belsatro.sdk.activity.content.image.upload.SelectBelsatroImageFragment;
import com.belsatro.sdk.activity.content.share.ShareFragmentBelsatro;
import com.belsatro.sdk.activity.content.survey.BelsatroSurveyFragment;
import com.belsatro.sdk.activity.contest.BelsatroContestFragment;
import com.belsatro.sdk.activity.contest.create.EditContestParticipantFragment;
import com.belsatro.sdk.activity.contest.vote.BelsatroVoteFragment;
import com.belsatro.sdk.activity.feed.BelsatroFeedFragment;
import com.belsatro.sdk.activity.image.upload.BelsatroUploadImageFragment;
import com.belsatro.sdk.activity.purchase.BelsatroShopFragment;
import com.belsatro.sdk.activity.video.BelsatroVideoFragment;
import com.belsatro.sdk.db.realm.model.app.BelsatroScreenData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.engine.LinkEngine;

import java.lang.ref.WeakReference;

public class BelsatroContentFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Number of content pages; getCount adds one for the close page.
		 */
		private static final int COUNT = 1;
		/**
		 * Held weakly, so the adapter does not keep the activity alive; every use checks for null.
		 */
		private final WeakReference<BelsatroScreenActivity> weakActivity;
		private BelsatroScreenData screenData;
		private Bundle data;
		/**
		 * getItem may replace this when it falls back to the error internal url.
		 */
		private String type;
		/**
		 * Starts true, so until setScreenData runs there are two pages.
		 */
		private boolean hasSwipeToClose = true;

	private void applyTypeDefaultsToActivity(){
		// An early return keeps the previous hasSwipeToClose, which is true if setScreenData is
		// being called for the first time.
		if(type == null)
			return;
		BelsatroScreenActivity activity = weakActivity.get();
		if(activity == null)
			return;

		// null means the type forces no choice, so the screen data decides below.
		Boolean isSwipeToClose = null;

		switch(type){
			case BelsatroContentType.IMAGE:
			case BelsatroContentType.PARTICIPANT:
				isSwipeToClose = false;
				activity.setHasToolbar(false);
				break;
			case BelsatroContentType.SHARE:
			case BelsatroContentType.SELECT_LOCATION:
				isSwipeToClose = true;
				activity.setFullScreen(true);
				activity.setHasTranslucentBackground(true);
				activity.setHasToolbar(false);
				// These types keep the keyboard visible and resize the window;
				// BelsatroCitySearchFragment also opens the keyboard itself.
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				break;
			case BelsatroContentType.UPDATE:
				activity.setBackgroundColor(activity.getResources().getColor(R.color.belsatro_black_30));
				activity.setHasToolbar(false);
				break;
			case BelsatroContentType.VIDEO:
				isSwipeToClose = false;
				activity.setHasToolbar(false);
				activity.setFullScreen(true);
				break;
			case BelsatroContentType.CONTEST:
				isSwipeToClose = false;
				activity.setHasToolbar(true);
				break;
			case BelsatroContentType.SELECT_IMAGE:
				activity.setHasDoneButton(true);
				break;
			case BelsatroContentType.EDIT_CONTEST_PARTICIPANT:
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			case BelsatroContentType.UPLOAD_IMAGE:
				isSwipeToClose = false;
				activity.setHasDoneButton(true);
				activity.setHasToolbar(true);
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				break;
			case BelsatroContentType.SURVEY:
				isSwipeToClose = false;
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
		}

		// Example: ARTICLE with swipe_to_close true and no bottom nav ends up true;
		// SELECT_LOCATION with a bottom nav ends up false.
		if(isSwipeToClose == null)
			if(screenData != null)
				isSwipeToClose = screenData.isSwipe_to_close();
			else
				isSwipeToClose = false;

		/*
		Disable swipe to close when the screen has bottom navigation.
		*/
		setHasSwipeToClose(isSwipeToClose && (screenData == null || screenData.getBottom_nav() == null));
	}

	public BelsatroContentFragmentAdapter(BelsatroScreenActivity activity, FragmentManager fm,
										  @BelsatroContentType.Type String type,Bundle data){
		// With this behavior, only the fragment on the current page is moved to the resumed state.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		weakActivity = new WeakReference<>(activity);
		this.data = data;
		this.type = type;
	}

	/**
	 * The app factory wins when it returns a fragment; a null factory or a null result falls back
	 * to the SDK switch.
	 */
	public static BelsatroContentFragment makeContentFragment(Context context, @BelsatroContentType.Type String type, Bundle data){
		if(type == null)
			return null;

		BelsatroContentFragmentFactory factory = BelsatroSettings.factory().getContentFactory();
		BelsatroContentFragment fragment = null;
		if(factory != null){
			fragment = factory.makeContentFragment(context, type, data);
		}

		/*
		If the app factory was unknown or didn't make the content, make the SDK content.
		 */
		if(fragment == null)
			fragment = makeContentFragment(type);
		return fragment;
	}

	/**
	 * Opens the orientation resetting content activity, unless the current activity already is one.
	 */
	private boolean openOrientationResettingContentActivity() {
		BelsatroScreenActivity activity = weakActivity.get();
		if(activity != null && !(activity instanceof BelsatroOrientationResettingContentActivity))
			return activity.openOrientationResettingContentActivity();
		else
			return false;
	}

	/**
	 * Keeps the field that getCount reads in step with the activity's closing page flag.
	 */
	private void setHasSwipeToClose(boolean hasSwipeToClose){
		this.hasSwipeToClose = hasSwipeToClose;
		BelsatroScreenActivity activity = weakActivity.get();
		if(activity != null)
			activity.setHasClosingPage(hasSwipeToClose);
	}

	@Override
	public int getCount() {
		// Yields 2 with the close page and 1 without.
		return COUNT + (hasSwipeToClose ? 1 : 0);
	}

	@Override
	public Fragment getItem(int position) {
		BelsatroScreenActivity activity = weakActivity.get();
		// A collected activity still gets a page, so the pager never receives null.
		if(activity == null){
			return new CloseFragmentBelsatro();
		}

		BelsatroContentFragment fragment;
		// With the close page present, the content sits at position 1; without it, the content
		// sits at position 0.
		if(hasSwipeToClose && position == 0) // close button
			fragment = new CloseFragmentBelsatro();
		else{
			// The same Bundle object is passed to the factory, possibly rewritten for the retry,
			// and then set as the fragment's arguments.
			if (data == null)
				data = new Bundle();
			fragment = makeContentFragment(activity, type, data);
		}

		/*
		If the fragment creation failed, retry with the error internal url stored in the data, if any.
		 */
		if(fragment == null && data != null) {
			// The key is cleared before recursing, so the retry moves the url into
			// intent_internal_url and takes type and data from the resolved link.
			String internalUrl = data.getString("intent_error_internal_url");
			if (!TextUtils.isEmpty(internalUrl)) {
				data.putString("intent_error_internal_url", null);
				data.putString("intent_internal_url", internalUrl);
				LinkEngine linkResolver = BelsatroUtil.link(internalUrl);
				type = linkResolver.getType();
				data = linkResolver.updateDataFromUrl(data);
				return getItem(position);
			}
		}
		activity.addContentListener(fragment);

		if(data != null && fragment != null) {
			// Arguments that the factory already set are not overwritten.
			if (fragment.getArguments() == null) {
				fragment.setArguments(data);
			}
		}
		// A failed creation becomes a close page.
		return fragment != null ? fragment : new CloseFragmentBelsatro();
	}

	/**
	 * The only caller of applyTypeDefaultsToActivity, so type defaults apply only after this is
	 * called; null screen data is accepted.
	 */
	public void setScreenData(BelsatroScreenData screenData) {
		this.screenData = screenData;
		applyTypeDefaultsToActivity();
	}

@Nullable
	public static BelsatroContentFragment makeContentFragment(@BelsatroContentType.Type String contentType){
		if(contentType == null)
			return null;
		BelsatroContentFragment mFragment = null;

		// UPDATE, SHOP without a shop manager, and any type without a case yield null here.
		switch(contentType){
			case BelsatroContentType.ARTICLE:
				mFragment = new BelsatroArticleFragment();
				break;
			case BelsatroContentType.CONTEST:
				mFragment = new BelsatroContestFragment();
				break;
			case BelsatroContentType.EDIT_CONTEST_PARTICIPANT:
				mFragment = new EditContestParticipantFragment();
				break;
			case BelsatroContentType.FEED:
				mFragment = new BelsatroFeedFragment();
				break;
			case BelsatroContentType.PARTICIPANT:
				mFragment = new BelsatroVoteFragment();
				break;
			case BelsatroContentType.IMAGE:
				mFragment = new BelsatroImageFragment();
				break;
			case BelsatroContentType.SELECT_LOCATION:
				mFragment = new BelsatroCitySearchFragment();
				break;
			case BelsatroContentType.SELECT_IMAGE:
				mFragment = new SelectBelsatroImageFragment();
				break;
			case BelsatroContentType.SHARE:
				mFragment = new ShareFragmentBelsatro();
				break;
			case BelsatroContentType.SHOP:
				if(BelsatroSettings.config().getShopManager() != null)
					mFragment = new BelsatroShopFragment();
				break;
			case BelsatroContentType.SURVEY:
				mFragment = new BelsatroSurveyFragment();
				break;
			case BelsatroContentType.UPDATE:
				break;
			case BelsatroContentType.UPLOAD_IMAGE:
				mFragment = new BelsatroUploadImageFragment();
				break;
			case BelsatroContentType.VIDEO:
				mFragment = new BelsatroVideoFragment();
				break;
			case BelsatroContentType.WEB:
				mFragment = new BelsatroWebFragment();
				break;
		}
		return mFragment;
	}
}
