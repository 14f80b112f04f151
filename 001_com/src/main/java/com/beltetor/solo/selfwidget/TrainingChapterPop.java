/*
 * Popup window with a lesson header, a dismiss button and one swappable content view, which
 * switches between a small height and the screen height minus the status bar. The isFullScreen
 * flag is shared by the dismiss button, the external toggle view and dismiss(), and every resize
 * keeps the width at the screen width. setToggleView has to be called before anything that runs
 * setIsFullScreen, including a dismiss click while in full screen, because that method writes the
 * toggle's selected state.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.SystemClassMethodUtil;

public class TrainingChapterPop extends BasePopWindow {
    private RelativeLayout rl_rootView;
    private Activity context;
    private View toggleView;
    private boolean isFullScreen = false;
    private int smallHeight = 300;
    /**
     * Same object as this, kept so the anonymous listeners can pass and resize the popup.
     */
    private TrainingChapterPop chapterPop;
    //用来记录是什么，更改数据用
    private int currentType = 0;

    public static final int MUSIC_TYPE = 1;
    public static final int KEYPOINT_TYPE = 1 << 1;

    private TextView tv_lessonOrder, tv_lessonName;

    public TrainingChapterPop(final Activity context, int smallHeight) {
        super(context, R.layout.training_chapter_pop, -1, smallHeight);
        this.context = context;
        this.chapterPop = this;
        SystemClassMethodUtil.setPopupWindowTouchModal(popupWindow, false);
        this.smallHeight = smallHeight;
        rl_rootView = (RelativeLayout) contentView;
        rl_rootView.findViewById(R.id.iv_trainingPopsDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the close button first shrinks the popup back to smallHeight;
                // only a second click, in the small state, dismisses it.
                if (isFullScreen) {
                    setIsFullScreen(false);
                    update(DisplayUtil.getScreenWidth(), TrainingChapterPop.this.smallHeight);
                } else {
                    dismiss();
                }
            }
        });

        tv_lessonOrder = (TextView) rl_rootView.findViewById(R.id.tv_lesson_index);
        tv_lessonName = (TextView) rl_rootView.findViewById(R.id.tv_lesson_name);
    }

    public void addView(View view, int type) {
        // Repeating the current type returns without touching the layout, even if a different view
        // is passed; currentType starts at 0, so the first call with MUSIC_TYPE or KEYPOINT_TYPE
        // always adds its view.
        if (type != currentType) {
            currentType = type;
        } else {
            return;
        }
        // Only the child at index 1 is removed, so this replaces the previously added content as
        // long as the inflated layout itself holds a single child.
        if (rl_rootView.getChildCount() > 1) {
            rl_rootView.removeViewAt(1);
        }
        RelativeLayout.LayoutParams rlt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchors the content under the ll_container header.
        rlt.addRule(RelativeLayout.BELOW, R.id.ll_container);
        view.setLayoutParams(rlt);
        rl_rootView.addView(view);
    }

    public void addListener(final View view, final OnPopListener onPopListener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopListener != null) {
                    onPopListener.onOperateListener(chapterPop, v);
                }
            }
        });
    }

    public void setData(int lessonOrder, String lessonName) {
        // Zero or empty input leaves the previous text in place; for example, lessonOrder 3 shows
        // 第3节.
        if (lessonOrder != 0) {
            tv_lessonOrder.setText(String.format("第%d节", lessonOrder));
        }
        if (!TextUtils.isEmpty(lessonName)) {
            tv_lessonName.setText(lessonName);
        }
    }

    @Override
    public void dismiss() {
        // Clears the flag without resizing, so the next toggle click starts from the small state.
        isFullScreen = false;
        super.dismiss();
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        toggleView.setSelected(chapterPop.isFullScreen);
    }

    public void setToggleView(View toggleView) {
        this.toggleView = toggleView;
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsFullScreen(!isFullScreen);
                // The flag is flipped just before this, so the new state picks the height: full
                // screen uses the screen height without the status bar, otherwise smallHeight.
                chapterPop.update(DisplayUtil.getScreenWidth(), isFullScreen ? DisplayUtil.getScreenHeightWithoutStatusBar() : smallHeight);
            }
        });
    }

    public int getSmallHeight() {
        return smallHeight;
    }

    public void setSmallHeight(int smallHeight) {
        this.smallHeight = smallHeight;
        setHeightPx(smallHeight);
    }

    public interface OnPopListener {
        void onOperateListener(TrainingChapterPop pop, View opView);
    }
}
