package com.jd.lib.charge.view.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * 动画控制
 */
final class AnimatorHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final ChargeActivity activity;

    AnimatorHeightListener(ChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies each animated value as carouselView's height; a non-Integer value fails the cast.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = activity.carouselView.getLayoutParams();

        int height = (Integer) animation.getAnimatedValue();
        params.height = height;

        // Editing params alone does not trigger a re-measure.
        activity.carouselView.requestLayout();
    }
}
