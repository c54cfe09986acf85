/*
 * Drives two animators on a text button. One is a 300 ms press pulse that scales the view 1 to 0.9
 * to 1 and then reports onAnimationEnd. The other is an endlessly repeating one-second loading
 * cycle whose only effect is calling onRepeat. isLoading tells whether the loading animator is
 * running, and both performClick and startLoading use it to refuse a second start; resetState
 * cancels the cycle at once and notifies the listener.
 */
package com.dorbelia.biz_login.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The login button that turns into a spinner. A click plays a short press animation and then calls
 * {@link AnimationButtonListener#onAnimationEnd()}; {@link #startLoading()} runs a one-second cycle that
 * calls {@link AnimationButtonListener#onRepeat()} at its start and on every repeat, until
 * {@link #resetState()} stops it and tells {@link AnimationButtonListener#onStopRequested()}.
 */
public class AnimationButton extends AppCompatTextView {

    public interface AnimationButtonListener {
        void onRepeat();

        void onAnimationEnd();

        void onStopRequested();
    }

    /**
     * May be null; every callback checks it first.
     */
    private AnimationButtonListener listener;
    private ValueAnimator pressAnimator;
    private ValueAnimator loadingAnimator;

    public AnimationButton(Context context) {
        super(context);
    }

    public AnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationButtonListener(AnimationButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick still runs, so ordinary click listeners fire even while loading or
        // mid-pulse; only the pulse is skipped then.
        boolean handled = super.performClick();
        if (isLoading() || (pressAnimator != null && pressAnimator.isRunning())) {
            return handled;
        }
        pressAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        pressAnimator.setDuration(300);
        pressAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });
        pressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        pressAnimator.start();
        return true;
    }

    public void startLoading() {
        // A running cycle is left alone, so repeated calls never stack animators.
        if (isLoading()) {
            return;
        }
        // The animated values go unused. For example, a load lasting 3.5 s gets onRepeat at 0, 1,
        // 2 and 3 s: once from onAnimationStart, then three repeats.
        loadingAnimator = ValueAnimator.ofFloat(0f, 1f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onRepeat();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onRepeat();
                }
            }
        });
        loadingAnimator.start();
    }

    public boolean isLoading() {
        // False after resetState, since the animator is then null.
        return loadingAnimator != null && loadingAnimator.isRunning();
    }

    /** Back to a plain button: the spinner stops on its next turn. */
    public void resetState() {
        if (loadingAnimator != null) {
            // cancel stops the cycle right away; the listener overrides neither cancel nor end, so
            // the cancel brings no extra onRepeat.
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        if (listener != null) {
            listener.onStopRequested();
            // After onStopRequested, the listener gets one last onRepeat call.
            listener.onRepeat();
        }
        setScaleX(1f);
        setScaleY(1f);
    }
}
