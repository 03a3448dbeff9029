/*
 * A Toast whose content is an ImageToastView, shown for LENGTH_LONG by default; the image setters
 * pass through to that view and return the toast for chaining.
 */
package com.belsatro.sdk.util.toast;

import android.content.Context;
import android.widget.Toast;

import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.util.engine.BelsatroUtil;

public final class ImageToast extends Toast {

    private static final int DEFAULT_DURATION = LENGTH_LONG;

    private ImageToastView backgroundView;

    public ImageToast(Context context) {
        super(context);
        backgroundView = new ImageToastView(context);
        // The view is set before setText, because setText looks up the message text view inside
        // the toast's view.
        setView(backgroundView);
        setText("");
        setDuration(DEFAULT_DURATION);
    }

    public static ImageToast make(Context context) {
        return new ImageToast(context);
    }

    public static ImageToastView makeView(Context context) {
        // Builds a toast only to return its view; the toast itself is discarded, and the view can
        // be shown through its own show().
        return make(context).backgroundView;
    }

    public ImageToast setImage(String imageKey) {
        // Resolves the key to an ImageChooser and delegates to the chooser overload.
        return setImage(BelsatroUtil.image().getImageChooserForId(imageKey));
    }

    public ImageToast setImage(ImageChooser chooser) {
        backgroundView.setImage(chooser);
        return this;
    }
}
