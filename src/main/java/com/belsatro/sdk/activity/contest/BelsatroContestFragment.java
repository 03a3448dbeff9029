/*
 * Shows a single contest screen: a header with image, title, expandable description, owner, live
 * or finished time and the user's own entries, above a participant widget. onCreateView builds the
 * header, registers an image-pick listener and loads the contest once; that result either swaps
 * this fragment for a skin-specific one or starts the loading phase and calls updateContent.
 * updateContent loads the contest with its participants, stores contestData and contestKey, then
 * refreshes the header and the own-entries row. Picking an image uploads it as a participation,
 * and success or a delete event reloads the content.
 */
package com.belsatro.sdk.activity.contest;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.content.factory.BelsatroContestFactory;
import com.belsatro.sdk.activity.image.upload.ImageRequestCode;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.firebase.ContestFirebaseConnection;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.contest.DeleteContestParticipant;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.service.web.request.contest.ParticipateContest;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;
import com.belsatro.sdk.util.view.contest.BelsatroPollContestFragment;
import com.belsatro.sdk.util.view.contest.ContestParticipantWidget;
import com.belsatro.sdk.util.view.contest.skin.ContestDataLoader;
import com.belsatro.sdk.util.view.image.BelsatroParallaxImageView;
import com.belsatro.sdk.util.view.time.TimeView;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("FieldCanBeLocal")
public class BelsatroContestFragment extends BelsatroContentFragment {

	/**
	 * Aspect ratio of the header image, 16:9, handed to setupViewHeight both at creation and on
	 * configuration change.
	 */
	private static double CONTEST_IMAGE_RATIO = 16.0 / 9.0;

	private final String TAG = "BelsatroContestFragment";

	private BelsatroContestData contestData;

	private ContestParticipantWidget participantWidget;

	private Button shareButton;
	private View header;
	private ViewGroup headerUserLayout;
	private View myImagesLayout;
	private View headerTextArrow;
	private RecyclerView headerMyImagesRecycler;
	private MyGigParticipantAdapter headerMyImagesAdapter;
	private View headerAddImageLayout;
	private TextView headerText;
	private Button headerEditContestButton;
	private BelsatroParallaxImageView headerImage;
	private ImageView headerPlayIcon;
	private ImageView headerOwnerImage;
	private TextView headerOwnerName;
	private TextView headerTitle;
	private TimeView headerTimeLeft;
	private ProgressBar loadingSpinner;
	/**
	 * Read from the arguments or saved state in onCreateView, then replaced by the key of each
	 * loaded contest (null when the load yields no contest).
	 */
	private String contestKey;
	private String contestFrame = null;
	/**
	 * Image id from the arguments, shown in the header only while contestData is still null.
	 */
	private String suggestedImageID;
	/**
	 * Makes the Firebase connection start at most once per fragment instance, however often
	 * updateContent runs.
	 */
	private boolean isFirebaseSetUp = false;

	private void analyticsContestOpen() {
		// Tied to this fragment's lifecycle, so both the open and the close action are recorded
		// with the contest key.
		BelsatroAnalytic.event("contest").setAction("open", "close").addData("key", contestKey).startObservingLifecycle(this);
	}

	@Nullable
	private Fragment checkSkinType(BelsatroContestData data) {

		// No data
		if (data == null) {
			return null;
		}

		// Is there a factory
		BelsatroContestFactory contestFactory = BelsatroSettings.factory().getContestFactory();
		if (contestFactory != null) {
			Fragment contestFragment = contestFactory.makeContestFragment(data);
			if (contestFragment != null) {
				return contestFragment;
			}
		}

		// Skin type of the contest
		String skinType = data.getSkin_type();
		if (TextUtils.isEmpty(skinType)) {
			return null;
		}

		switch (skinType) {
			case "inline":
				break;

			case "normal":
				break;

			case "comments":
				break;

			case "1vs1":
				return new BelsatroBattleContestFragment();

			case "poll":
				return new BelsatroPollContestFragment();

			// Swipe voting needs no other fragment: the widget switches mode and this fragment
			// stays in place.
			case "swipe":
				participantWidget.showSwipeVote();
				return this;
		}

		// No special skin type
		return null;
	}

	private void askRemoveParticipant(String participantID) {
		// Only a successful delete reloads the content; a failure leaves the screen unchanged.
		api.runCommand(new DeleteContestParticipant(participantID) {
			@Override
			public void onAfterRequest(boolean didSucceed) {
				if (didSucceed) {
					BelsatroContestFragment.this.updateContent();
				}
			}
		});
	}

	@Nullable
	private String getContestKey() {
		Bundle args = getArguments();
		if (args == null) {
			return null;
		}

		if (contestKey == null) {
			return args.getString("intent_contest_key");
		} else {
			return contestKey;
		}
	}

	/**
	 * Measures how tall the text would be with no line limit, by laying out a throwaway TextView
	 * with the same text, padding, text size and typeface but without the original's max lines.
	 * The width comes from the layout params, or from the window width when they are negative
	 * (MATCH_PARENT or WRAP_CONTENT). The measured height is used as openedHeight.
	 */
	private static int getFullHeight(@NonNull TextView textView) {
		Context context = textView.getContext();
		String text = textView.getText() != null ? textView.getText().toString() : "";

		// The pixel size is rounded up to a whole pixel, e.g. 41.3 px becomes 42, and is reapplied
		// below in raw pixels.
		int textSize = (int) Math.ceil(textView.getTextSize());
		int maxWidth = textView.getLayoutParams().width < 0 ? BelsatroUtil.view().getWindowWidth(context) : textView.getLayoutParams().width;

		TextView temp = new TextView(context);
		temp.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
		temp.setText(text, TextView.BufferType.SPANNABLE);
		temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		temp.setTypeface(textView.getTypeface());
		// AT_MOST caps the width while UNSPECIFIED lets the height grow to fit every line.
		temp.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return temp.getMeasuredHeight();
	}

	private void participateWithPickedImage(String imagePath) {
		if (contestData == null) {
			return;
		}

		// Asks for the frame to be uploaded only when a frame is set.
		boolean uploadFrame = !TextUtils.isEmpty(contestFrame);
		new ParticipateContest(contestKey, imagePath, uploadFrame)
			.setOnSuccessListener(() -> {
				toggleUploading(false);
				updateContent();
			})
			.setOnErrorListener(code -> {
				toggleUploading(false);
				Context context = BelsatroSettings.getContext();
				Toast text;

				// Error code 471 gets the already-participated message; any other code gets the
				// general failure message.
				switch (code) {
					default:
						text = Toast.makeText(context, R.string.belsatro_contest_participation_failed_general, Toast.LENGTH_LONG);
						break;

					case 471:
						text = Toast.makeText(context, R.string.belsatro_contest_participation_failed_already_participated, Toast.LENGTH_LONG);
						break;
				}

				if (text != null) {
					text.show();
				}
			})
			.runRequest();
	}

	/**
	 * Registered in onCreateView and removed in onDestroy under the contest-participate request
	 * code. A single picked image starts the upload; cancel and upload failure clear the loading
	 * state.
	 */
	private final PickImageListener pickParticipantImageListener = new PickImageListener() {
		@Override
		public void onMultipleImagesPicked(String[] imagePaths) {
			// NO OP
		}

		@Override
		public void onImagePicked(String croppedImagePath) {
			toggleUploading(true);
			participateWithPickedImage(croppedImagePath);
		}

		@Override
		public void onImagePickCanceled() {
			toggleUploading(false);
		}

		@Override
		public void onImageUploadStarted() {
			toggleUploading(true);
		}

		@Override
		public void onImageUploadFailed() {
			toggleUploading(false);
		}
	};
	/**
	 * Marks item 0 of the own-entries adapter as loading or not. It only ever shows the recycler,
	 * since hiding it again is left to updateContent. Posted to the UI thread because it touches
	 * views and may be called from picker or request callbacks.
	 */
	private void toggleUploading(boolean loading) {
		BelsatroWorkService.runOnUiThread(() -> {
			if (headerMyImagesAdapter != null) {
				d("toggle uploading[%s]", loading);
				// Does nothing until updateContent has created the adapter.
				headerMyImagesAdapter.setLoading(0, loading, true);
				headerMyImagesAdapter.notifyDataSetChanged();
				if (loading) {
					headerMyImagesRecycler.setVisibility(View.VISIBLE);
				}
			}

			QLog.d("BelsatroContestFragment", "Uploading");
		});
	}

	//*****************************************************************************
	//* FRAGMENT CONTROLS
	//*

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case BelsatroEvents.ASK_PARTICIPANT_DELETE:
				// Only the screen on top acts on a delete request.
				if (isActivityOnTop()) {
					askRemoveParticipant((String) msg.obj);
				}
				break;
			case BelsatroEvents.IMAGE_DELETE_SUCCESS:
				updateContent();
				break;
		}

		// Every message is still passed on to the base class, including the two handled here.
		return super.handleMessage(msg);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the 16:9 header height for the new width and sets the parallax range to half
		// of it, below the action bar.
		int height = BelsatroUtil.image(headerImage).setupViewHeight(CONTEST_IMAGE_RATIO);
		headerImage.setParallax(height / 2);
		headerImage.setParallaxTopOffset(getResources().getDimensionPixelSize(R.dimen.belsatro_actionbar_height));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		layout = inflater.inflate(R.layout.belsatro_contest_fragment, container, false);
		// Paired with removeImagePickListener in onDestroy, so picks under this request code reach
		// this fragment only while it exists.
		BelsatroSettings.image().addImagePickListener(ImageRequestCode.CONTEST_PARTICIPATE_REQUEST, pickParticipantImageListener);

		// INTENT INFO
		Bundle args = getArguments();
		contestKey = getContestKey();

		if (args != null) {
			suggestedImageID = args.getString("intent_image_id");
		}

		// On recreation the saved key replaces the one from the arguments, even if the saved value
		// is null.
		if (savedInstanceState != null) {
			contestKey = savedInstanceState.getString("intent_contest_key");
		}

		participantWidget = layout.findViewById(R.id.contest_participant_widget);

		// LAYOUT
		header = inflater.inflate(R.layout.contest_content_header, null, false);

		headerUserLayout = header.findViewById(R.id.contest_fragment_header_user_layout);
		// The user row is shown only when the host app's package name starts with
		// "com.belsatro.android".
		boolean isDebugEnabled = BelsatroSettings.getContext().getApplicationContext().getPackageName().startsWith("com.belsatro.android");
		headerUserLayout.setVisibility(isDebugEnabled ? View.VISIBLE : View.GONE);

		participantWidget.setHeader(header);
		participantWidget.setOnUpdateListener(this::updateContent);

		shareButton = header.findViewById(R.id.contest_content_header_share_button);
		shareButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(BelsatroSettings.getContext(), R.drawable.ic_share_arrow), null, null, null);

		headerAddImageLayout = header.findViewById(R.id.gig_content_header_add_image_layout);
		// Tapping the add-image area starts the picker with the contest-participate code, which
		// routes the result to pickParticipantImageListener.
		headerAddImageLayout.setOnClickListener(new OnBelsatroContentClick().setImageRequestID(ImageRequestCode.CONTEST_PARTICIPATE_REQUEST));

		headerEditContestButton = header.findViewById(R.id.contest_content_header_config_button);
		headerEditContestButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(BelsatroSettings.getContext(), R.drawable.ic_settings), null, null, null);

		headerMyImagesRecycler = header.findViewById(R.id.gig_header_my_images_recycler);
		headerMyImagesRecycler.setHasFixedSize(true);

		LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false);
		headerMyImagesRecycler.setLayoutManager(horizontalLayoutManager);

		headerPlayIcon = header.findViewById(R.id.gig_header_play_icon);

		myImagesLayout = header.findViewById(R.id.gig_header_my_images_layout);
		// Hidden until updateContent knows whether the contest takes image entries.
		myImagesLayout.setVisibility(View.GONE);

		headerImage = header.findViewById(R.id.gig_header_image);
		int height = BelsatroUtil.image(headerImage).setupViewHeight(CONTEST_IMAGE_RATIO);
		headerImage.setParallax(height / 2);
		headerImage.setParallaxTopOffset(getResources().getDimensionPixelSize(R.dimen.belsatro_actionbar_height));

		headerOwnerImage = header.findViewById(R.id.contest_content_header_profile_image);
		headerOwnerName = header.findViewById(R.id.contest_content_header_user_name);

		headerTitle = header.findViewById(R.id.gig_header_title);
		headerText = header.findViewById(R.id.gig_header_text);
		headerTimeLeft = header.findViewById(R.id.gig_header_time_left);
		headerTimeLeft.setPrefix(BelsatroSettings.getString(R.string.belsatro_live_caps));

		headerTextArrow = header.findViewById(R.id.gig_header_text_arrow);
		loadingSpinner = header.findViewById(R.id.gig_header_loading_spinner);
		BelsatroUtil.color().setupSpinnerColor(loadingSpinner, ContextCompat.getColor(inflater.getContext(), R.color.belsatro_primary));

		// The text and its arrow share one toggle listener, so either of them expands or collapses
		// the description.
		headerText.setOnClickListener(onHeaderTextClick);
		headerTextArrow.setOnClickListener(onHeaderTextClick);

		// DATA
		BelsatroSDK.getContest(contestKey)
			.setUpdateInterval(TimeUnit.HOURS.toMillis(24))
			.onData(data -> {
				// Check if already destroyed
				Context context = getContext();
				// A null context means the fragment was detached before the data arrived, so
				// nothing is touched.
				if (context == null) {
					return;
				}

				Fragment specializedFragment = checkSkinType(data);
				// Only a different fragment replaces this one; the swipe skin returns this and
				// goes on like the default path.
				if (specializedFragment != null && specializedFragment != this) {
					Bundle extras = getArguments();
					if (extras == null) {
						extras = new Bundle();
					}

					// The original arguments are reused, with the key from the loaded data added
					// so the new fragment opens the same contest.
					extras.putString("intent_contest_key", data.getContest_key());
					specializedFragment.setArguments(extras);

					// replaceSelf also lays the new view out when the container is the screen's pager.
					replaceSelf(specializedFragment);
				} else {
					startLoadingPhase();
					updateContent();
				}
			})
			.load();

		analyticsContestOpen();
		return layout;
	}

	@Override
	public void onDestroy() {
		BelsatroSettings.image().removeImagePickListener(ImageRequestCode.CONTEST_PARTICIPATE_REQUEST, pickParticipantImageListener);
		super.onDestroy();
	}

	@Override
	protected void updateContent(BelsatroScreenActivity screen, Bundle savedInstanceState) {
		String key = contestKey;
		if (TextUtils.isEmpty(key)) {
			return;
		}

		new ContestDataLoader.Builder()
			.setContestKey(contestKey)
			.setNeedsActiveData(true)
			.setNeedsParticipantList()
			.setDataUpdateInterval(TimeUnit.HOURS.toMillis(24))
			.setActiveDataUpdateInterval(TimeUnit.HOURS.toMillis(24))
			.setParticipantOrder(FetchContestParticipants.ParticipantOrder.RUNNING_NUMBER)
			.build()
			.setOnDataListener((contestData, myParticipations) -> {
				// Assign data to class
				BelsatroContestFragment.this.contestData = contestData;

				// Check if already destroyed
				if (getContext() == null) {
					return;
				}

				String contestKey = contestData != null ? contestData.getContest_key() : null;
				BelsatroContestFragment.this.contestKey = contestKey;

				// A missing contest still refreshes the header, which then shows only the
				// suggested image.
				if (contestData == null) {
					w("Contest is null!");
					updateHeader(screen);
					return;
				}

				if (!isFirebaseSetUp && BelsatroSettings.config().isContestFirebaseConnectionEnabled()) {
					d("Connect to firebase");
					ContestFirebaseConnection.init(contestData.getContest_key())
						.startConnection(this);
					isFirebaseSetUp = true;
				}

				shareButton.setOnClickListener(new OnBelsatroContentClick()
					.setData(contestData)
					.setTarget("share")
				);

				String skinType = contestData.getContest_type();

				// Vote-only contests take no image entries, so the own-entries row stays hidden.
				boolean isPollOnly = BelsatroContestData.BelsatroContestType.VOTE_ONLY.value.equals(skinType);
				boolean isLive = contestData.isRunning();

				updateHeader(screen);

				if (isPollOnly) {
					myImagesLayout.setVisibility(View.GONE);
				} else {
					// Created once and reused; later loads clear and refill it.
					if (headerMyImagesAdapter == null) {
						headerMyImagesAdapter = new MyGigParticipantAdapter(screen);
						headerMyImagesRecycler.setAdapter(headerMyImagesAdapter);
					}

					headerMyImagesAdapter.setLoading(false);
					headerMyImagesAdapter.clear();
					if (myParticipations != null) {
						d("MyParticipations: %d", myParticipations.size());
						for (BelsatroContestParticipant myParticipation : myParticipations) {
							// The list holds every participant of the contest: only the user's own go in this row.
							if (myParticipation.getUser() != null && TextUtils.equals(myParticipation.getUser().getUser_id(), BelsatroSettings.user().getMyUserID())) {
								headerMyImagesAdapter.add(myParticipation);
							}
						}
					}

					headerMyImagesAdapter.notifyDataSetChanged();

					// The row is shown while the contest is running (to allow adding) or when the
					// user has entries. This branch never hides it again.
					if (isLive || headerMyImagesAdapter.getItemCount() > 0) {
						myImagesLayout.setVisibility(View.VISIBLE);
					}

					headerMyImagesRecycler.setVisibility(headerMyImagesAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
					// New entries can be added only while the contest is running.
					headerAddImageLayout.setVisibility(!isLive ? View.GONE : View.VISIBLE);
				}

				participantWidget.setContestKey(contestKey);
				startContentPhase();
			})
			.setOnErrorListener((errorCode, errorMessage) -> startContentPhase())
			.load();
	}

	private int closedHeight;
	private int openedHeight;
	/**
	 * Both heights are filled in by updateHeader; the flag records whether the description is
	 * expanded.
	 */
	boolean isHeaderOpen = false;
	private View.OnClickListener onHeaderTextClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Clicks during a running height animation are dropped, so the flag and the arrow
			// cannot get out of step with the height.
			if (BelsatroUtil.view().isAnimating(headerText)) {
				d("Animation in progress");
				return;
			}

			// Collapsing animates the height from openedHeight to closedHeight over 400 ms and
			// only restores the two-line limit at the end, so text is not cut off while the view
			// is still tall.
			if (isHeaderOpen) {
				headerTextArrow.setRotation(0);
				headerText.clearAnimation();
				ValueAnimator animator = ValueAnimator.ofInt(openedHeight, closedHeight);
				animator.setDuration(400);
				ViewGroup.LayoutParams layoutParams = headerText.getLayoutParams();
				animator.addUpdateListener(
					animation -> {
						layoutParams.height = (Integer) animation.getAnimatedValue();
						headerText.setLayoutParams(layoutParams);
					}
				);

				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) { }

					@Override
					public void onAnimationEnd(Animator animator) {
						headerText.setMaxLines(2);
					}

					@Override
					public void onAnimationCancel(Animator animator) { }

					@Override
					public void onAnimationRepeat(Animator animator) { }
				});

				animator.start();
			} else {
				headerTextArrow.setRotation(180);
				headerText.clearAnimation();
				// Expanding lifts the line limit first, so every line can lay out as the height
				// grows from closedHeight to openedHeight.
				headerText.setMaxLines(500);
				ValueAnimator animator = ValueAnimator.ofInt(closedHeight, openedHeight);
				animator.setDuration(400);
				ViewGroup.LayoutParams layoutParams = headerText.getLayoutParams();
				animator.addUpdateListener(
					animation -> {
						layoutParams.height = (Integer) animation.getAnimatedValue();
						headerText.setLayoutParams(layoutParams);
					}
				);

				animator.start();
			}
			// Flipped as soon as the animation starts; the isAnimating check above keeps a second
			// click from reading it early.
			isHeaderOpen = !isHeaderOpen;
		}
	};

	/**
	 * Binds contestData to the header views. With no data it only loads the suggested image, if
	 * any, and returns. Needs onCreateView to have run, since it writes to the header views
	 * directly.
	 */
	public void updateHeader(Context context) {
		ImageChooser imageChooser = null;
		final BelsatroContestData contestData = this.contestData;

		if (contestData == null) {
			if (!TextUtils.isEmpty(suggestedImageID)) {
				BelsatroUtil.image().getImageChooserForId(suggestedImageID, BelsatroImageSize.NORMAL).to(headerImage);
			}
			return;
		} else {
			imageChooser = contestData.getImageChooser();
		}

		headerEditContestButton.setVisibility(View.GONE);

		headerTitle.setText(contestData.getTitle());
		String contestText = contestData.getText();
		closedHeight = getResources().getDimensionPixelSize(R.dimen.contest_text_closed);

		BelsatroUtil.text(headerText)
			.html(contestText)
			.linkify();

		// Measured after the HTML and links are applied, so the full height matches the text
		// actually displayed.
		openedHeight = getFullHeight(headerText);

		// True only when there is text and it is taller than the collapsed height, e.g. closed 120
		// px and full 300 px shows the arrow and makes the text clickable, while full 80 px shows
		// neither.
		boolean hasTranslatableText = !TextUtils.isEmpty(contestText) && openedHeight > closedHeight;

		BelsatroUtil.text(headerText)
			.clickable(hasTranslatableText)
			.setVisibility(!TextUtils.isEmpty(contestText) ? View.VISIBLE : View.GONE);

		headerTextArrow.setVisibility(hasTranslatableText ? View.VISIBLE : View.GONE);

		// A running contest shows the live prefix in red with a countdown to its end; a finished
		// one shows the finished text in green. setEndTime below runs in both cases.
		if (contestData.isRunning()) {
			headerTimeLeft.overrideText(null);
			int color = context.getResources().getColor(R.color.belsatro_red);
			headerTimeLeft.setPrefix(BelsatroSettings.getString(R.string.belsatro_live_caps));
			headerTimeLeft.setTextColor(color);
			headerTimeLeft.setVisibility(View.VISIBLE);
		} else {
			headerTimeLeft.overrideText(BelsatroSettings.getString(R.string.belsatro_finished));
			int color = context.getResources().getColor(R.color.belsatro_green);
			headerTimeLeft.setTextColor(color);
			headerTimeLeft.setVisibility(View.VISIBLE);
		}

		headerTimeLeft.setEndTime(contestData.getEnd());

		ImageChooser userImageChooser = null;
		String userName = null;

		BelsatroUserData user = contestData.getUser();
		BelsatroBrandData brand = contestData.getBrand();
		// The user's name and picture win over the brand's; with neither, both stay null.
		if (user != null) {
			userImageChooser = user.getImageChooser();
			userName = user.getUser_name();
		} else if (brand != null) {
			userImageChooser = brand.getImageChooser();
			userName = brand.getFull_name();
		}

		is.setImage(userImageChooser, headerOwnerImage);
		headerOwnerName.setText(userName);

		boolean hasVideo = BelsatroVideoData.hasVideo(contestData.getVideo());

		headerPlayIcon.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

		// Listeners are cleared when there is no video, so rebinding with new data drops any
		// earlier video click.
		if (hasVideo) {
			headerImage.setOnClickListener(onHeaderVideoClick);
			headerPlayIcon.setOnClickListener(onHeaderVideoClick);
		} else {
			headerImage.setOnClickListener(null);
			headerPlayIcon.setOnClickListener(null);
		}

		String colorProperty = contestData.getPrimary_color();
		Integer color = null;
		if (!TextUtils.isEmpty(colorProperty)) {
			// Color.parseColor throws IllegalArgumentException for an unknown format, which is
			// logged, and color stays null.
			try {
				color = Color.parseColor(colorProperty);
			} catch (IllegalArgumentException e) {
				w("Unparseable primary color: %s", colorProperty);
			}
		}
		if (color == null) {
			// The header spinner hides once the image service reports back for the header image.
			imageChooser.setImageServiceListener((url, image, status) -> loadingSpinner.setVisibility(View.GONE));
		} else {
			imageChooser.setImageServiceListener((url, image, status) -> loadingSpinner.setVisibility(View.GONE));
		}

		is.setImage(imageChooser, headerImage);
	}

	private final View.OnClickListener onHeaderVideoClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Does nothing when the fragment is detached, the contest is not loaded or it has no
			// video. Otherwise it opens the video as playing, with the contest image id, and uses
			// headerImage as the shared element, named by the contest key.
			FragmentActivity activity = getActivity();
			if (activity == null) {
				return;
			}

			if (contestData == null) {
				return;
			}

			BelsatroVideoData video = contestData.getVideo();
			if (video == null) {
				return;
			}

			new OnBelsatroContentClick()
				.setData(video)
				.setImageID(contestData.getImage_id())
				.setTransitionName(contestKey)
				.setIsPlaying(true)
				.openContentWithSharedElement(activity, headerImage);
		}
	};

	@Override
	protected boolean allowOrientationReset() {
		return true;
	}
}
