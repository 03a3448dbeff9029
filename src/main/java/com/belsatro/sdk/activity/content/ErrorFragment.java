/*
 * Shows an error card with a title, description and optional close and refresh buttons, fading it
 * in and out. setError can be called before the view exists: the error is cached then and applied
 * from onViewCreated, otherwise applied at once. FragmentError is the builder-style value that
 * setError reads, its fields accessed directly by the outer class.
 */
package com.belsatro.sdk.activity.content;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.BelsatroBaseFragment;

public class ErrorFragment extends BelsatroBaseFragment {

    private Button closeButton;
    private Button refreshButton;
    private View buttonDivider;

    private ImageView errorIcon;
    private TextView titleText;
    private TextView descriptionText;

    private CardView errorCard;

    private FragmentError cachedError;

    private void changeCardVisibility(boolean visible) {
        // Resets the icon's rotation so each run starts from 0, whatever a previous run or
        // cancelled animation left.
        errorIcon.setRotation(0);
        if (visible) {
            // Fades from fully transparent to opaque over 400 ms, even if the card was already
            // showing.
            errorCard.setAlpha(0);
            errorCard.setVisibility(View.VISIBLE);
            errorCard.animate()
                    .setDuration(400)
                    .alpha(1)
                    .start();
            Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.error_fragment_icon);
            animator.setTarget(errorIcon);
            animator.start();
        } else {
            // The card stays laid out while it fades over 200 ms and becomes GONE only when the
            // fade ends.
            errorCard.animate()
                    .setDuration(200)
                    .withEndAction(() -> {
                        errorCard.setVisibility(View.GONE);
                    })
                    .alpha(0)
                    .start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater cloneInflater = LayoutInflater.from(getContext());
        layout = cloneInflater.inflate(R.layout.belsatro_content_error_fragment, container, false);

        errorCard = layout.findViewById(R.id.belsatro_content_error_card);

        errorIcon = layout.findViewById(R.id.belsatro_content_error_icon);
        titleText = layout.findViewById(R.id.belsatro_content_error_title_text);
        descriptionText = layout.findViewById(R.id.belsatro_content_error_description_text);
        closeButton = layout.findViewById(R.id.belsatro_content_error_close_button);
        refreshButton = layout.findViewById(R.id.belsatro_content_error_refresh_button);
        buttonDivider = layout.findViewById(R.id.belsatro_content_error_button_divider);

        updateContent();

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies any error cached before the view existed; with no cached error this only resets
        // the cache.
        setError(cachedError);
    }

    public void setError(@Nullable FragmentError error) {
        // Reset
        if (error == null) {
            cachedError = null;
            return;
        }
        // Cache the error if the UI hasn't initialized before this was called.
        if (getView() == null) {
            cachedError = error;
            return;
        }
        // Clear cache because no use.
        cachedError = null;

        titleText.setText(error.title);
        descriptionText.setText(error.description);

        // Close button setup
        Runnable closeAction = error.closeAction;
        if (closeAction != null) {
            closeButton.setVisibility(View.VISIBLE);
            // Close runs the caller's action first and then fades the card out.
            closeButton.setOnClickListener(v -> {
                closeAction.run();
                changeCardVisibility(false);
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // Refresh button setup
        Runnable refreshAction = error.refreshAction;
        if (refreshAction != null) {
            refreshButton.setVisibility(View.VISIBLE);
            // Refresh only runs the action; the card stays visible until a later setError or close
            // hides or replaces it.
            refreshButton.setOnClickListener(v -> {
                refreshAction.run();
            });
        } else {
            refreshButton.setVisibility(View.GONE);
        }

        // The divider shows only when both buttons are visible, so a single button has no stray
        // separator.
        if (closeAction != null && refreshAction != null) {
            buttonDivider.setVisibility(View.VISIBLE);
        } else {
            buttonDivider.setVisibility(View.GONE);
        }

        changeCardVisibility(true);
    }

    @Override
    protected void updateContent(final BelsatroBaseActivity activity,
                                 final View container,
                                 final Bundle extras) {
        // no content to load
    }

    /**
     * All fields start null; title and description are passed to the text views as they are, and a
     * missing action hides its button.
     */
    public static class FragmentError {
        private Runnable closeAction;
        private Runnable refreshAction;
        private String title;
        private String description;

        public FragmentError setCloseAction(Runnable closeAction) {
            this.closeAction = closeAction;
            return this;
        }

        public FragmentError setDescription(String description) {
            this.description = description;
            return this;
        }

        public FragmentError setRefreshAction(Runnable refreshAction) {
            this.refreshAction = refreshAction;
            return this;
        }

        public FragmentError setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
