/*
 * A FrameLayout that stacks a centred count text over a centred filled-star image. Both children
 * are created in init, and setText/getText only touch the text.
 */
package com.belsatro.sdk.util.view.contest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;

/**
 * A star with the user's vote count written on it.
 */
public class BelsatroVoteCountStar extends FrameLayout {

    private TextView countText;

    public BelsatroVoteCountStar(Context context) {
        super(context);
        init(context);
    }

    public BelsatroVoteCountStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ImageView star = new ImageView(context);
        star.setImageResource(R.drawable.belsatro_ic_star_filled);
        // The star is added first, so FrameLayout draws it below the count text added next.
        addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        countText = new TextView(context);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public String getText() {
        // Returns the shown text as a String, converting any CharSequence set on the TextView.
        return countText.getText().toString();
    }

    public void setText(String text) {
        countText.setText(text);
    }
}
