/*
 * A two-tab header whose left area selects TAB_POST and whose right area selects TAB_DYNAMIC. A
 * click highlights the chosen tab's text and underline, and greys out the other tab. A second
 * UserDetailTab set as the binder is switched to the same tab. The click listener is told only
 * when this view is marked as the parent. Because currentTab starts at -1, the first click on
 * either tab always counts as a change.
 */
package com.beltetor.solo.view.userdetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;

import java.util.List;

public class UserDetailTab extends LinearLayout implements View.OnClickListener {

    /**
     * Another tab view that mirrors every change of tab made here; it may be null.
     */
    private UserDetailTab mBinder;
    private OnTabClickListener mOnTabClickListener;

    private TextView tvTabLeft;
    private TextView tvTabRight;
    private RelativeLayout rlTabLeft;
    private RelativeLayout rlTabRight;
    private View vLeftLine;
    private View vRightLine;

    private Context mContext;

    /**
     * Starts at -1, which matches neither tab, so the first changeTab call is never skipped.
     */
    protected int currentTab = -1;
    public final int TAB_POST = 3;
    public final int TAB_DYNAMIC = 4;
    public final int TAB_DEFAULT = TAB_POST;

    private boolean isParent;

    public UserDetailTab(final Context context) {
        this(context, null);
    }

    public UserDetailTab(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserDetailTab(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Needs at least two entries: the first goes to the left tab and the second to the right. A
     * null list or one entry leaves both labels as they are, and any entries after the second are
     * ignored.
     */
    public void setTabTextList(final List<SpannableString> ssList) {
        if (ListUtils.isNotEmpty(ssList) && ssList.size() >= 2) {
            this.tvTabLeft.setText(ssList.get(0));
            this.tvTabRight.setText(ssList.get(1));
        }
    }

    public void setTabClickListener(final OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    public void setBinder(final UserDetailTab binder) {
        this.mBinder = binder;
    }

    public UserDetailTab getBinder() {
        return this.mBinder;
    }

    public void setParent(final boolean parent) {
        this.isParent = parent;
    }

    private void init(final Context context) {
        this.mContext = context;

        View v = LayoutInflater.from(context).inflate(R.layout.v_user_detail_tab, this);

        this.tvTabLeft = (TextView) v.findViewById(R.id.tv_tab_left);
        this.vLeftLine = v.findViewById(R.id.v_left_line);
        this.tvTabRight = (TextView) v.findViewById(R.id.tv_tab_right);
        this.vRightLine = v.findViewById(R.id.v_right_line);
        this.rlTabLeft = (RelativeLayout) v.findViewById(R.id.rl_tab_left);
        rlTabLeft.setOnClickListener(this);
        this.rlTabRight = (RelativeLayout) v.findViewById(R.id.rl_tab_right);
        rlTabRight.setOnClickListener(this);
    }

    /**
     * currentTab is set before the binder is called. If two views bind each other, the binder's
     * call back into this view finds the tab unchanged and stops, so there is no endless
     * recursion.
     */
    private void changeTab(final int newTab) {
        if (this.currentTab != newTab) {
            this.currentTab = newTab;
            changeTabUI(newTab);

            if (this.mBinder != null) {
                this.mBinder.changeTab(newTab);
            }

            // isLeft is true only for TAB_POST. A binder marked as parent also calls its own
            // listener when it follows this view.
            if (null != mOnTabClickListener && isParent) {
                mOnTabClickListener.tabClick(newTab == TAB_POST);
            }
        }
    }

    /**
     * Resetting first leaves at most one tab highlighted. A value other than the two tab constants
     * leaves both tabs greyed and both lines hidden.
     */
    private void changeTabUI(final int newTab) {
        resetTabUI();

        switch (newTab) {
            case TAB_POST:
                this.tvTabLeft.setTextColor(DisplayUtil.getHostColor(R.color.color_1));
                this.vLeftLine.setVisibility(View.VISIBLE);
                break;
            case TAB_DYNAMIC:
                this.tvTabRight.setTextColor(DisplayUtil.getHostColor(R.color.color_1));
                this.vRightLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetTabUI() {
        this.tvTabLeft.setTextColor(DisplayUtil.getHostColor(R.color.color_12));
        this.tvTabRight.setTextColor(DisplayUtil.getHostColor(R.color.color_12));
        this.vLeftLine.setVisibility(View.GONE);
        this.vRightLine.setVisibility(View.GONE);
    }

    public interface OnTabClickListener {
        void tabClick(boolean isLeft);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the two tab containers; clicks from any
        // other view do nothing.
        if (v == rlTabLeft) {
            changeTab(TAB_POST);
        } else if (v == rlTabRight) {
            changeTab(TAB_DYNAMIC);
        }
    }
}
