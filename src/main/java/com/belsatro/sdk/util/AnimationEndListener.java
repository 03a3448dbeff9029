/*
 * Implements both listener interfaces, so one object can be attached to either an Animation or an
 * Animator. Both end callbacks apply the same visibility, and every other callback does nothing.
 */
package com.belsatro.sdk.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view when an out animation ends: GONE unless another visibility is given. Serves both
 * view animations and property animators.
 */
public class AnimationEndListener implements Animation.AnimationListener, Animator.AnimatorListener {

    private final View view;
    /**
     * Any View visibility constant, fixed at construction. INVISIBLE keeps the view's space, while
     * the default GONE frees it.
     */
    private final int hiddenVisibility;

    public AnimationEndListener(View view) {
        this(view, View.GONE);
    }

    public AnimationEndListener(View view, int hiddenVisibility) {
        this.view = view;
        this.hiddenVisibility = hiddenVisibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(hiddenVisibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(hiddenVisibility);
    }

    /**
     * A cancel alone does not hide the view here; for an Animator, onAnimationEnd still follows a
     * cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
