package com.beltetor.liverewardview;

import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 礼物动画
 */
public class AnimeManager {

    /**
     * 礼物数量的放大回弹动画
     */
    public static class NumAnim {
        private static final long DURATION = 300;

        public void start(View view) {
            if (view == null) {
                return;
            }
            view.clearAnimation();
            ScaleAnimation anim = new ScaleAnimation(1.8f, 1.0f, 1.8f, 1.0f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(DURATION);
            view.startAnimation(anim);
        }
    }
}
