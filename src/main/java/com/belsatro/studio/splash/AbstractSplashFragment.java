/*
 * Base for splash-screen fragments hosted by SplashActivity. It inflates a shared splash layout
 * and tints the status bar. It also gives subclasses hooks to register startup tasks with the host
 * and to ask the host to end the splash.
 */
package com.belsatro.studio.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.studio.android.R;

import java.util.concurrent.Future;

public abstract class AbstractSplashFragment extends BelsatroContentFragment {

    /**
     * Null tasks are ignored, and so are hosts other than SplashActivity. The host keys tasks by
     * their text, so reusing a text replaces the earlier task.
     */
    protected final void addSplashTask(Future<Boolean> task, String text) {
        if (task == null) return;

        Activity activity = getActivity();
        if (activity instanceof SplashActivity) {
            ((SplashActivity)activity).addSplashTask(task, text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layout = LayoutInflater.from(getContext()).inflate(R.layout.belsatro_studio_splash_fragment, container, false);
        updateContent();

        return this.layout;
    }

    /**
     * Call this once the fragment's own content is ready. The host restarts its end-of-splash
     * timer instead of closing at once.
     */
    protected void onSplashReady() {
        Activity activity = getActivity();
        if (activity instanceof SplashActivity) {
            ((SplashActivity)activity).scheduleSplashReady();
        }
    }

    @Override
    protected void updateContent(@Nullable BelsatroScreenActivity activity, @NonNull Bundle args) {
        activity.getToolbar().setStatusBarColor(ContextCompat.getColor(activity, R.color.belsatro_studio_splash_status_bar_color));
    }

    /**
     * Milliseconds the host waits after the last ready signal, 600 by default. The host replaces
     * zero or negative values with 600.
     */
    protected long getSplashDuration() {
        return SplashActivity.DEFAULT_SPLASH_DURATION;
    }
}
