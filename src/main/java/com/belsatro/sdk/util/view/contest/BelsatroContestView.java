/*
 * Shows one contest as a row with its image, title, owner, vote count, posting time, countdown and
 * share button. The contest id comes from the ccv_contest_id XML attribute or from
 * setContestIdentifier, and either one starts updateContent. updateContent reads the contest from
 * Realm asynchronously and then runs contestUpdate to bind the views. When Realm has no contest,
 * or the contest has neither a user nor a brand owner, fetchContest asks the API for it and
 * reloads from Realm on success. The refetch for a missing owner happens at most once per id that
 * is set.
 */
package com.belsatro.sdk.util.view.contest;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.contest.FetchSingleContest;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.time.TimeView;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Response;

public class BelsatroContestView extends FrameLayout {


    private static final String TAG = "BelsatroContestView";
    private String contestIdentifier;
    /**
     * Set when a refetch for a missing owner has started. setContestIdentifier clears it so each
     * new id gets one such refetch.
     */
    private boolean ownerFetchAttempted;

    private BelsatroContestData contestData;
    private ProgressBar loadingSpinner;

    public ImageButton votedStar;

    public ImageView image;
    /**
     * Holds the ids of the owner image and contest image views, filled in init.
     */
    private Set<Integer> skipSet = new HashSet<>();
    /**
     * Passed to the owner and contest image choosers as their enter animations.
     */
    public Animation enterImageAnimation;
    public Animation enterOwnerAnimation;

    public TimeView timeView;
    public Button shareButton;
    public TextView whenPostedText;
    public TextView voteCountText;

    public View button;
    public TextView title;
    public ImageView ownerImage;
    public Button ownerButton;
    public TextView ownerName;

    /**
     * init runs before readAttrs because an id attribute starts a load whose callback binds the
     * views that init looks up.
     */
    public BelsatroContestView(Context context) {
        super(context);
        init(context);
        readAttrs(context, null);
    }

    public BelsatroContestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttrs(context, attrs);
    }

    public BelsatroContestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttrs(context, attrs);
    }

    /**
     * Inflates contest_row into this frame and caches its views. The main button stays GONE until
     * contestUpdate has data to bind, and the countdown hides seconds.
     */
    private void init(Context context) {
        int layoutResourceId = R.layout.contest_row;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(layoutResourceId, this, true);

        loadingSpinner = root.findViewById(R.id.contest_row_spinner);
        BelsatroUtil.color().setupSpinnerColorResource(loadingSpinner, R.color.belsatro_primary);

        enterImageAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        enterOwnerAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        image = root.findViewById(R.id.gig_row_image);
        timeView = root.findViewById(R.id.gig_row_time_left_view);

        shareButton = findViewById(R.id.share_contest_button);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(BelsatroSettings.getContext(), R.drawable.ic_share_arrow), null, null, null);

        whenPostedText = findViewById(R.id.when_posted_text);
        votedStar = findViewById(R.id.voted_star);
        voteCountText = findViewById(R.id.vote_count_text);

        button = root.findViewById(R.id.gig_row_button);
        title = root.findViewById(R.id.gig_row_title);
        ownerImage = root.findViewById(R.id.gig_row_owner_image);
        ownerButton = root.findViewById(R.id.gig_row_owner_image_button);
        ownerName = root.findViewById(R.id.gig_row_owner_name);

        button.setVisibility(GONE);

        // Set Share button with Icon
        Resources res = shareButton.getResources();
        Drawable drawable = res.getDrawable(R.drawable.ic_share_arrow);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        timeView.showSeconds(false);

        skipSet.add(R.id.gig_row_owner_image);
        skipSet.add(R.id.gig_row_image);
    }

    /**
     * Only attributes actually set in XML are visited, and ccv_contest_id is passed to
     * setContestIdentifier, which starts loading. The TypedArray is recycled in finally, including
     * on the early return.
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        if(attrs == null) return;
        TypedArray typedArray = null;
        try {
            // Load attributes
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsatroContestView, 0, 0);
            if (typedArray == null) return;
            final int N = typedArray.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = typedArray.getIndex(i);
                if(attr == R.styleable.BelsatroContestView_ccv_contest_id) {
                    setContestIdentifier(typedArray.getString(attr));
                }
            }
        } finally {
            // Make sure recycle always called!
            if(typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Enables or disables the five clickable views together and leaves their listeners as they
     * are.
     */
    public void enableDefaultClicks(boolean enable) {
        ownerName.setEnabled(enable);
        ownerButton.setEnabled(enable);
        ownerImage.setEnabled(enable);
        button.setEnabled(enable);
        shareButton.setEnabled(enable);
    }

    /**
     * Resetting ownerFetchAttempted lets the new id trigger its own owner refetch.
     */
    public void setContestIdentifier(String id) {
        this.contestIdentifier = id;
        ownerFetchAttempted = false;
        updateContent();
    }

    /**
     * A null or empty id does nothing. The contest is copied out of Realm inside the transaction,
     * so contestData stays usable after the transaction ends. If no row matches, contestData is
     * cleared.
     */
    private void updateContent() {
        if(TextUtils.isEmpty(contestIdentifier)) return;
        // contestUpdate runs after the transaction succeeds and reads the contestData that the
        // transaction left.
        BelsatroRealmHelper.transaction(r -> {
            BelsatroContestData freshData = BelsatroContestData.getContest(r, contestIdentifier);
            if(freshData != null) {
                contestData = r.copyFromRealm(freshData);
            } else {
                contestData = null;
            }
        }).onSuccess(this::contestUpdate).runTransactionAsync();
    }

    /**
     * Binds contestData to the views. A null contestData means Realm had no row, so the contest is
     * fetched and binding waits for the reload.
     */
    private void contestUpdate() {
        if(contestData == null) {
            fetchContest();
            return;
        }
        loadingSpinner.setVisibility(GONE);
        // The click handler gets the Activity only when this view's context is one; otherwise it
        // gets null.
        Activity activity = null;
        {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }

        boolean isVoteOnly = BelsatroContestData.BelsatroContestType.VOTE_ONLY.value.equals(contestData.getContest_type());

        // From here the contest key replaces the id, so later loads and fetches use the key.
        contestIdentifier = contestData.getContest_key();
        title.setText(contestData.getTitle());
        timeView.setEndTime(contestData.getEnd());

        BelsatroUserData user = contestData.getUser();
        BelsatroBrandData brand = contestData.getBrand();

        String ownerNameString;
        ImageChooser chooser;
        // A user owner takes precedence over a brand. With neither, binding stops and the contest
        // is fetched again once.
        if(user != null) {
            ownerNameString = user.getUser_name();
            user.getUser_id();
            chooser = user.getImageChooser();
        } else if(brand != null) {
            ownerNameString = brand.getBrand_name();
            chooser = brand.getImageChooser();
        } else {
            if(!ownerFetchAttempted) {
                ownerFetchAttempted = true;
                fetchContest();
            }
            return;
        }

        BelsatroUtil.text(voteCountText).formatNumber(contestData.getTotal_vote_count());
        whenPostedText.setText(BelsatroUtil.time().timeSince(whenPostedText.getContext(), contestData.getStart(), true));

        ownerName.setText(ownerNameString);
        chooser.setEnterAnimation(enterOwnerAnimation);
        chooser.to(ownerImage);

        ImageChooser imageChooser = contestData.getImageChooser();
        BelsatroImageData imageData = contestData.getImage();
        // The image height is set from the stored ratio and the view's current width before the
        // image is loaded.
        if(imageData != null) {
            BelsatroUtil.view(image).setupViewHeight(imageData.getRatio(), getWidth());
        }
        // White is the fallback resource for the contest image.
        imageChooser.setDefaultResource(R.color.belsatro_white).setEnterAnimation(enterImageAnimation).to(image);

        button.setVisibility(VISIBLE);
        // The contest key also serves as the transition name, with image as the shared element.
        button.setOnClickListener(new OnBelsatroContentClick()
                .setData(contestData)
                .setActivity(activity)
                .setTransitionName(contestData.getContest_key())
                .setSharedElement(image));


        /*
         * Time view
         */
        if(contestData.isRunning()) {
            timeView.overrideText(null);
            int red = getResources().getColor(R.color.belsatro_red);
            timeView.setPrefix(BelsatroSettings.getString(R.string.belsatro_live_caps));
            timeView.setTextColor(red);
        } else {
            timeView.overrideText(BelsatroSettings.getString(R.string.belsatro_results));
            int green = getResources().getColor(R.color.belsatro_green);
            timeView.setTextColor(green);
        }

        shareButton.setOnClickListener(new OnBelsatroContentClick().setData(contestData).setTarget("share"));
    }

    /**
     * Does nothing without an id. contestUpdate hides the spinner shown here only once Realm
     * returns a contest.
     */
    private void fetchContest() {
        if(TextUtils.isEmpty(contestIdentifier)) return;
        loadingSpinner.setVisibility(VISIBLE);
        BelsatroApi.getInstance().runCommand(new FetchSingleContest(contestIdentifier) {

            @Override
            public void onSuccess(int code, Response rawResponse) {
                // super.onSuccess runs first, then the contest is read from Realm again so that
                // contestUpdate binds it.
                super.onSuccess(code, rawResponse);
                BelsatroContestView.this.updateContent();
            }

        });
    }
}
