/*
 * Base class for screens shown in the pager of BelsatroScreenActivity. It supplies ok and cancel
 * click listeners, empty hooks for subclasses, and helpers that forward to the host activity. It
 * also shows errors by stacking an ErrorFragment on top. The final three-argument updateContent
 * narrows the host to the screen activity and ensures a non-null Bundle before calling the
 * abstract two-argument form. onDestroy unregisters the fragment from the host, balancing the
 * registration done by the adapter's getItem.
 */
package com.belsatro.sdk.activity.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.BelsatroBaseFragment;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkWeb;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.toolbar.BelsatroToolbar;

/**
 * Base for screens hosted in BelsatroScreenActivity; most helpers below do nothing or return null
 * when attached to any other activity.
 */
public abstract class BelsatroContentFragment extends BelsatroBaseFragment implements BelsatroScreenActivity.BelsatroContentListener {

	/**
	 * Click listeners that forward to onOkClick and onCancelClick
	 */
	protected final View.OnClickListener onOkClick = v -> onOkClick();
	protected final View.OnClickListener onCancelClick = v -> onCancelClick();

	/**
	 * Runs from onDestroy and undoes the addContentListener call that the adapter made when it
	 * created this fragment.
	 */
	private void removeContentListener() {
		FragmentActivity activity = getActivity();
		if(activity instanceof BelsatroScreenActivity){
			d("removing content listener");
			((BelsatroScreenActivity)activity).removePopupListener(this);
		}
	}

	/**
	 * A detached fragment has a null activity, which fails instanceof, so this also logs the
	 * warning and returns null after detach.
	 */
	protected BelsatroScreenActivity getScreenActivity() {
		FragmentActivity activity = getActivity();
		if(activity instanceof BelsatroScreenActivity)
			return (BelsatroScreenActivity)activity;
		else {
			w("BelsatroContentFragment attached to other than BelsatroScreenActivity!");
			return null;
		}
	}

	public BelsatroToolbar getToolbar() {
		FragmentActivity activity = getActivity();
		if(activity instanceof BelsatroScreenActivity)
			return ((BelsatroScreenActivity)activity).getToolbar();
		else
			return null;
	}

	/**
	 * Does nothing once the fragment has no context, for example after it is detached.
	 */
	public void invokeError(@NonNull ErrorFragment.FragmentError error) {
		Context context = getContext();
		if(context == null)
			return;

		ErrorFragment errorFragment = new ErrorFragment();
		errorFragment.setError(error);
		addOnTop(errorFragment, false);
	}

	public void invokeNetworkError() {
		// -1 matches none of the status cases in setErrorTexts, so it gets the default
		// download-failed texts unless the device is offline.
		invokeNetworkError(-1);
	}

	@Override
	public void onCloseClick() {
		// override this for performing action on close click
	}

	@Override
	public void onDestroy() {
		d("onDestroy");
		removeContentListener();
		super.onDestroy();
	}

	@Override
	public void onOkClick() {
		// override this for performing action on ok click
	}

	@Override
	public void onCancelClick(){
		// override this for performing action on cancel click
	}

	@Override
	public void onPopupActivityResult(int requestCode, int resultCode, Intent data) {
		// override this for performing action on popup activity result
	}

	protected void pressBack() {
		FragmentActivity activity = getActivity();
		if(activity != null)
			activity.onBackPressed();
	}

	public void setErrorTexts(@NonNull ErrorFragment.FragmentError error, int errorCode) {
		// Connectivity is checked first, so when offline the status code is ignored and the texts
		// always ask the user to check the connection.
		if(!BelsatroUtil.api().hasInternetConnection()){
			error.setTitle(BelsatroSettings.getString(R.string.belsatro_no_internet_connection))
				.setDescription(BelsatroSettings.getString(R.string.belsatro_check_your_connection));
		}else{
			// Statuses are grouped into access-denied, missing content, and timeout texts. Any
			// other code, including -1, reaches the default case.
			switch(errorCode){
				case OkWeb.UNAUTHORIZED: // Unauthorized
				case OkWeb.FORBIDDEN: // Forbidden
					error.setTitle(BelsatroSettings.getString(R.string.belsatro_forbidden_content))
							.setDescription(BelsatroSettings.getString(R.string.belsatro_you_do_not_have_access_to_this_content));
					break;
				case OkWeb.NOT_FOUND: // Not found
				case OkWeb.GONE: // Content gone
					error.setTitle(BelsatroSettings.getString(R.string.belsatro_content_download_failed))
							.setDescription(BelsatroSettings.getString(R.string.belsatro_content_does_not_exist));
					break;
				// HttpStatus.SC_GATEWAY_TIMEOUT = 504;
				// HttpStatus.SC_REQUEST_TIMEOUT = 408;
				case OkWeb.GATEWAY_TIMEOUT:
				case OkWeb.REQUEST_TIMEOUT:
				case OkWeb.SOCKET_TIMEOUT:
					error.setTitle(BelsatroSettings.getString(R.string.belsatro_generic_error))
							.setDescription(BelsatroSettings.getString(R.string.belsatro_please_try_again_later));
					break;
				// Any other response just shows that the download failed
				default:
					error.setTitle(BelsatroSettings.getString(R.string.belsatro_generic_error))
							.setDescription(BelsatroSettings.getString(R.string.belsatro_content_download_failed));
					break;
			}
		}
	}

	/**
	 * Switches the screen activity to its content phase.
	 */
	public final void startContentPhase() {
		FragmentActivity activity = getActivity();
		if(activity instanceof BelsatroScreenActivity)
			((BelsatroScreenActivity)activity).startContentPhase();
	}

	/**
	 * Switches the screen activity to its loading phase.
	 */
	public final void startLoadingPhase() {
		FragmentActivity activity = getActivity();
		if(activity instanceof BelsatroScreenActivity)
			((BelsatroScreenActivity)activity).startLoadingPhase();
	}

	@Override
	protected final void updateContent(BelsatroBaseActivity activity, View contextView, Bundle data) {
		// With any other host the subclass updateContent is never called.
		if(activity instanceof BelsatroScreenActivity){
			// Subclasses such as BelsatroUpdateFragment call data.getString directly, so they rely
			// on this replacement.
			if(data == null){
				w("BelsatroContentFragment.updateContent(): data Bundle is null");
				data = new Bundle();
			}
			updateContent((BelsatroScreenActivity)activity, data);
		}
	}

	protected abstract void updateContent(BelsatroScreenActivity activity, Bundle data);

	public void invokeNetworkError(int errorCode) {
		Context context = getContext();
		if(context == null)
			return;

		// Refresh re-runs the content update from scratch, and close returns the host activity to
		// its content phase.
		ErrorFragment.FragmentError error = new ErrorFragment.FragmentError()
				.setRefreshAction(()->updateContent())
				.setCloseAction(()->startContentPhase());
		setErrorTexts(error, errorCode);
		invokeError(error);
	}

	/**
	 * @return null by default.
	 */
	protected Boolean isSwipeToClose() {
		return null;
	}

	protected boolean allowOrientationReset() {
		return false;
	}
}
