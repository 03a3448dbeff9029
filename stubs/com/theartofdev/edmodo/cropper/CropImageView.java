/*
 * Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper
 * is not served): an image view with a crop window over the bitmap it shows. The window starts at
 * the middle 80% of the bitmap, a drag moves it, and getCroppedImage cuts that part out of the
 * bitmap.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    /** In the bitmap's pixels. */
    private final Rect cropWindow = new Rect();
    private boolean showCropOverlay = true;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            int marginX = bitmap.getWidth() / 10;
            int marginY = bitmap.getHeight() / 10;
            cropWindow.set(marginX, marginY, bitmap.getWidth() - marginX, bitmap.getHeight() - marginY);
        }
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        // Clears the bitmap here, so no crop frame is drawn and getCroppedImage returns null; the
        // library's CropImageView decodes the resource into a bitmap that can be cropped.
        bitmap = null;
        super.setImageResource(resId);
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    /**
     * Null while no bitmap is shown.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || cropWindow.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropWindow.left, cropWindow.top, cropWindow.width(), cropWindow.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCropOverlay && bitmap != null) {
            RectF frame = new RectF(cropWindow);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCropOverlay || bitmap == null) {
            return super.onTouchEvent(event);
        }
        // A drag here only moves the crop window, and the move is kept inside the bitmap; the
        // library's view also resizes the window when its corners and edges are dragged.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag in view pixels, turned into bitmap pixels.
                Matrix toBitmap = new Matrix();
                getImageMatrix().invert(toBitmap);
                float[] delta = {event.getX() - lastX, event.getY() - lastY};
                toBitmap.mapVectors(delta);
                int dx = Math.max(-cropWindow.left, Math.min(bitmap.getWidth() - cropWindow.right, Math.round(delta[0])));
                int dy = Math.max(-cropWindow.top, Math.min(bitmap.getHeight() - cropWindow.bottom, Math.round(delta[1])));
                cropWindow.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
