package com.belsatro.sdk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.OnBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's activities. Back presses go to the registered back listeners first, the
 * latest added first, and the first one that returns true consumes it. Activity results are
 * routed to the handler registered for their request code.
 */
public abstract class BelsatroBaseActivity extends AppCompatActivity {

    static {
        // The SDK's fragments hide and replace themselves while a queued pop removes them (sign-in's
        // clearBackStack, then replaceSelf), as the fragment manager before its state manager allowed.
        FragmentManager.enableNewStateManager(false);
    }

    /**
     * Defaults to the runtime subclass name, so each activity logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();

    private final List<OnBackListener> onBackListeners = new ArrayList<>();
    private final SparseArray<OnBelsatroActivityResultHandler> activityResultHandlers = new SparseArray<>();

    /**
     * True only between onResume and onPause.
     */
    private boolean isActivityOnTop = false;
    /**
     * True once the shared element enter transition has ended, or at once when there is none.
     */
    private boolean isTransitionReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Transition enterTransition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? getWindow().getSharedElementEnterTransition() : null;
        if (enterTransition == null) {
            isTransitionReady = true;
        } else {
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    isTransitionReady = true;
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    isTransitionReady = true;
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        isTransitionReady = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOnTop = true;
    }

    @Override
    protected void onPause() {
        isActivityOnTop = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // A copy, because a listener may remove itself while handling the press.
        List<OnBackListener> listeners = new ArrayList<>(onBackListeners);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).onBackPressed()) {
                d("Back press consumed by %s", listeners.get(i).getClass().getSimpleName());
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnBelsatroActivityResultHandler handler = activityResultHandlers.get(requestCode);
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A listener already registered is not added twice.
     */
    public void addOnBackListener(OnBackListener listener) {
        if (listener != null && !onBackListeners.contains(listener)) {
            onBackListeners.add(listener);
        }
    }

    public void removeOnBackListener(OnBackListener listener) {
        onBackListeners.remove(listener);
    }

    /**
     * One handler per request code; a later one replaces the earlier.
     */
    public void addActivityResultListener(int requestCode, OnBelsatroActivityResultHandler handler) {
        activityResultHandlers.put(requestCode, handler);
    }

    public boolean isActivityOnTop() {
        return isActivityOnTop;
    }

    public boolean isTransitionReady() {
        return isTransitionReady;
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Replaces whatever the container holds with fragment, tagged with its simple class name. A
     * null fragment changes nothing.
     */
    public void changeFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Levels passed to QLog are 0 debug, 1 error, 2 warning and 3 info.
     */
    protected void d(String text, Object... args) {
        QLog.log(null, logTag, text, 0, QLog.getDebug(), args);
    }

    protected void d(Throwable e, String text, Object... args) {
        QLog.log(e, logTag, text, 0, QLog.getDebug(), args);
    }

    protected void e(String text, Object... args) {
        QLog.log(null, logTag, text, 1, QLog.getDebug(), args);
    }

    protected void e(Throwable e, String text, Object... args) {
        QLog.log(e, logTag, text, 1, QLog.getDebug(), args);
    }

    protected void i(String text, Object... args) {
        QLog.log(null, logTag, text, 3, QLog.getDebug(), args);
    }

    protected void i(Throwable e, String text, Object... args) {
        QLog.log(e, logTag, text, 3, QLog.getDebug(), args);
    }

    protected void w(String text, Object... args) {
        QLog.log(null, logTag, text, 2, QLog.getDebug(), args);
    }

    protected void w(Throwable e, String text, Object... args) {
        QLog.log(e, logTag, text, 2, QLog.getDebug(), args);
    }
}
