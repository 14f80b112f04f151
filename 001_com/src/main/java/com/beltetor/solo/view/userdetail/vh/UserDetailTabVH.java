/*
 * Shows the posts and dynamic tabs as a list row and keeps them in step with the activity's sticky
 * copy of the same tab. The constructor links the two tab widgets to each other and selects the
 * posts tab. bindData builds two labels with counts from a map and sets them on both widgets. Tab
 * clicks and changeTabCnt forward the chosen tab code to UserDetailActivity.changeTab. Attaching
 * to or detaching from the window posts a UserDetailTabEvent.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.event.UserDetailTabEvent;
import com.beltetor.solo.view.userdetail.widget.UserDetailTab;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TuoViewHolderWithView(view = UserDetailTab.class)
public class UserDetailTabVH extends WaterfallRecyclerViewHolder implements UserDetailTab.OnTabClickListener {
    /**
     * Index 0 is the posts label and index 1 the dynamic label. tabClick maps a left click to
     * index 0's tab.
     */
    private final String[] tabArray = {"帖子", "动态"};
    /**
     * These codes are what changeTab receives: 3 selects posts and 4 selects dynamic.
     */
    public final int TAB_POST =3;
    public final int TAB_DYNAMIC = 4;
    private UserDetailTab userDetailTab;

    //key值
    public static final String param_eventCount = "eventCount";
    public static final String param_postCount = "opusCount";

    private Long mEventCount;
    private Long mPostCount;


    //动态和帖子tab数据
    HashMap<String, Long> map;


    public UserDetailTabVH(View itemView) {
        super(itemView);
        itemView.getLayoutParams().height = DisplayUtil.dp2px(50);
        userDetailTab = (UserDetailTab) itemView;
        // The holder's context must be a UserDetailActivity or these casts throw. Each widget
        // becomes the other's binder so the list tab and the sticky tab can refer to one another.
        userDetailTab.setBinder(((UserDetailActivity) context).getStickyTab());
        ((UserDetailActivity) context).getStickyTab().setBinder(userDetailTab);

        userDetailTab.setParent(true);
        userDetailTab.setTabClickListener(this);
        // Every newly created holder immediately switches the activity to the posts tab.
        changeTabCnt(TAB_POST);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data == null) {
            return;
        }
        // Data must be a HashMap of String to Long, or the cast throws.
        map = (HashMap<String, Long>) data;
        mEventCount = map.get(param_eventCount);
        mPostCount = map.get(param_postCount);
        // With 12 posts this builds "帖子( 12 )". The 2-character label gets 14sp and the rest (from
        // index 2 to the end) gets 10sp, both converted to pixels because AbsoluteSizeSpan(int)
        // takes pixels.
        String sPost = tabArray[0] + "( " + mPostCount + " )";
        SpannableString ssPost = new SpannableString(sPost);
        ssPost.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(14)), 0, tabArray[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssPost.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(10)), tabArray[0].length(), sPost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String sDynamic = tabArray[1] + "( " + mEventCount + " )";
        SpannableString ssDynamic = new SpannableString(sDynamic);
        ssDynamic.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(14)), 0, tabArray[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssDynamic.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(10)), tabArray[1].length(), sDynamic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //组合数据
        List<SpannableString> ssList = new ArrayList<>();
        ssList.add(ssPost);
        ssList.add(ssDynamic);
        userDetailTab.setTabTextList(ssList);

        // The same label list is pushed to the linked sticky tab when a binder is set, so both
        // widgets show matching counts.
        if (userDetailTab.getBinder() != null) {
            userDetailTab.getBinder().setTabTextList(ssList);
        }

    }

    /**
     * 切换当前tab
     */
    public void changeTabCnt(int newTab) {
        // Values other than 3 and 4 match no case and are ignored.
        switch (newTab) {
            case TAB_POST:
                ((UserDetailActivity) context).changeTab(TAB_POST);
                break;
            case TAB_DYNAMIC:
                ((UserDetailActivity) context).changeTab(TAB_DYNAMIC);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts true on attach and false on detach so subscribers can follow whether the list copy
        // of the tab is in the window.
        EventBusUtil.post(new UserDetailTabEvent(true));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.post(new UserDetailTabEvent(false));
    }

    @Override
    public void tabClick(boolean isLeftClick) {
        changeTabCnt(isLeftClick ? TAB_POST : TAB_DYNAMIC);
    }
}
