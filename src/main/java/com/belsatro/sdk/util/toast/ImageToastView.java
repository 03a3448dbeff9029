/*
 * Card-shaped toast content with an optional square image and a message line. The setters style
 * the card and the text, and setImage loads an image through an ImageChooser or hides the image
 * when there is none. show wraps the view in a new short Toast near the top of the screen. The
 * constructor is package-private, so instances come from ImageToast.
 */
package com.belsatro.sdk.util.toast;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

public class ImageToastView extends FrameLayout {

    private BelsatroModifiableImageView imageView;
    private TextView textView;
    private CardView backgroundLayout;

    ImageToastView(Context context) {
        super(context);
        init();
    }

    /**
     * Removes the bitmap and the image service's tag on the view, then hides it with GONE so it
     * takes no space.
     */
    private void clearImage() {
        imageView.setImageBitmap(null);
        BelsatroImageService.getInstance().clearTag(imageView);
        imageView.setVisibility(GONE);
    }

    private void init() {
        // The layout must contain the image_toast_background_layout card, the image_toast_image
        // view and a TextView with android.R.id.message.
        LayoutInflater.from(getContext()).inflate(R.layout.image_toast, this, true);

        setPadding(0, 0, 0, 0);
        setClipChildren(true);
        setClipToPadding(false);
        // ViewGroups skip their own drawing by default; this turns drawing back on.
        setWillNotDraw(false);

        backgroundLayout = findViewById(R.id.image_toast_background_layout);
        imageView = findViewById(R.id.image_toast_image);
        textView = findViewById(android.R.id.message);

        // Outline clipping exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(getOutlineProvider());
            setClipToOutline(true);
            setOutlineProvider(imageView.getOutlineProvider());
            setClipToOutline(true);
        }

        imageView.setImageModifiers(BelsatroModifiableImageView.MODIFIER_SQUARE);
        // Text stays black unless setTextColor is called later.
        setTextColor(Color.BLACK);
    }

    public void setCardElevation(int elevation) {
        backgroundLayout.setCardElevation(elevation);
    }
    
    public ImageToastView setImage(String imageKey) {
        // A null or empty key hides the image instead of resolving a chooser.
        if (TextUtils.isEmpty(imageKey)) {
            clearImage();
            return this;
        }
        return setImage(BelsatroUtil.image().getImageChooserForId(imageKey));
    }

    public void setMaxCardElevation(int elevation) {
        backgroundLayout.setMaxCardElevation(elevation);
    }

    public void setRadius(float radius) {
        backgroundLayout.setRadius(radius);
    }

    public void setText(int resId) {
        setText(getContext().getText(resId));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setToastBackgroundColor(int color) {
        backgroundLayout.setCardBackgroundColor(color);
        // Sets both the card colour and the background tint, so the two agree.
        ViewCompat.setBackgroundTintList(backgroundLayout, ColorStateList.valueOf(color));
    }

    public void show() {
        // A new Toast is built on each call, using the context from BelsatroSettings rather than
        // this view's context.
        Toast newToast = new Toast(BelsatroSettings.getContext());
        // The offset below the top edge is 85% of the action bar height, truncated to an int: a
        // 100 px dimension gives 85 px.
        newToast.setGravity(Gravity.TOP, 0, (int) (BelsatroSettings.getContext().getResources().getDimensionPixelSize(R.dimen.belsatro_actionbar_height)
                * 0.85));
        newToast.setDuration(Toast.LENGTH_SHORT);
        newToast.setView(this);
        newToast.show();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public ImageToastView setImage(ImageChooser chooser) {
        // A null chooser clears and hides the image; otherwise the chooser loads into the image
        // view, which is then made visible.
        if (chooser == null) {
            clearImage();
            return this;
        }
        
        chooser.to(imageView);
        imageView.setVisibility(VISIBLE);
        
        return this;
    }
}
