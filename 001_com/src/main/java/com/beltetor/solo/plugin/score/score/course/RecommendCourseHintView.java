/*
 * A hint bar with a user avatar and some text that slides 200dp left to hide and 200dp right to
 * reveal, each over one second. At the end of each TranslateAnimation, the handler clears the
 * animation and calls layout with the left edge moved by the same amount, so the view really sits
 * where the animation left it. preLeft holds the left edge from before the hide so isRecommendShow
 * can compare against it, and the reveal resets it to zero. The view also swallows every touch
 * aimed at its children.
 */
package com.beltetor.solo.plugin.score.score.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.score.R;

public class RecommendCourseHintView extends RelativeLayout {
    private SimpleDraweeView sdv_recommend_user_icon;
    private TextView tv_recommend_content;
    private ImageView iv_recommend_icon;
    /**
     * 200dp converted to pixels once per instance, and both animations move by exactly this
     * distance.
     */
    int dp_200 = DisplayUtil.dp2px(200F);

    public RecommendCourseHintView(Context context) {
        this(context, null);
    }

    public RecommendCourseHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.v_recommend_course_veiw, this);
        sdv_recommend_user_icon = (SimpleDraweeView) view.findViewById(R.id.sdv_recommend_user_icon);
        tv_recommend_content = (TextView) view.findViewById(R.id.tv_recommend_content);
        iv_recommend_icon = (ImageView) view.findViewById(R.id.iv_recommend_icon);
    }

    public void setRecommendData(String userIcon, String content) {
        // If either value is null, the previous avatar and text stay as they were.
        if (userIcon == null || content == null) return;

        FrescoUtil.displayImage(sdv_recommend_user_icon, userIcon);
        tv_recommend_content.setText(content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to this view's own onTouchEvent, so child views never
        // receive one.
        return true;
    }

    /**
     * Zero means no hide has finished since the last reveal began.
     */
    private int preLeft;

    public boolean isRecommendShow() {
        if (preLeft == 0) {
            return false;
        }

        // This is true only after a hide. For example, with the view at left 40px and dp_200 at
        // 600px, a hide leaves preLeft at 40 and left at -560, so it returns true, and once a
        // reveal starts, preLeft is 0 and it returns false.
        return preLeft > getLeft();
    }

    public void showAnimationOut() {
        Animation translateAnimation = new TranslateAnimation(0, -dp_200, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getContext() != null)
                    iv_recommend_icon.setImageDrawable(DisplayUtil.getDrawable(getContext(), R.drawable.icon_recommend_hide));
                //这句代码的关键是上一个动画的end和现在的位置完全匹配,不然下次数据刷新时会重绘
                clearAnimation();

                // Captured before the shift below, so it holds the left edge from before the hide.
                preLeft = getLeft();

                int left = getLeft() - dp_200;
                int top = getTop();
                int width = getWidth();
                int height = getHeight();
                layout(left, top, left + width, top + height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(translateAnimation);
    }

    public void showAnimationOff() {
        Animation translateAnimation = new TranslateAnimation(0, dp_200, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                preLeft = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getContext() != null)
                    iv_recommend_icon.setImageDrawable(DisplayUtil.getDrawable(getContext(), R.drawable.icon_recommend_show));
                clearAnimation();

                // Mirrors the hide step by shifting right the same 200dp, which restores the
                // pre-hide left edge if nothing else moved the view in between.
                int left = getLeft() + dp_200;
                int top = getTop();
                int width = getWidth();
                int height = getHeight();
                layout(left, top, left + width, top + height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(translateAnimation);
    }
}
