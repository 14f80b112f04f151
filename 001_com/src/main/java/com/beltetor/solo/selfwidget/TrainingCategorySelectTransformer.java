/*
 * ViewPager page transformer that scales each page by its distance from centre, linearly from
 * MAX_SCALE at centre to MIN_SCALE one page away, and optionally fades it with that scale. The
 * scale bounds are static, so constructing any instance changes them for every instance.
 */
package com.beltetor.solo.selfwidget;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class TrainingCategorySelectTransformer implements ViewPager.PageTransformer {

    public static float MAX_SCALE = 1.0f;
    public static float MIN_SCALE = 0.85f;

    private boolean transAlpha = true;

    public TrainingCategorySelectTransformer() {
        // Resets the shared static bounds, undoing values set by an earlier three-argument
        // construction.
        MIN_SCALE = 0.85f;
        MAX_SCALE = 1.0f;
    }

    public TrainingCategorySelectTransformer(boolean transAlpha, float miniScale, float maxScale) {
        this.transAlpha = transAlpha;
        MIN_SCALE = miniScale;
        MAX_SCALE = maxScale;
    }

    @Override
    public void transformPage(View view, float position) {
        // Positions beyond one page are clamped, so pages further off keep the minimum scale.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        // Example with defaults: position 0.5 gives tempScale 0.5 and scale 0.85+0.5*0.15 = 0.925.
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        if(transAlpha){
            // Maps scale linearly to alpha: 1.0 stays opaque, 0.925 gives 0.775, 0.85 gives 0.55.
            view.setAlpha(3 * scaleValue - 2);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // On API levels below KitKat the parent is asked to lay out again after each
            // transform.
            view.getParent().requestLayout();
        }
    }
}
