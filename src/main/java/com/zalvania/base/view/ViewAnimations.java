/*
 * Runs one property animation on a view that combines a scale pulse with a side-to-side rotation
 * shake over the same duration.
 */
package com.zalvania.base.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimations {
    //跳动放大
    /*
    * View v
    * float magnify 第一次跳动时放大 目标大小
    * float magnifyFinal 缩回去大小
    * float shakeScope 向左右旋转的角度
    * long duration 时间
    * */
    public static void animateScaleRotate(View v, float magnify, float magnifyFinal, float shakeScope, long duration) {
        // Scale keyframes are fractions of the duration: 1 at the start, magnify at a quarter,
        // magnifyFinal from half to three quarters, then back to 1. Example: a duration of 1000 ms
        // with magnify 1.3 peaks at 1.3 at 250 ms. Y uses the same keyframes, so the view scales
        // evenly.
        PropertyValuesHolder holderXMagnify = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0,1),
                Keyframe.ofFloat(0.25f,magnify),
                Keyframe.ofFloat(0.5f,magnifyFinal),
                Keyframe.ofFloat(0.75f,magnifyFinal),
                Keyframe.ofFloat(1,1));
        PropertyValuesHolder holderYMagnify = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0,1),
                Keyframe.ofFloat(0.25f,magnify),
                Keyframe.ofFloat(0.5f,magnifyFinal),
                Keyframe.ofFloat(0.75f,magnifyFinal),
                Keyframe.ofFloat(1,1));

        // Rotation flips sign every tenth of the duration, giving nine swings of shakeScope
        // degrees, and starts and ends at 0 so the view returns upright.
        PropertyValuesHolder holderRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -shakeScope),
                Keyframe.ofFloat(.2f, shakeScope),
                Keyframe.ofFloat(.3f, -shakeScope),
                Keyframe.ofFloat(.4f, shakeScope),
                Keyframe.ofFloat(.5f, -shakeScope),
                Keyframe.ofFloat(.6f, shakeScope),
                Keyframe.ofFloat(.7f, -shakeScope),
                Keyframe.ofFloat(.8f, shakeScope),
                Keyframe.ofFloat(.9f, -shakeScope),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, holderXMagnify,holderYMagnify,holderRotate);
        objectAnimator.setDuration(duration);
        // Starts at once; no reference is kept, so this class cannot cancel the animation.
        objectAnimator.start();
    }
}
