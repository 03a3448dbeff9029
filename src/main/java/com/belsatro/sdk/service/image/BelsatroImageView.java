/*
 * Image view that shows whatever an ImageChooser selects. Lottie JSON becomes an animation with
 * the chooser's repeat count, frame range, pause and autoplay flags, and anything else is loaded
 * through BelsatroImageService. Touches are optionally forwarded to the parent, then fed to a
 * gesture detector, and only a confirmed single tap acts: it calls the click listener and starts
 * or toggles the animation. pauseFrame links the tap handler to playAnimation so a paused
 * animation resumes where it stopped, and onMeasure caps the height at maxHeight.
 */
package com.belsatro.sdk.service.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * Belsatro image view is an image view implementation that loads images from an image chooser and also keeps track of configured image identifier
 */
public class BelsatroImageView extends BelsatroModifiableImageView implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private static final String TAG = "BelsatroImageView";

    private ImageChooser imageChooser;
    private String imageID;
    private GestureDetectorCompat gestureDetector;
    private View.OnClickListener onClickListener;
    private boolean canPause;
    private boolean canAutoPlay;
    private boolean passTouchTrough;
    /**
     * Frame captured when a tap pauses the animation; null means play from the normal start.
     */
    private Integer pauseFrame = null;
    /**
     * Integer.MAX_VALUE leaves the measured height untouched until setMaxHeight is called.
     */
    private int maxHeight = Integer.MAX_VALUE;

    public BelsatroImageView(Context context) {
        super(context);
        canPause = false;
        canAutoPlay = true;
        passTouchTrough = true;
        init();
    }

    public BelsatroImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        canPause = false;
        canAutoPlay = true;
        passTouchTrough = true;
        init();
    }

    public BelsatroImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        canPause = false;
        canAutoPlay = true;
        passTouchTrough = true;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        // The double-tap listener is needed for onSingleTapConfirmed, which fires only after the
        // double-tap timeout passes without a second tap.
        gestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(final MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent e) {

    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        // The click listener is kept here rather than given to the View, so clicks are reported
        // only through this confirmed single tap.
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
        // With pause allowed, a tap toggles play and pause. Without it, a tap starts a stopped
        // non-autoplay animation, and an autoplay one ignores taps apart from the click listener.
        if (canPause) {
            if (isAnimating()) {
                pauseFrame = getFrame();
                pauseAnimation();
            } else {
                playAnimation();
            }
        } else if (!canAutoPlay) {
            if (!isAnimating()) {
                playAnimation();
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return true;
    }

    private void setLottieAnimation(final String lottie) {
        setAnimationFromJson(lottie, imageID);
    }

    private void setupMinMaxFrames() {
        if (imageChooser == null) {
            return;
        }

        // A minimum of 0 is applied, but the maximum only when above 0, so a max of 0 or less
        // keeps the animation's full end.
        if (imageChooser.getAnimationMinFrame() >= 0) {
            setMinFrame(imageChooser.getAnimationMinFrame());
        }

        if (imageChooser.getAnimationMaxFrame() > 0) {
            setMaxFrame(imageChooser.getAnimationMaxFrame());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (height > maxHeight) {
            QLog.d(TAG, "width[%d] height[%d] maxHeight[%d]", width, height, maxHeight);
            // Remeasures with both sizes exact and keeps the width: a view measured 1200 high with
            // maxHeight 800 ends 800 high at the same width.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (passTouchTrough) {
            QLog.d(TAG, "onTouch: %s", event.getAction());
            View parent = (View) getParent();
            if (parent != null) {
                // The parent sees the event first; this view still runs its own gesture detection
                // and default handling either way.
                parent.onTouchEvent(event);
            }
        }
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        // Applied after super.playAnimation. pauseFrame is kept until a new image is set, so every
        // later play of the same animation starts from the last paused frame.
        if (pauseFrame != null) {
            setFrame(pauseFrame);
        }
        setupMinMaxFrames();
    }

    public void setImage(ImageIdentifierInterface imageIdentifier) {
        final ImageChooser imageChooser = BelsatroUtil.image().getImageChooser(imageIdentifier);
        setImage(imageChooser);
    }

    @Override
    public void setMaxHeight(final int maxHeight) {
        this.maxHeight = maxHeight;
        postInvalidate();
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setPassTouchTrough(boolean passTouchTrough) {
        this.passTouchTrough = passTouchTrough;
    }

    public void setImage(ImageChooser imageChooser) {
        this.imageChooser = imageChooser;
        // Cleared for every new image so a paused frame never carries over to another animation.
        pauseFrame = null;
        if (imageChooser == null) {
            setImageDrawable(null);
            clearAnimation();
            return;
        }

        imageID = imageChooser.getImageID();

        final String lottieString = imageChooser.getLottieJson();
        if (!TextUtils.isEmpty(lottieString)) { // Lottie image
            setRepeatCount(imageChooser.getAnimationRepeatCount());

            if (imageChooser.isAnimationBackground()) {
                // For background animations the image service also loads the chooser into this
                // view, before the animation JSON is set.
                BelsatroImageService.getInstance().setImage(imageChooser, this, false);
            }

            setLottieAnimation(lottieString);

            canPause = imageChooser.isAnimationPause();
            canAutoPlay = imageChooser.isAnimationAutoPlay();
            // A non-autoplay animation starts paused and waits for a tap in onSingleTapConfirmed.
            if (!canAutoPlay) {
                pauseAnimation();
            } else {
                playAnimation();
            }

            // playAnimation already sets the frame range, so this call matters for the paused
            // path.
            setupMinMaxFrames();
        } else { // Normal image
            BelsatroImageService.getInstance().setImage(imageChooser, this, false);
        }
    }
}
