/*
 * Title bar with a centre title, a left image, a right image and an optional icon-font entry in a
 * right container. The constructor inflates the layout and looks up the views. setView then sets
 * the images and title and wires the shared click listener, which sends left and right image
 * clicks to the ActionBarClick callback. setRight2 shows the icon-font entry and gives the
 * container its own listener.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.iconfonttextview.IconFontTextView;

public class FingerActionBar extends RelativeLayout {

    private TextView tv_center;
    private ImageView iv_left;
    private ImageView iv_right;
    private IconFontTextView iv_right2;
    private FrameLayout fl_rightContainer;

    /**
     * Left image used by the public setView, which takes no left resource.
     */
    int systemLeftRes = R.drawable.publish_return;

    private ActionBarClick barClick;

    public FingerActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.action_bar, this);
        tv_center = (TextView) findViewById(R.id.tv_center_text);
        iv_left = (ImageView) findViewById(R.id.iv_left_image);
        iv_right = (ImageView) findViewById(R.id.iv_rigth_image);
        iv_right2 = (IconFontTextView) findViewById(R.id.iv_right_text_2);
        fl_rightContainer = (FrameLayout) findViewById(R.id.fl_rightTextContainer);
    }

    /**
     * Dispatch goes by view identity. The right container also gets this listener in setView but
     * matches neither branch, so clicking it does nothing until setRight2 replaces the listener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == iv_left) {
                // barClick is set in setView before any listener is attached, so clicks only reach
                // here after setView.
                barClick.leftClick();
            } else if (v == iv_right) {
                barClick.RightClick();
            }
        }
    };

    private void setView(int leftResId, String strCenter, int rightResId,
                         ActionBarClick barClick) {
        this.barClick = barClick;
        tv_center.setText(strCenter);
        iv_left.setImageResource(leftResId);
        iv_right.setImageResource(rightResId);

        iv_left.setOnClickListener(onClickListener);
        iv_right.setOnClickListener(onClickListener);
        fl_rightContainer.setOnClickListener(onClickListener);
    }

    public void setView(String strCenter, int rightRes,
                        ActionBarClick barClick) {
        setView(systemLeftRes, strCenter, rightRes, barClick);
    }

    /**
     * Returns this bar, so the caller gets the bar itself, not the icon view.
     */
    public View setRight2(int contentResId, View.OnClickListener listener) {
        iv_right2.setText(contentResId);
        iv_right2.setVisibility(VISIBLE);
        fl_rightContainer.setOnClickListener(listener);
        return this;
    }

    public static interface ActionBarClick {
        void leftClick();

        void RightClick();
    }
}
