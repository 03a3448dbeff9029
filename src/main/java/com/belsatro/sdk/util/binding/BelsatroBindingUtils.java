/*
 * Static helpers, shaped for data-binding adapters, that push model values into Android views:
 * colors, dates, HTML text, drawables found by name, images loaded through image choosers, input
 * types for edit texts and NumberPicker settings. Each method works only on the view it is handed
 * and keeps no state between calls. Formatting, color parsing, HTML rendering and image loading
 * are handed on to the engines reached through BelsatroUtil. Several helpers return early without
 * touching the view when their value is null or empty.
 */
package com.belsatro.sdk.util.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.image.BelsatroParallaxImageView;

import java.lang.reflect.Field;
import java.util.Date;

@SuppressWarnings("unused")
public class BelsatroBindingUtils {

    private static final String TAG = "BindingUtils";

    public static void bindColor(View view, String hexColor) {
        if (TextUtils.isEmpty(hexColor)) return;
        int color = BelsatroUtil.color().hexToColor(hexColor);
        // ImageView is tested first. An image is tinted through a color filter, any TextView
        // (EditText included) gets its text color, and views of other types are left unchanged.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setColorFilter(color);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(color);
            // The hint keeps the same hue at 75% opacity: 0.75 × 255 = 191.25, which the cast
            // turns into 191. That value replaces the alpha byte of the parsed color.
            int hintColor = ColorUtils.setAlphaComponent(color, (int) (0.75f * 255)); // 75% alpha
            textView.setHintTextColor(hintColor);
        }
    }

    public static void bindDateTime(TextView textView, Date date) {
        String formattedDateTime = BelsatroUtil.time().formatDateAndTime(date);
        textView.setText(formattedDateTime);
    }

    public static void bindDrawableRes(ImageView imageView, String drawableName) {
        if (TextUtils.isEmpty(drawableName)) return;

        Context context = imageView.getContext();

        try {
            // The drawable is looked up by name at runtime in this app's package. getIdentifier
            // returns 0 when no drawable has that name. Any exception from the lookup or from
            // setImageResource is only logged.
            int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            imageView.setImageResource(id);
        } catch (Exception e) {
            QLog.w(e, TAG, "Error binding image resource from: %s", drawableName);
        }
    }

    public static void bindHtmlText(TextView textView, String htmlText) {
        if (textView == null) return;
        // Empty or null text clears the view instead of leaving the previous binding's text in
        // place.
        if (TextUtils.isEmpty(htmlText)) {
            textView.setText(null);
            return;
        }
        // HTML rendering folds raw newlines into whitespace, so each one becomes a line break tag
        // before the text goes to the HTML text engine.
        htmlText = htmlText.replace("\n", "<br>"); // bind newlines
        BelsatroUtil.text(textView).html(htmlText);
    }

    public static void bindImage(ImageView imageView, BelsatroImageData image) {
        if (image != null) {
            image.getImageChooser().to(imageView);
        }
    }

    public static void bindImageAndScale(ImageView imageView, BelsatroImageData image) {
        if (image == null) return;

        // The view is sized from the image's ratio first and loaded afterwards. For a parallax
        // view, a positive returned height of 600 sets a parallax of 300, and 601 also gives 300
        // because of integer division.
        int height = BelsatroUtil.view(imageView).setupViewHeight(image.getRatio());
        if (height > 0 && imageView instanceof BelsatroParallaxImageView) {
            ((BelsatroParallaxImageView) imageView).setParallax(height / 2);
        }
        image.getImageChooser().to(imageView);
    }

    /**
     * Accepts input types "number" and "text"
     */
    public static void bindInput(EditText editText, String inputType) {
        if (inputType == null) {
            inputType = "text";
        }

        // Null has already become "text", and any value other than "number" falls to the default.
        // Unknown types therefore get multi-line text with capitalized sentences.
        switch(inputType) {
            case "number":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            // intentional fallback
            case "text":
            default:
                // multi line text with capitalized sentences
                editText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
        }
    }

    public static void setMaxValue(NumberPicker picker, int maxValue) {
        picker.setMaxValue(maxValue);
    }

    public static void setMinValue(NumberPicker picker, int minValue) {
        picker.setMinValue(minValue);
    }

    public static void setPickerDivider(NumberPicker picker, Drawable drawable) {

        // The divider drawable lives in the private field mSelectionDivider and is reached by
        // reflection. Each failing step logs a warning and returns, leaving the picker's divider
        // as it was.
        Class clss;
        try {
            clss = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            QLog.w(e, TAG, "Error getting NumberPicker class");
            return;
        }

        Field dividerField;
        try {
            dividerField = clss.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            QLog.w(e, TAG, "Error getting NumberPicker divider");
            return;
        }
        try {
            // setAccessible is required because the field is private; without it, set throws
            // IllegalAccessException.
            dividerField.setAccessible(true);
            dividerField.set(picker, drawable);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            QLog.w(e, TAG, "Error setting divider style");
        }
    }

    /**
     * Sets the input type from the input_type of the data object.
     * If data is missing or field_size is 1 a text field gets a single-line setting,
     * else the field is a multiline field
     */
    public static void bindInput(EditText editText, SurveyFieldData data) {
        // Null data is treated as text input and, below, as a single-line field.
        String inputType = data != null ? data.getInput_type() : null;
        if (inputType == null) {
            inputType = "text";
        }

        switch(inputType) {
            case "number":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "text":
                //as the default
            default:
                // Only field_size 1 or missing data gives a single-line field. Every other size,
                // including 0, gives a multi-line field.
                if (data == null || data.getField_size() == 1)
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES); //single line
                else
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE); //multi line
                break;
        }
    }

    public static void bindImage(ImageView imageView, String imageId) {
        // The image is chosen by id through the shared image engine rather than from an image
        // object.
        BelsatroUtil.image().getImageChooserForId(imageId).to(imageView);
    }
}
