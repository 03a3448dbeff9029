/*
 * Wraps a button and a progress spinner, inflated from a layout, and switches them between a
 * "follow" and a "following" look. displayAndSetFollowing sets the button's selected state, text
 * and text colour and hides the spinner, while showLoadSpinner disables the button and shows a
 * spinner tinted for the current state. Subclasses supply onClick, and the inner button is the
 * click target. implementStyle recolours the button background in place by mutating its
 * StateListDrawable and editing the GradientDrawable layers found by id inside each state child.
 */
package com.belsatro.sdk.util.view.follow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

public abstract class AbstractFollowButton extends FrameLayout implements View.OnClickListener {

    /**
     * Text colour while selected (following). showLoadSpinner also uses it to tint the spinner in
     * that state.
     */
    protected int colorFollowing;
    protected int colorNotFollowing;

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * set here. They run before init(), which reads these fields.
     */
    protected String followText = getContext().getString(R.string.belsatro_follow);
    protected String followingText = getContext().getString(R.string.belsatro_following);

    protected AppCompatButton button;
    protected ProgressBar spinner;

    // Returns the state child that contains a layer with the given id
    private Drawable getSelectionRoot(StateListDrawable stateListDrawable, int selectionId){
        // Returns null when the constant state isn't a DrawableContainerState. Null is not an
        // instance of anything, so the colour helpers then do nothing for that state.
        if(!(stateListDrawable.getConstantState() instanceof DrawableContainer.DrawableContainerState)) return null;

        DrawableContainer.DrawableContainerState drawableContainer = ((DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState());

        Drawable[] children = drawableContainer.getChildren();
        // Returns the first state child that is a LayerDrawable holding a layer with the given id.
        // A RippleDrawable child also qualifies, because RippleDrawable extends LayerDrawable.
        for (int i = 0; i < children.length; i++) {
            Drawable drawableContainerChild = children[i];
            if(drawableContainerChild instanceof LayerDrawable){
                LayerDrawable layerDrawable = (LayerDrawable) drawableContainerChild;
                Drawable ring = layerDrawable.findDrawableByLayerId(selectionId);
                if(ring != null){
                    return drawableContainerChild;
                }
            }
        }
        return null;
    }

    public AbstractFollowButton(Context context) {
        super(context);
        init();
    }

    public AbstractFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractFollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The frame itself is neither clickable nor focusable, so touches reach the inner button,
     * which gets this view as its listener below.
     */
    private void init(){
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(false);
        LayoutInflater.from(getContext()).inflate(R.layout.follow_button, this, true);
        button = findViewById(R.id.follow_button_button);
        spinner = findViewById(R.id.follow_button_spinner);
        // The initial spinner tint is white; showLoadSpinner retints it on each call.
        spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.belsatro_white), PorterDuff.Mode.SRC_IN);
        button.setOnClickListener(this);
        // Default colours are blue text when following and white text when not following, until
        // implementStyle or setTextColors replaces them.
        setTextColors(ContextCompat.getColor(getContext(), R.color.belsatro_follow_button_blue), ContextCompat.getColor(getContext(), R.color.belsatro_white));
        button.setSelected(false);
    }

    @Override
    public abstract void onClick(View v);

    /**
     * Re-enables the button that showLoadSpinner disabled. Colours and texts are read from the
     * fields at this moment, so changes to them only show from the next call.
     */
    public void displayAndSetFollowing(boolean following){
        button.setEnabled(true);
        button.setSelected(following);
        button.setTextColor(following ? colorFollowing : colorNotFollowing );
        button.setText( following
                ? followingText
                : followText );
        spinner.setVisibility(GONE);
    }

    public AppCompatButton getButton() {
        return button;
    }

    public String getFollowText() {
        return followText;
    }

    public String getFollowingText() {
        return followingText;
    }

    /**
     * Each style value replaces its default only when present. An empty colour or gravity string,
     * or a text size of 0 or less, keeps the resource default. A null style applies all defaults.
     */
    protected void implementStyle (BelsatroStyle style) {
        int primaryColor = getResources().getColor(R.color.belsatro_white);
        int secondaryColor = getResources().getColor(R.color.belsatro_follow_button_blue);
        int textSize = getResources().getDimensionPixelSize(R.dimen.default_text_size);
        int gravity = Gravity.CENTER;

        // if a style object is given, collect styling variables from it
        if (style != null) {
            if (!TextUtils.isEmpty(style.getPrimary_color())) {
                primaryColor = BelsatroUtil.color().hexToColor(style.getPrimary_color());
            }
            if (!TextUtils.isEmpty(style.getSecondary_color())) {
                secondaryColor = BelsatroUtil.color().hexToColor(style.getSecondary_color());
            }
            if (!TextUtils.isEmpty(style.getGravity())) {
                gravity = BelsatroUtil.view().getGravity(style);
            }
            if (style.getText_size() > 0) {
                textSize = BelsatroUtil.text().spToPx(style.getText_size());
            }
        }

        // do styling
        setTextColors(secondaryColor, primaryColor);
        setButtonBackgroundColor(primaryColor, secondaryColor);
        // Both states get a secondary-coloured border.
        setButtonBorderColor(secondaryColor, secondaryColor);
        // The ripple colour is the opposite of each state's fill.
        setButtonRippleColor(secondaryColor, primaryColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        button.setGravity(gravity);
    }

    public void setButtonBackgroundColor(int selectedColor, int deselectedColor){
        // mutate() keeps these colour edits from spreading to other views that share the same
        // drawable state. If the background isn't a StateListDrawable, it is only set back
        // unchanged.
        Drawable drawable = button.getBackground().mutate();

        if (drawable instanceof StateListDrawable) {

            StateListDrawable stateListDrawable = (StateListDrawable) drawable;

            // The layer ids double as markers: the state child holding the state_selected layer is
            // recoloured through that same layer.
            Drawable selectionRoot = getSelectionRoot(stateListDrawable, R.id.state_selected);
            Drawable deselectionRoot = getSelectionRoot(stateListDrawable, R.id.state_deselected);

            setBackgroundColor(selectionRoot, R.id.state_selected, selectedColor);
            setBackgroundColor(deselectionRoot, R.id.state_deselected, deselectedColor);
        }

        button.setBackground(drawable);
    }

    public void setButtonBorderColor(int selectedBorderColor, int deselectedBorderColor){
        // Same lookup as setButtonBackgroundColor, but it changes the stroke instead of the fill.
        Drawable drawable = button.getBackground().mutate();

        if (drawable instanceof StateListDrawable) {

            StateListDrawable stateListDrawable = (StateListDrawable) drawable;

            Drawable selectionRoot = getSelectionRoot(stateListDrawable, R.id.state_selected);
            Drawable deselectionRoot = getSelectionRoot(stateListDrawable, R.id.state_deselected);

            setBorderColor(selectionRoot, R.id.state_selected, selectedBorderColor);
            setBorderColor(deselectionRoot, R.id.state_deselected, deselectedBorderColor);
        }

        button.setBackground(drawable);
    }

    public void setButtonRippleColor(int selectedRippleColor, int deselectedRippleColor){
        // Ripple colours only apply when the state child found is itself a RippleDrawable.
        Drawable drawable = button.getBackground().mutate();

        if (drawable instanceof StateListDrawable) {

            StateListDrawable stateListDrawable = (StateListDrawable) drawable;

            Drawable selectionRoot = getSelectionRoot(stateListDrawable, R.id.state_selected);
            Drawable deselectionRoot = getSelectionRoot(stateListDrawable, R.id.state_deselected);

            setRippleColor(selectionRoot, selectedRippleColor);
            setRippleColor(deselectionRoot, deselectedRippleColor);
        }

        button.setBackground(drawable);
    }

    /**
     * Does nothing unless the child is a LayerDrawable whose layer with this id is a
     * GradientDrawable.
     */
    private static void setBackgroundColor(Drawable drawable, int layerID, int backgroundColor){
        if(drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable ring = layerDrawable.findDrawableByLayerId(layerID);
            if (ring instanceof GradientDrawable) {
                ((GradientDrawable) ring).setColor(backgroundColor);
            }
        }
    }

    private static void setRippleColor(Drawable drawable, int rippleColor){
        // RippleDrawable exists only from Lollipop on, so older versions skip the ripple colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) drawable;
            rippleDrawable.setColor(ColorStateList.valueOf(rippleColor));

            // The layer with the mask id is filled with the ripple colour too.
            Drawable mask = rippleDrawable.findDrawableByLayerId(android.R.id.mask);
            if(mask instanceof GradientDrawable){
                GradientDrawable maskRingDrawable = (GradientDrawable) mask;
                maskRingDrawable.setColor(rippleColor);
            }
        }
    }

    /**
     * Sets the stroke to 1dp converted to pixels, which replaces any stroke width the drawable had
     * before.
     */
    private static void setBorderColor(Drawable drawable, int layerID, int borderColor){
        if(drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable ring = layerDrawable.findDrawableByLayerId(layerID);
            if(ring instanceof GradientDrawable) {
                GradientDrawable trueRing = (GradientDrawable) ring;
                trueRing.setStroke(
                        BelsatroUtil.view().dpToPx(1.0f),
                        borderColor);
            }
        }
    }

    /**
     * Only stores the text; it appears on the next displayAndSetFollowing.
     */
    public void setFollowText(String followText) {
        this.followText = followText;
    }

    public void setFollowingText(String followingText) {
        this.followingText = followingText;
    }

    /**
     * Routes the listener to the inner button, which replaces the one set in init. If l is not
     * this, onClick no longer runs.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        button.setOnClickListener(l);
    }

    public void setTextColors(@ColorInt int followingColor, @ColorInt int notFollowingColor){
        this.colorFollowing = followingColor;
        this.colorNotFollowing = notFollowingColor;
    }

    /**
     * The text becomes a single space, not an empty string, so the label disappears behind the
     * spinner. The spinner takes the text colour of the current selected state.
     */
    public void showLoadSpinner(){
        button.setEnabled(false);
        button.setText(" ");
        spinner.getIndeterminateDrawable().setColorFilter(button.isSelected()
                ? colorFollowing
                : colorNotFollowing,
                PorterDuff.Mode.SRC_IN);
        spinner.setVisibility(VISIBLE);
    }

}
