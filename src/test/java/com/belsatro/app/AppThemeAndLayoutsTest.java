package com.belsatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.video.exo.ExoPlayerJumpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's theme from the manifest, and a layout whose project views inflate their own layouts. */
@RunWith(RobolectricTestRunner.class)
public class AppThemeAndLayoutsTest {

    @Test
    public void screensGetTheAppThemeAndInflateProjectViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The application's theme is an AppCompat theme with an action bar.
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
        assertNotNull(activity.getSupportActionBar());

        FrameLayout parent = new FrameLayout(activity);
        activity.getLayoutInflater().inflate(R.layout.exo_player_controls, parent, true);
        ExoPlayerJumpView jumpBack = parent.findViewById(R.id.exo_player_controls_jump_back);
        assertTrue(parent.findViewById(R.id.exo_player_controls_jump_forward) instanceof ExoPlayerJumpView);

        // The jump view's content sits directly in its FrameLayout, so its gravity can be set.
        jumpBack.setForward(false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                jumpBack.findViewById(R.id.exo_player_jump_view_content).getLayoutParams();
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, params.gravity);

        jumpBack.setJumpAmountSeconds(10);
        TextView seconds = jumpBack.findViewById(R.id.exo_player_jump_view_seconds_jumped_text);
        assertEquals("10 seconds", seconds.getText().toString());
    }
}
