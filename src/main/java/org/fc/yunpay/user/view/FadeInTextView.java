/*
 * Attach, detach and visibility changes all lead to updateAnimation, which starts or stops the one
 * animator held in the animator field depending on whether the view is attached and shown.
 * Stopping always sets alpha back to 1, so the text stays fully visible.
 */
package org.fc.yunpay.user.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading label that keeps fading its text in (from faint to full) while it is on screen. The
 * animation stops when the view is hidden or leaves the window.
 */
public class FadeInTextView extends AppCompatTextView {

    private static final long DURATION_MS = 1200;

    private ObjectAnimator animator;

    public FadeInTextView(Context context) {
        super(context);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the view leaves the window so the endless animator does not keep
        // running on a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // The window token is null until the view is attached. isShown also checks that every
        // ancestor is visible.
        if (getWindowToken() != null && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // Leaves a running animation alone, so repeated visibility callbacks do not make the alpha
        // jump back to the start.
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // With RESTART, each 1200 ms cycle goes from 0.2 to 1, then jumps back to 0.2.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Cancelling leaves alpha at whatever value it had reached, so the full value is set here.
        setAlpha(1f);
    }
}
