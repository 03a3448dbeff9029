/*
 * Click listener that flips an EditText between hidden and shown password input and swaps an
 * animated eye icon to match. Both views are held weakly, so the listener does not keep them
 * alive, and a click after either is gone does nothing. Each click reads the current input type
 * and toggles the visible-password variation. It then starts the icon's animation, applies the
 * matching tint and puts the cursor back where it was.
 */
package com.belsatro.sdk.util.click;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;

import java.lang.ref.WeakReference;

public class OnTogglePasswordVisibilityClick implements View.OnClickListener {

    private WeakReference<ImageView> weakIconImageView;
    private WeakReference<EditText> weakPasswordEditText;
    /**
     * Both fields start as light gray, since colorProtected is initialized first and colorVisible
     * copies it. Each constructor then overwrites both.
     */
    private Integer colorProtected = Color.LTGRAY;
    private Integer colorVisible = colorProtected;

    public OnTogglePasswordVisibilityClick(ImageView iconImageView, EditText passwordEditText) {
        // Both colors come from the same light gray resource, so the icon looks the same in either
        // state until a setter changes one.
        this(iconImageView, passwordEditText, ContextCompat.getColor(passwordEditText.getContext(), R.color.belsatro_light_gray), ContextCompat.getColor(passwordEditText.getContext(), R.color.belsatro_light_gray));
    }

    public OnTogglePasswordVisibilityClick(ImageView iconImageView, EditText passwordEditText, Integer colorVisible, Integer colorProtected) {
        this.weakIconImageView = new WeakReference<>(iconImageView);
        this.weakPasswordEditText = new WeakReference<>(passwordEditText);
        this.colorVisible = colorVisible;
        this.colorProtected = colorProtected;
    }

    public OnTogglePasswordVisibilityClick setColorProtected(Integer colorProtected) {
        this.colorProtected = colorProtected;
        return this;
    }

    public OnTogglePasswordVisibilityClick setColorVisible(Integer colorVisible) {
        this.colorVisible = colorVisible;
        return this;
    }

    @Override
    public void onClick(View v) {
        final ImageView iconImageView = weakIconImageView.get();
        final EditText passwordEditText = weakPasswordEditText.get();
        if (iconImageView == null || passwordEditText == null) return;

        // Changing the input type resets the selection, so the cursor end is saved here and
        // restored at the end of the method.
        int selection = passwordEditText.getSelectionEnd();
        // The visible-password variation is 0x90 and the password variation is 0x80, so the test
        // requires both bits. For a text field, 0x91 counts as visible and 0x81 does not.
        boolean isPasswordVisible = (passwordEditText.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        if (isPasswordVisible) {
            // XOR clears 0x90 and OR restores 0x80: 0x91 becomes 0x01, then 0x81, which is a
            // hidden password.
            passwordEditText.setInputType((passwordEditText.getInputType() ^ InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iconImageView.setImageResource(R.drawable.ic_animated_visibility_on); //set visible resource

            if (colorVisible != null) { //color the drawable to color visible
                iconImageView.setColorFilter(colorVisible);
            }
            // The icon drawables must be AnimationDrawable; any other drawable makes this cast
            // throw.
            AnimationDrawable anim = (AnimationDrawable) iconImageView.getDrawable();
            anim.start();
            // The typeface is set again after every input-type change so both states show in
            // sans-serif.
            passwordEditText.setTypeface(Typeface.SANS_SERIF);
        } else {
            // ORing 0x90 into 0x81 gives 0x91, which shows the text.
            passwordEditText.setInputType(passwordEditText.getInputType() | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iconImageView.setImageResource(R.drawable.ic_animated_visibility_off);
            AnimationDrawable anim = (AnimationDrawable) iconImageView.getDrawable();
            anim.start();

            if (colorProtected != null) { //color the drawable to color hidden
                iconImageView.setColorFilter(colorProtected);
            }
            passwordEditText.setTypeface(Typeface.SANS_SERIF);
        }
        passwordEditText.setSelection(selection); //reset cursor location
    }
}
