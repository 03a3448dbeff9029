/*
 * Holds one stored set of display attributes as a Realm object: colors, text size and font, image
 * crop and style strings, padding, margin and sizes. It builds that object from JSON and applies
 * part of it to a TextView. readStyle lets Gson fill the flat fields in one pass, then walks the
 * JSON keys again to build padding, margin and background image as separate Realm objects and link
 * them. implement reads the stored strings and numbers back and pushes them onto a view. getColor
 * turns any string color chosen by an extractor into a color int, with a fallback. The nested
 * interfaces hold the string values accepted for several of the string fields, such as image_crop
 * and image_style.
 */
package com.belsatro.sdk.db.realm.model.article;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageLoadListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.util.Map;

/**
 * Extends RealmObject, so a stored instance must be used on its Realm's thread, and changes to it
 * need a write transaction.
 */
public class BelsatroStyle extends RealmObject {

    private static final String TAG = "BelsatroStyle";

    /**
     * Colors are kept as hex strings and are converted with BelsatroUtil.color().hexToColor when
     * they are applied or read through getColor.
     */
    private String background_color;
    private String primary_color;
    private String secondary_color;

    private String gravity;

    /**
     * Linked image object, which readStyle stores with copyToRealmOrUpdate so that a stored image
     * with the same primary key is updated instead of duplicated.
     */
    private BelsatroImageData background_image;
    private double scale;
    /**
     * Read as scaled pixels (sp) by implement; zero or a negative value leaves the view's text
     * size unchanged.
     */
    private int text_size;
    private String text_color;
    private String text_style;
    /**
     * Expected to hold one of the BelsatroImageStyle values, which BelsatroImageModifierResolver
     * matches against.
     */
    private String image_style;

    private String modifier;
    /**
     * Expected to hold one of the BelsatroImageCrop values; BelsatroImageCropResolver maps
     * anything else, including null or empty, to CENTER_CROP.
     */
    private String image_crop;
    private String text_font;

    /**
     * Padding and margin are separate Realm objects that readStyle builds from their own JSON
     * keys; a JSON null for either key sets the link to null.
     */
    private BelsatroRectangle padding;
    private BelsatroRectangle margin;
    private int elevation;
    private int width;
    private int height;
    private int size;
    private String icon_tint;

    /**
     * Realm needs a public no-argument constructor for its model classes, and Gson can use it when
     * parsing in readStyle.
     */
    public BelsatroStyle() { }

    /**
     * Implement this style to text view.
     *
     * This will set text color, text size, text font, textstyle, text type, bg color, bg image.
     * @param textView - text view where style will be attached
     */
    public void implement(TextView textView) {
        // A null view is a no-op rather than an error.
        if (textView == null) {
            return;
        }
        // The background image listener is attached first, and when it fires it replaces the whole
        // view background, so whichever of the image and background_color is applied last is the
        // one shown.
        baseImplement(textView);
        if (!TextUtils.isEmpty(getText_color())) {
            textView.setTextColor(BelsatroUtil.color().hexToColor(getText_color()));
        }
        // Zero means unset here, because an int field stays 0 when the JSON omits text_size.
        if (getText_size() > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getText_size());
        }
        if (getBackground_color() != null) {
            textView.setBackgroundColor(BelsatroUtil.color().hexToColor(getBackground_color()));
        }
        // text_font selects the font type and text_style the style, and both are applied together
        // through the text helper that wraps this view.
        BelsatroUtil.text(textView).setFontType(getText_font()).setFontStyle(getText_style());
    }

    /**
     * Does nothing without a background image. Otherwise it only registers a listener on the
     * image's chooser and makes no load call, so the background changes only when that chooser
     * reports success.
     */
    private void baseImplement(View view) {
        if (getBackground_image() != null) {
            getBackground_image().getImageChooser().setImageLoadListener(new ImageLoadListener() {
                @Override
                public void onSuccess(File file) {
                    // The loaded file is decoded through the image service and wrapped in a
                    // BitmapDrawable built with the view's resources, so the drawable takes its
                    // density from the view's context.
                    Bitmap bitmap = BelsatroImageService.getInstance().getBitmap(file);
                    view.setBackground(
                            new BitmapDrawable(view.getResources(), bitmap));
                }

                // Failure and progress are ignored, which leaves the current background in place.
                @Override
                public void onFail(int code) {

                }

                @Override
                public void onProgress(float progress) {

                }
            });
        }
    }

    /**
     * Get color from a style with color extractor.
     *
     * Falls back to transparent if the extractor gives no color.
     * @param style - Target style
     * @param extractor - extractor implementation
     * @return - color for view
     */
    public static int getColor(BelsatroStyle style, androidx.arch.core.util.Function<BelsatroStyle, String> extractor) {
        // Example: if the extractor returns null or an empty string, the result is
        // Color.TRANSPARENT, which is 0.
        return getColor(style, extractor, Color.TRANSPARENT);
    }

    /**
     * Get color from a style with color extractor.
     *
     * Falls back to the default color if the extractor gives no color.
     * @param style - Target style
     * @param extractor - extractor implementation
     * @param defaultColor - color to use if none of inputs available
     * @return - color for view
     */
    public static int getColor(BelsatroStyle style, androidx.arch.core.util.Function<BelsatroStyle, String> extractor, int defaultColor) {
        // A missing style or extractor returns the fallback without calling the extractor, so a
        // style that may be null can be passed directly.
        if (style == null || extractor == null) {
            return defaultColor;
        }
        // Example: with BelsatroStyle::getPrimary_color as the extractor and primary_color empty,
        // defaultColor is returned; with a hex string set, the string goes through hexToColor.
        String hexColor = extractor.apply(style);
        if (TextUtils.isEmpty(hexColor)) {
            return defaultColor;
        } else {
            return BelsatroUtil.color().hexToColor(hexColor);
        }
    }

    /**
     * Read style from a json reader.
     * @param realm realm instance where to store the style
     * @param reader reader to read the json object from
     * @return style made from json
     */
    public static BelsatroStyle readStyle(Realm realm, com.google.gson.stream.JsonReader reader) {
        // The reader is first consumed into a JsonObject and then parsed exactly like the
        // JsonObject overload.
        return readStyle(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    /**
     * Read style from json.
     * @param realm realm instance where to store the style
     * @param json json to read style from
     * @return style made from json
     */
    public static BelsatroStyle readStyle(Realm realm, JsonObject json) {
        // Must run inside a write transaction on realm, because copyToRealm and
        // copyToRealmOrUpdate below need one. The returned style itself is not stored, only its
        // padding, margin and image are, so the caller has to copy the style into Realm.
        if (json == null) {
            return null;
        }

        // Whatever this parser puts into padding, margin and background_image is replaced by the
        // loop below whenever those keys are present.
        Gson gson = BelsatroRealm.getRealmSkippingGsonParser();

        // read single values
        BelsatroStyle style = gson.fromJson(json, BelsatroStyle.class);

        // read complex values
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Keys other than these three are left entirely to the Gson pass above.
            switch (entry.getKey()) {
                case "padding": {
                    JsonElement element = entry.getValue();
                    BelsatroRectangle padding = gson.fromJson(element, BelsatroRectangle.class);
                    // Each call stores a new padding object with copyToRealm, while a JSON null
                    // gives a null link instead.
                    BelsatroRectangle realPadding = padding == null ? null : realm.copyToRealm(padding);
                    style.setPadding(realPadding);
                    break;
                }
                case "margin": {
                    JsonElement element = entry.getValue();
                    BelsatroRectangle margin = gson.fromJson(element, BelsatroRectangle.class);
                    BelsatroRectangle realMargin = margin == null ? null : realm.copyToRealm(margin);
                    style.setMargin(realMargin);
                    break;
                }
                case "background_image": {
                    JsonElement element = entry.getValue();
                    // A JSON null keeps whatever the Gson pass set, and any other non-object value
                    // makes getAsJsonObject throw IllegalStateException.
                    if (element.isJsonNull()) {
                        break;
                    }
                    JsonObject object = element.getAsJsonObject();
                    BelsatroImageData bgImage = BelsatroImageData.readSingleImage(realm, object);
                    BelsatroImageData realBgImage = null;
                    if (bgImage != null) {
                        // copyToRealmOrUpdate requires BelsatroImageData to have a primary key. If
                        // readSingleImage returns null, the style keeps its earlier image field.
                        realBgImage = realm.copyToRealmOrUpdate(bgImage);
                        style.setBackground_image(realBgImage);
                    }
                    break;
                }
            }
        }
        // Returned unmanaged, although its nested objects are already in the realm.
        return style;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public String getGravity() {
        return gravity;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public BelsatroImageData getBackground_image() {
        return background_image;
    }

    public void setBackground_image(BelsatroImageData background_image) {
        this.background_image = background_image;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public int getText_size() {
        return text_size;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getText_style() {
        return text_style;
    }

    public void setText_style(String text_style) {
        this.text_style = text_style;
    }

    public String getImage_style() {
        return image_style;
    }

    public void setImage_style(String image_style) {
        this.image_style = image_style;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getImage_crop() {
        return image_crop;
    }

    public void setImage_crop(String image_crop) {
        this.image_crop = image_crop;
    }

    public String getText_font() {
        return text_font;
    }

    public void setText_font(String text_font) {
        this.text_font = text_font;
    }

    public BelsatroRectangle getPadding() {
        return padding;
    }

    public void setPadding(BelsatroRectangle padding) {
        this.padding = padding;
    }

    public BelsatroRectangle getMargin() {
        return margin;
    }

    public void setMargin(BelsatroRectangle margin) {
        this.margin = margin;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getIcon_tint() {
        return icon_tint;
    }

    public void setIcon_tint(String icon_tint) {
        this.icon_tint = icon_tint;
    }

    /**
     * Accepted string values for the gravity field.
     */
    public interface BelsatroGravity {
        public static final String CENTER = "center";
        public static final String CENTER_VERTICAL = "center_vertical";
        public static final String CENTER_HORIZONTAL = "center_horizontal";
        public static final String TOP = "top";
        public static final String BOTTOM = "bottom";
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
        public static final String START = "start";
        public static final String END = "end";
    }

    public interface BelsatroTextType {
        public static final String DEFAULT = "default";
        public static final String SERIF = "serif";
        public static final String SANS_SERIF = "sans_serif";
        public static final String MONO = "mono";
    }

    public interface BelsatroTextStyle {
        public static final String NORMAL = "normal";
        public static final String BOLD = "bold";
        public static final String ITALIC = "italic";
    }

    /**
     * Values for image_crop, mapped to ScaleType by BelsatroImageCropResolver.
     */
    public interface BelsatroImageCrop {
        public static final String CENTER_CROP = "center_crop";
        public static final String CENTER_INSIDE = "center_inside";
        public static final String FIT_CENTER = "fit_center";
        public static final String FIT_START = "fit_start";
        public static final String FIT_END = "fit_end";
    }

    /**
     * Values for image_style, matched by BelsatroImageModifierResolver.
     */
    public interface BelsatroImageStyle {
        public static final String CIRCLE_MODIFIER = "circle_modifier";
        public static final String SQUARE_MODIFIER = "square_modifier";
    }

    /**
     * Maps a font style string to a Typeface.
     */
    public interface BelsatroTypefaceFactory {
        Typeface getTypeface(String fontStyle);
    }

}
