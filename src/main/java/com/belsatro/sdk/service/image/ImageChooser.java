package com.belsatro.sdk.service.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.image.BelsatroImageSize;

/**
 * Describes one image to load: an image id of the media server at a BelsatroImageSize, or a plain
 * url (http(s), content:// or a local file path), with how it is shown (default resource, blurred
 * preview, cross-fade, enter animation, Lottie animation) and who is told when it is ready.
 * The values of an image record are copied when the chooser is made, so it can be used on any
 * thread.
 */
public class ImageChooser {

    /**
     * Told on the main thread when BelsatroImageService.setImage has assigned the image, or has
     * given up on it (bitmap null).
     */
    public interface ImageServiceListener {
        void onImageServiceResult(String url, Bitmap bitmap, String imageID);
    }

    public String url;

    private String imageID;
    private BelsatroImageSize size = BelsatroImageSize.NORMAL;
    private float imageRatio;
    private String miniData;

    private String lottieJson;
    private int animationMinFrame = -1;
    private int animationMaxFrame = -1;
    private int animationRepeatCount;
    private boolean animationBackground;
    private boolean animationPause;
    private boolean animationAutoPlay = true;

    private ImageLoadListener imageLoadListener;
    private ImageServiceListener imageServiceListener;
    private ImageModifier imageModifier;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private int sampleSize = 100;
    private boolean blur = true;
    private int defaultResource;
    private boolean useDefaultResource = true;
    private boolean crossFade = true;
    private int crossFadeDuration = 400;
    private boolean assignImmediately;

    public ImageChooser(String url) {
        this.url = url;
    }

    public ImageChooser(String imageID, BelsatroImageSize size) {
        this.imageID = imageID;
        if (size != null) {
            this.size = size;
        }
        this.url = makeMediaUrl(imageID, this.size);
    }

    public ImageChooser(ImageIdentifierInterface identifier, BelsatroImageSize size) {
        this(getImageID(identifier), size);
        final BelsatroImageData image = identifier != null ? identifier.getImage() : null;
        if (image != null) {
            imageRatio = (float) image.getRatio();
            miniData = image.getMini_data();
            final BelsatroAnimationData animation = image.getAnimation();
            if (animation != null) {
                lottieJson = animation.getLottie_animation();
                animationMinFrame = animation.getMin_frame();
                animationMaxFrame = animation.getMax_frame();
                animationRepeatCount = animation.getRepeat_count();
                animationBackground = animation.isBackground();
                animationPause = animation.isPause();
                animationAutoPlay = animation.isAuto_play();
            }
        }
    }

    private static String getImageID(ImageIdentifierInterface identifier) {
        if (identifier == null) {
            return null;
        }
        String id = identifier.getImage_id();
        if (TextUtils.isEmpty(id) && identifier.getImage() != null) {
            id = identifier.getImage().getImage_id();
        }
        return id;
    }

    /**
     * The media server serves each image at &lt;media server&gt;/&lt;image id&gt;/&lt;size key&gt;.
     */
    private static String makeMediaUrl(String imageID, BelsatroImageSize size) {
        if (TextUtils.isEmpty(imageID)) {
            return null;
        }
        final String[] domain = BelsatroSettings.config().getMediaServer().split("/");
        final Uri.Builder builder = new Uri.Builder()
                .scheme(BelsatroSettings.getString(R.string.base_protocol))
                .encodedAuthority(domain[0]);
        for (int i = 1; i < domain.length; i++) {
            builder.appendPath(domain[i]);
        }
        return builder.appendPath(imageID).appendPath(size.getKey()).build().toString();
    }

    /**
     * Shows the image in the view; a BelsatroImageView also plays its Lottie animation.
     */
    public void to(ImageView imageView) {
        BelsatroImageService.getInstance().setImage(this, imageView);
    }

    public ImageChooser setImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
        return this;
    }

    public ImageChooser setImageServiceListener(ImageServiceListener listener) {
        this.imageServiceListener = listener;
        return this;
    }

    public ImageChooser setImageModifier(ImageModifier modifier) {
        this.imageModifier = modifier;
        return this;
    }

    public ImageChooser setEnterAnimation(Animation animation) {
        this.enterAnimation = animation;
        return this;
    }

    public ImageChooser setAnimations(Animation enterAnimation, Animation exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        return this;
    }

    /**
     * Percentage of the asked size the image is decoded at (100 = full size).
     */
    public ImageChooser sampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }

    /**
     * When on, the blurred preview of the image record is shown until the image is ready.
     */
    public ImageChooser setBlur(boolean blur) {
        this.blur = blur;
        return this;
    }

    public ImageChooser setDefaultResource(int resId) {
        this.defaultResource = resId;
        return this;
    }

    /**
     * When off, the view keeps what it shows until the image is ready, and keeps it on failure.
     */
    public ImageChooser useDefaultResource(boolean useDefaultResource) {
        this.useDefaultResource = useDefaultResource;
        return this;
    }

    public ImageChooser setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
        return this;
    }

    public ImageChooser setCrossFadeDuration(int durationMs) {
        this.crossFadeDuration = durationMs;
        return this;
    }

    /**
     * When on, an image already stored on the device is decoded and shown at once, on the calling
     * thread.
     */
    public ImageChooser setAssignImmediately(boolean assignImmediately) {
        this.assignImmediately = assignImmediately;
        return this;
    }

    public String getImageID() {
        return imageID;
    }

    BelsatroImageSize getSize() {
        return size;
    }

    public String getLottieJson() {
        return lottieJson;
    }

    public boolean isAnimation() {
        return !TextUtils.isEmpty(lottieJson);
    }

    public float getImageRatio() {
        return imageRatio;
    }

    public int getAnimationMinFrame() {
        return animationMinFrame;
    }

    public int getAnimationMaxFrame() {
        return animationMaxFrame;
    }

    public int getAnimationRepeatCount() {
        return animationRepeatCount;
    }

    public boolean isAnimationBackground() {
        return animationBackground;
    }

    public boolean isAnimationPause() {
        return animationPause;
    }

    public boolean isAnimationAutoPlay() {
        return animationAutoPlay;
    }

    String getMiniData() {
        return miniData;
    }

    ImageLoadListener getImageLoadListener() {
        return imageLoadListener;
    }

    ImageServiceListener getImageServiceListener() {
        return imageServiceListener;
    }

    ImageModifier getImageModifier() {
        return imageModifier;
    }

    Animation getEnterAnimation() {
        return enterAnimation;
    }

    Animation getExitAnimation() {
        return exitAnimation;
    }

    int getSampleSize() {
        return sampleSize;
    }

    boolean isBlur() {
        return blur;
    }

    int getDefaultResource() {
        return defaultResource;
    }

    boolean isUseDefaultResource() {
        return useDefaultResource;
    }

    boolean isCrossFade() {
        return crossFade;
    }

    int getCrossFadeDuration() {
        return crossFadeDuration;
    }

    boolean isAssignImmediately() {
        return assignImmediately;
    }
}
