/*
 * Draws a row of maxRating star icons, fills them up to the current rating with a clipped last
 * star, and turns horizontal touches into a new rating. setWidth rebuilds the star rectangles and
 * the tinted star bitmaps when the width changes, then internalSetRating recomputes the partial
 * star's source and destination rects that onDraw uses. setupRating binds the bar to a contest and
 * participant and sets the maximum, step and starting value from the rating config. When the
 * finger lifts, the rating is sent to BelsatroVoteService as a vote count, and while the finger is
 * down, scrolling of the nearest parent implementing DisableScrollingInterface is switched off.
 */
package com.belsatro.sdk.util.view.contest;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.RatingConfig;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.util.scroll.DisableScrollingInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Star rating bar with support for partially filled stars.
 */
public class BelsatroRatingBar extends View implements View.OnTouchListener {

    @SuppressWarnings("unused")
    private static final String TAG = "BelsatroRatingBar";

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    /**
     * Number of stars and upper bound of the rating; the star rects only follow a change when
     * setWidth next rebuilds them.
     */
    private float maxRating = 5;
    private float currentRating = 0;
    /**
     * internalSetRating rounds every rating to a multiple of this.
     */
    private float stepSize = 0.1f;
    private int starPadding = 0;
    /**
     * Side of one star in pixels, derived from the width in setWidth.
     */
    private int ratingIconSize;
    /**
     * Last width handled by setWidth; 0 until the first size change.
     */
    private int width;

    private Drawable filledStar;
    private Drawable hollowStar;

    /**
     * Star drawables pre-rendered to bitmaps, first at their intrinsic size and then at
     * ratingIconSize after each width change.
     */
    private Bitmap hollowBitmap;
    private Bitmap filledBitmap;

    /**
     * One destination rect per star, left to right; empty until setWidth runs.
     */
    private final List<Rect> hollowRects = new ArrayList<>();
    /**
     * Destination and source rects for the last, possibly partial, filled star, both set by
     * internalSetRating.
     */
    private final Rect partialRatingRect = new Rect();
    private final Rect sourceRect = new Rect();

    private Paint hollowPaint = new Paint();
    private Paint filledPaint = new Paint();

    private GestureDetector gestureDetector;

    private OnClickListener onClickListener;
    private OnRatingChangeListener listener;
    private ObjectAnimator anim;

    private boolean ratingEnabled = true;
    /**
     * False while this view has switched off a parent's scrolling during a touch.
     */
    boolean scrollingEnabled = true;

    /**
     * setupRating must set both keys before a finger lift submits a vote.
     */
    private String participantKey;
    private String contestKey;
    /**
     * Vote count that a full rating maps to.
     */
    private int maxVotes = 0;

    public BelsatroRatingBar(Context context) {
        super(context);
        init(context, null);
    }

    public BelsatroRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BelsatroRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BelsatroRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // onDown must return true, or the detector stops tracking the gesture and onSingleTapUp
        // never fires; taps go to the listener stored by setOnClickListener.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent event) {
                if(onClickListener != null) {
                    onClickListener.onClick(BelsatroRatingBar.this);
                }
                return true;
            }
            @Override public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        Resources resources = getResources();

        int filledStarColor =
                ContextCompat.getColor(context, R.color.belsatro_green);
        starPadding = resources.getDimensionPixelSize(R.dimen.margin_half);

        hollowPaint.setAntiAlias(true);
        hollowPaint.setFilterBitmap(true);
        // SRC_IN keeps the icon's alpha shape and replaces its colour, so each paint tints the
        // same kind of drawable into one state.
        hollowPaint.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.belsatro_white_70), PorterDuff.Mode.SRC_IN));

        filledPaint.setAntiAlias(true);
        filledPaint.setFilterBitmap(true);
        filledPaint.setColorFilter(
                new PorterDuffColorFilter(filledStarColor, PorterDuff.Mode.SRC_IN));

        hollowStar = ContextCompat.getDrawable(context, R.drawable.ic_default_rating_symbol_hollow);
        filledStar = ContextCompat.getDrawable(context, R.drawable.ic_default_rating_symbol);

        // These intrinsic-size bitmaps are used until the first setWidth replaces them with
        // icon-sized ones.
        hollowBitmap = Bitmap.createBitmap(hollowStar.getIntrinsicWidth(),
                hollowStar.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        filledBitmap = Bitmap.createBitmap(filledStar.getIntrinsicWidth(),
                filledStar.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        // Render star to bitmaps
        Canvas filledCanvas = new Canvas(filledBitmap);
        filledStar.setBounds(0, 0, filledCanvas.getWidth(), filledCanvas.getHeight());
        filledStar.draw(filledCanvas);

        Canvas hollowCanvas = new Canvas(hollowBitmap);
        hollowStar.setBounds(0, 0, hollowCanvas.getWidth(), hollowCanvas.getHeight());
        hollowStar.draw(hollowCanvas);

        // Read after the defaults above, so XML attributes override the colours and padding.
        readAttributes(context, attrs);

        // Full width by default, because setWidth derives the star size from the width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnTouchListener(this);
    }

    /**
     * Snaps the rating to the step size, then places the last filled star. With stepSize 0.1 and
     * input 3.47, the rating rounds to 3.5, hotParts is 3 and the factor 0.5, so the partial rect
     * starts at the left edge of star index 3, is half an icon wide, and its source is the left
     * half of the filled bitmap.
     */
    private void internalSetRating(float newRating, boolean updateListeners) {
        newRating = Math.round(newRating / stepSize) * stepSize;
        currentRating = newRating;
        int hotParts = (int) newRating;
        float partialHotFactor = newRating - (float) hotParts;
        if (partialHotFactor > 0.05f) {
            int stepX = hotParts * ratingIconSize;
            // This left edge equals that of hollowRects[hotParts]: one padding before the first
            // star plus one after each earlier star.
            int paddingX = starPadding + hotParts * starPadding;
            partialRatingRect.set(
                    stepX + paddingX,
                    starPadding,
                    (int) (ratingIconSize * partialHotFactor) + stepX + paddingX,
                    starPadding + ratingIconSize
            );
            if(filledBitmap != null) {
                int newWidth = (int) (filledBitmap.getWidth() * partialHotFactor);
                sourceRect.set(0, 0, newWidth, filledBitmap.getHeight());
            }
        } else {
            // A fraction up to 0.05 counts as whole. For 3.0 the rect covers star index 2, the
            // last whole star, in full; for 0 it lies left of the view and draws nothing.
            int stepX = hotParts * ratingIconSize - ratingIconSize;
            int paddingX = hotParts * starPadding;
            partialRatingRect.set(
                    stepX + paddingX,
                    starPadding,
                    stepX + paddingX + ratingIconSize,
                    starPadding + ratingIconSize
            );
            if(filledBitmap != null) {
                sourceRect.set(0, 0, filledBitmap.getWidth(), filledBitmap.getHeight());
            }
        }
        if (updateListeners && listener != null) {
            // The listener is posted to the UI thread, and postInvalidate below may be called from
            // any thread.
            BelsatroWorkService.runOnUiThread(() -> listener.onRatingChange(currentRating));
        }
        postInvalidate();
    }

    /**
     * Applies only the attributes present in XML, and a null AttributeSet keeps the defaults. The
     * TypedArray is recycled in finally even if a setter throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsatroRatingBar, 0, 0);
            if (typedArray == null) {
                return;
            }

            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.BelsatroRatingBar_maxVotes) {
                    setMaxRating(typedArray.getInteger(attr, 0));
                } else if (attr == R.styleable.BelsatroRatingBar_currentRating) {
                    // Sets the rating without notifying, snapped with whatever step size is
                    // current at this point.
                    this.internalSetRating(typedArray.getFloat(attr, 0F), false);
                } else if (attr == R.styleable.BelsatroRatingBar_stepSize) {
                    setStepSize(typedArray.getFloat(attr, 0F));
                } else if (attr == R.styleable.BelsatroRatingBar_crb_color_hollow) {
                    setHollowColor(typedArray.getColor(attr, 0));
                } else if (attr == R.styleable.BelsatroRatingBar_crb_color_filled) {
                    setFilledColor(typedArray.getColor(attr, 0));
                } else if (attr == R.styleable.BelsatroRatingBar_crb_rating_enabled) {
                    setRatingEnabled(typedArray.getBoolean(attr, true));
                } else if (attr == R.styleable.BelsatroRatingBar_crb_star_padding) {
                    setStarPadding(typedArray.getDimensionPixelSize(attr, starPadding));
                }
            }
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Walks up the parents to the first DisableScrollingInterface and toggles it. scrollingEnabled
     * changes only when such a parent is found, so with none it stays true.
     */
    private void toggleParentScrolling(@Nullable ViewParent viewParent, boolean enabled) {
        if(viewParent == null) {
            return;
        }
        if(viewParent instanceof DisableScrollingInterface) {
            ((DisableScrollingInterface) viewParent).setScrollingEnabled(enabled);
            scrollingEnabled = enabled;
        } else {
            toggleParentScrolling(viewParent.getParent(), enabled);
        }
    }

    /**
     * Animates the "rating" property, which ObjectAnimator drives through the public setRating.
     * The previous animation is cancelled so two animators never fight. The target is capped at
     * maxRating, and the duration scales with the current rating: 2.5 of 5 gives 200 ms, and 0
     * gives 0 ms.
     */
    public void animateRating(float newRating) {
        if (anim != null) {
            anim.cancel();
        }
        anim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("rating", currentRating, Math.min(newRating, maxRating)));
        anim.setDuration((long) ((currentRating * 400) / maxRating));
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    public float getMaxRating() {
        return maxRating;
    }

    public float getRating() {
        return currentRating;
    }

    public float getStepSize() {
        return stepSize;
    }

    public boolean isRatingEnabled() {
        return ratingEnabled;
    }

    /**
     * Draws all hollow stars, fills the whole stars below the rating, then the partial rect. For
     * 3.5, numHotStars is 2.5, so indices 0 to 2 are filled and the partial rect adds half of star
     * 3; for 3.0, indices 0 and 1 are filled and the partial rect fills star 2.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Rect rect : hollowRects) {
            canvas.drawBitmap(hollowBitmap, null, rect, hollowPaint);
        }

        float numHotStars = Math.min(currentRating - 1, hollowRects.size());
        for (int i = 0; i < numHotStars; i++) {
            Rect rect = hollowRects.get(i);
            canvas.drawBitmap(filledBitmap, null, rect, filledPaint);
        }

        canvas.drawBitmap(filledBitmap, sourceRect, partialRatingRect, filledPaint);
    }

    /**
     * Takes the spec size as the width whatever the mode, and the height is the star size plus top
     * and bottom padding. Width 1000, padding 8 and max 5 give (1000 - 48) / 5 = 190, plus 16, so
     * 206.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        float availableSpace = measuredWidth - starPadding * (1 + maxRating);
        int measuredHeight = (int) (availableSpace / maxRating) + starPadding * 2;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real width change calls setWidth, which reallocates both bitmaps.
        if (w != width) {
            setWidth(w);
            postInvalidate();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops ancestors from intercepting the touch, so horizontal drags stay with the bar.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Fed before the enabled check, so taps reach the click listener even when rating is
        // disabled.
        gestureDetector.onTouchEvent(event);
        if(!ratingEnabled) {
            return true;
        }
        if (event.getPointerCount() > 0) {
            float xx = event.getX(0);
            // Needs at least one rect from setWidth. A touch left of the first star or right of
            // the last leaves the rating unchanged.
            float minX = hollowRects.get(0).left;
            float maxX = hollowRects.get(hollowRects.size() - 1).right;
            if (xx >= minX && xx <= maxX) {
                // The position across the star span, gaps included, maps linearly to the rating:
                // halfway gives 2.5 of 5 before snapping.
                float relative = (xx - minX) / (maxX - minX);
                float newRating = Math.min(relative * maxRating, maxRating);

                internalSetRating(newRating, true);
            }

            // Finger down switches parent scrolling off; a single-pointer lift switches it back on
            // and submits the vote.
            if(scrollingEnabled && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                toggleParentScrolling(getParent(), false);
            } else if(event.getPointerCount() <= 1 && (event.getAction() == MotionEvent.ACTION_UP)) {
                if(!scrollingEnabled) {
                    toggleParentScrolling(getParent(), true);
                }

                // The vote is the rating's share of maxVotes, truncated to an int: 3.5 of 5 with
                // maxVotes 10 gives 7.
                if(contestKey != null && participantKey != null) {
                    BelsatroVoteService.getInstance().setRating(
                            contestKey,
                            participantKey,
                            (int) (maxVotes * (getRating() / maxRating)),
                            null, null
                    );
                } else {
                    QLog.d("BelsatroRatingBar", "No contestKey[%s] or participantKey[%s]", contestKey, participantKey);
                }
            }
        }
        return true;
    }

    /**
     * Tints hollow and filled stars with the same colour.
     */
    public void setColor(int color) {
        hollowPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        filledPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        postInvalidate();
    }

    public void setColorResource(@ColorRes int resource) {
        setColor(ContextCompat.getColor(getContext(), resource));
    }

    public void setFilledColor(int color) {
        filledPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        postInvalidate();
    }

    public void setFilledColorResource(@ColorRes int resource) {
        setFilledColor(ContextCompat.getColor(getContext(), resource));
    }

    public void setHollowColor(int color) {
        hollowPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        postInvalidate();
    }

    public void setHollowColorResource(@ColorRes int resource) {
        setHollowColor(ContextCompat.getColor(getContext(), resource));
    }

    /**
     * Only stores the value; setupRating follows it with a forced width rebuild.
     */
    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Setter behind the "rating" property that animateRating animates; it never notifies the
     * rating listener.
     */
    @Keep
    public void setRating(float rating) {
        internalSetRating(rating, false);
    }

    public void setRatingEnabled(boolean ratingEnabled) {
        this.ratingEnabled = ratingEnabled;
    }

    /**
     * Rects pick up the new padding only the next time setWidth rebuilds them.
     */
    public void setStarPadding(int starPadding) {
        this.starPadding = starPadding;
        postInvalidate();
    }

    /**
     * Affects later calls to internalSetRating only; the current rating is not snapped again.
     */
    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Rebuilds everything that depends on width. The icon size is the width minus maxRating + 1
     * paddings, divided by maxRating, and star i starts at icon*i + padding*(i+1). The method ends
     * by rerunning internalSetRating so the partial rects match the new sizes.
     */
    public void setWidth(int newWidth) {
        if (width == newWidth) {
            return;
        }
        width = newWidth;
        ratingIconSize = (int) ((newWidth - starPadding * (1 + maxRating)) / maxRating);
        // The old bitmaps are recycled before replacement so that their pixel memory is released.
        hollowBitmap.recycle();
        hollowBitmap = null;
        filledBitmap.recycle();
        filledBitmap = null;
        // Bitmap.createBitmap rejects sizes of zero or less, so a width too small for the stars
        // still gets a 1x1 bitmap.
        int bitmapSize = Math.max(1, ratingIconSize);
        hollowBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        filledBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);

        // Render star to bitmaps
        Canvas filledCanvas = new Canvas(filledBitmap);
        filledStar.setBounds(0, 0, filledCanvas.getWidth(), filledCanvas.getHeight());
        filledStar.draw(filledCanvas);

        Canvas hollowCanvas = new Canvas(hollowBitmap);
        hollowStar.setBounds(0, 0, hollowCanvas.getWidth(), hollowCanvas.getHeight());
        hollowStar.draw(hollowCanvas);

        hollowRects.clear();
        for (int i = 0; i < maxRating; i++) {
            hollowRects.add(new Rect(ratingIconSize * i + starPadding + i * starPadding,
                    starPadding,
                    ratingIconSize * (i + 1) + starPadding + i * starPadding,
                    starPadding + ratingIconSize));
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // When the width leaves no room for stars, the height falls back to WRAP_CONTENT.
        if (ratingIconSize > 0) {
            layoutParams.height = ratingIconSize;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(layoutParams);
        internalSetRating(currentRating, false);
    }

    /**
     * Binds the bar to a contest and participant. Null input clears both keys, so later touches
     * only log instead of voting. Without a rating config only the keys change.
     */
    public void setupRating(BelsatroContestData contest, BelsatroContestParticipant participant) {
        if(contest == null || participant == null) {
            contestKey = null;
            participantKey = null;
            return;
        }

        contestKey = contest.getContest_key();
        participantKey = participant.getParticipant_key();

        RatingConfig ratingConfig = contest.getRatingConfig();

        if(ratingConfig != null) {
            float previousMaxRating = maxRating;
            maxRating = ratingConfig.getMaxRating();
            setMaxRating(ratingConfig.getMaxRating());
            if (previousMaxRating != maxRating) {
                // Rebuilds the star rects and icon size for the new maximum at the current width.
                int laidOutWidth = width;
                // Zeroing the width gets past setWidth's same-width early return.
                width = 0;
                setWidth(laidOutWidth);
            }

            maxVotes = ratingConfig.getMaxVotes();
            // One step equals one vote: a maximum of 5 with maxVotes 10 gives a step of 0.5.
            setStepSize(maxRating / maxVotes);

            MyVotes myVotes = participant.getMy_votes();

            if(myVotes != null) {
                // Starts from the participant's own vote total scaled to stars: 4 of 10 votes with
                // a maximum of 5 gives 2.0.
                internalSetRating(((float) myVotes.getTotal_count() / maxVotes) * maxRating, false);
            } else {
                internalSetRating(0, false);
            }
        }

    }

}
