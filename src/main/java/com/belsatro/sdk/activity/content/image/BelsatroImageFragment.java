/*
 * Shows one image with an optional title and message in a bottom sheet, reading the image record
 * from the local Realm store and fetching it from the server when it is absent. onCreateView reads
 * the image id from the arguments or saved state, wires the views and the bottom sheet, then calls
 * updateContent. The updateContent override reads the record, re-attaches a change listener,
 * starts the large image load and calls updateImageInfo. updateImageInfo either fills the texts or
 * starts a fetch, and a successful fetch reruns both steps. Realm changes and delete events also
 * call updateContent, and the listener is detached in onDestroyView.
 */
package com.belsatro.sdk.activity.content.image;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.web.request.image.FetchImageData;
import com.belsatro.sdk.util.AnimationEndListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ortiz.touchview.TouchImageView;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

public class BelsatroImageFragment extends BelsatroContentFragment {

	/**
	 * Stays null until onCreateView reads "intent_image_id"; the record lookups and the delete
	 * check both depend on it.
	 */
	private String imageID = null;
	/**
	 * Title and message are cached from the record so that showImageTexts can decide whether the
	 * bottom bar may appear at all.
	 */
	private String imageTitle;
	private String imageMessage;

	private ProgressBar largeImageSpinner;
	private TouchImageView image;
	private TextView imageTitleText;
	private TextView imageMessageText;
	private View bottomBar;
	/**
	 * Holds the record that currently carries realmChangeListener, so stopObservingImage can
	 * detach it before a newer record is observed.
	 */
	private BelsatroImageData observedImage;

	/**
	 * Shows the bar when it is GONE and hides it otherwise; a tap does nothing when both texts are
	 * empty.
	 */
	private final View.OnClickListener onImageClick = view -> {
		if(!showImageTexts()) {
			return;
		}
		toggleImageInfo(bottomBar.getVisibility() == View.GONE);
	};

	/**
	 * Any change to the observed record reloads the whole content.
	 */
	private final RealmChangeListener<RealmModel> realmChangeListener = elem -> {
		d("onRealmChange");
		updateContent();
	};

	private void analyticsLogOpen() {
		// Logs nothing without an id; otherwise the "open" and "close" actions are tied to this
		// fragment's lifecycle.
		if (!TextUtils.isEmpty(imageID)) {
			BelsatroAnalytic.event("image")
					.setAction("open", "close")
					.addData("id", imageID)
					.startObservingLifecycle(this);
		}
	}

	private void fetchSingleImage(final String id) {
		(new FetchImageData(id))
                .setOnAfterRequestListener(success -> {
                    // On failure only a warning is logged and nothing is retried, so the screen
                    // keeps whatever it already showed.
                    if (success) {
                        updateContent();
                        updateImageInfo();
                    } else {
                        w("image fetch error");
                    }
                })
                .runRequest();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void handleTransition() {
		BelsatroBaseActivity activity = (BelsatroBaseActivity)getActivity();
		if (activity == null) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		Transition transition = window.getSharedElementEnterTransition();
		if (transition == null || transition.getDuration() <= 0) {
			return;
		}
		// The bar is hidden while a shared element enter transition runs and fades back to alpha 1
		// when that transition ends, is cancelled or is paused. Below Lollipop, without an
		// activity, or with no transition or a zero duration, the alpha is left untouched.
		bottomBar.setAlpha(0);
		transition.addListener(new Transition.TransitionListener() {
			@Override
			public void onTransitionStart(Transition transition) {

			}

			@Override
			public void onTransitionEnd(Transition transition) {
				bottomBar.animate().alpha(1.0f).start();
			}

			@Override
			public void onTransitionCancel(Transition transition) {
				bottomBar.animate().alpha(1.0f).start();
			}

			@Override
			public void onTransitionPause(Transition transition) {
				bottomBar.animate().alpha(1.0f).start();
			}

			@Override
			public void onTransitionResume(Transition transition) {

			}
		});
	}

    public String getContestID() {
        Bundle args = getArguments();
        // Returns null when the fragment has no arguments.
        if (args == null) {
            return null;
        }
        return args.getString("intent_gig_id");
    }

    private void setImageTexts(String title, String message) {
		BelsatroUtil.text(imageTitleText).html(title);
		BelsatroUtil.text(imageMessageText).html(message);
	}

	private boolean showImageTexts() {
		// True when at least one text is non-empty; for example, an empty title with the message
		// "x" gives true.
		boolean result = !TextUtils.isEmpty(imageTitle) || !TextUtils.isEmpty(imageMessage);
		d("showImageTexts: %s", result);
		return result;
	}

	private void toggleImageInfo(boolean show) {
		if(!showImageTexts()) {
			return;
		}
		// VISIBLE is set before the slide-in starts so the animation is drawn. Hiding passes
		// bottomBar to AnimationEndListener and does not change visibility here.
		if (show) {
			bottomBar.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(bottomBar.getContext(), R.anim.slide_in_bottom);
			bottomBar.startAnimation(animation);
		} else {
			Animation slideOutAnimation = AnimationUtils.loadAnimation(bottomBar.getContext(), R.anim.slide_out_bottom);
			slideOutAnimation.setAnimationListener(new AnimationEndListener(bottomBar));
			bottomBar.startAnimation(slideOutAnimation);
		}
	}

	private void update(String imageID, BelsatroImageData image) {
		if (image == null) {
			// not stored locally yet, fetch it
			fetchSingleImage(imageID);
			return;
		}
		// This path only ever makes the bar visible; it never hides it when the texts become
		// empty.
		imageTitle = image.getTitle();
		imageMessage = image.getImage_text();
		setImageTexts(imageTitle, imageMessage);
		if(showImageTexts()) {
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	private void updateImageInfo() {
		// Reads the record inside a transaction and applies it on the UI thread, because update
		// touches views.
		BelsatroRealmHelper.transaction(realm -> {
			final BelsatroImageData data = BelsatroImageData.getImage(realm, imageID);
			update(imageID, data);
		}).runOnUiThread();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == BelsatroEvents.IMAGE_DELETE_SUCCESS) {
			// Deleting the shown image closes the screen. Deleting any other image reloads the
			// content and still falls through to the base handler.
			if (imageID != null && imageID.equals(msg.obj)) {
				// the message concerns the shown image, close this screen
				finish();
				return true;
			}
			updateContent();
		}
		return super.handleMessage(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = layout = inflater.inflate(R.layout.simple_image_activity, container, false);
		bottomBar = view.findViewById(R.id.image_activity_bottom_control_layout);
		imageTitleText = view.findViewById(R.id.image_fragment_image_text_title);
		imageMessageText = view.findViewById(R.id.image_fragment_image_text);
		image = view.findViewById(R.id.image_fragment_image);

		largeImageSpinner = view.findViewById(R.id.image_fragment_large_image_loading_progressbar);
		BelsatroUtil.color().setupSpinnerColorResource(largeImageSpinner, R.color.belsatro_primary);

		image.setOnClickListener(onImageClick);

		// The bar starts GONE and appears only once update finds some text.
		bottomBar.setVisibility(View.GONE);

		Bundle args = getArguments();
		if(args == null) {
			// Without arguments, the id is taken from the saved state bundle instead.
			args = savedInstanceState;
		}
		if(args!=null) {
			imageID = args.getString("intent_image_id");
		}

		BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomBar);
		behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {

			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {

			}
		});

		// The peek height is 1.4 times image_activity_bottom_peek; for example, 100 px gives 140
		// px, with any fraction cut off by the int cast.
		double offsetMultiplier = 1.4;
		behaviour.setPeekHeight((int)(getResources().getDimensionPixelSize(R.dimen.image_activity_bottom_peek) * offsetMultiplier));
		// collapsed state
		behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
		// Runs after bottomBar is found and imageID is set, since the transition handling and the
		// content load both use them.
		handleTransition();
		updateContent();
		analyticsLogOpen();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Detaches the Realm listener before the views go away, so later changes cannot reach
		// released views.
		stopObservingImage();
		super.onDestroyView();
	}

	private void stopObservingImage() {
		if (observedImage != null) {
			observedImage.removeChangeListener(realmChangeListener);
			observedImage = null;
		}
	}

	@Override
	public void pressBack() {
		// Makes the bar fully transparent at once, before the base back handling runs.
		bottomBar.setAlpha(0.0f);
		super.pressBack();
	}

	@Override
	protected void updateContent(BelsatroScreenActivity act, Bundle savedInstanceState) {
		BelsatroRealmHelper.read(realm -> {
			final BelsatroImageData image = BelsatroImageData.getImage(realm, imageID);
			// Detaching first keeps repeated calls from stacking listeners; the listener is then
			// added to the freshly read record.
			stopObservingImage();
			if (image != null) {
				image.addChangeListener(realmChangeListener);
				observedImage = image;
			}
			if (image != null) {
				ImageChooser imageChooser = image.getImageChooser(BelsatroImageSize.LARGE)
						.useDefaultResource(false)
						.setImageServiceListener((transaction, bitmap, referenceID) -> {
							d("[%s]large image ready", transaction);
							largeImageSpinner.setVisibility(View.GONE);
						});
				// The spinner is shown only when hasImage reports false, and the listener hides it
				// once the large bitmap is ready.
				if (!is.hasImage(imageChooser)) {
					largeImageSpinner.setVisibility(View.VISIBLE);
				}
				is.setImage(imageChooser, this.image);
			}
			// Runs even for a null record, which is the path that starts the fetch.
			updateImageInfo();
		}).runOnUiThread();
	}
}
