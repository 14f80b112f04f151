/*
 * Adapts a CourseItemInfoResponse to the PostC2CViewHolder provider interface for a course card.
 * The text getters replace empty names with empty strings, and the price getter builds a styled
 * SpannableString. The isFromPostPublish flag, fixed at construction, switches the button label
 * and decides whether the card gets a click handler at all.
 */
package com.beltetor.solo.viewholder.impl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

public class PostC2CImpl implements PostC2CViewHolder.IProvider {
    private CourseItemInfoResponse mdata;
    private boolean isFromPostPublish = false;

    public PostC2CImpl(CourseItemInfoResponse courseItemInfoResponse, boolean isFromPostPublish) {
        if (courseItemInfoResponse == null) {
            throw new RuntimeException("PostC2CImpl ---- CourseItemInfoResponse can not be null");
        }
        this.mdata = courseItemInfoResponse;
        this.isFromPostPublish = isFromPostPublish;
    }

    @Override
    public String getCover() {
        return mdata.getCover();
    }

    @Override
    public String getCourseType() {
        return StringUtils.isEmpty(mdata.getCourseCategoryName()) ? "" : mdata.getCourseCategoryName();
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(mdata.getName()) ? "" : mdata.getName();
    }

    @Override
    public String getDesc() {
        // Formats the course item content count into the section-count text, so a count of 12
        // gives "共12节".
        return String.format("共%d节", mdata.getCourseItemContentCount());
    }

    @Override
    public UserIconWidgetVO getUserIcon() {
        // Builds a fresh icon value object that carries only the teacher's icon path.
        UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
        userIconWidgetVO.setUserIconPath(mdata.getTeacherUserMiniResponse().getIconPath());
        return userIconWidgetVO;
    }

    @Override
    public String getUserName() {
        return StringUtils.isEmpty(mdata.getTeacherUserMiniResponse().getUserNick())?"":mdata.getTeacherUserMiniResponse().getUserNick();
    }

    @Override
    public SpannableString getPrice() {
        // With no promotion price, this returns an empty spannable rather than null.
        SpannableString spannableString = null;
        if (mdata.getUmpPrice() != null) {
            spannableString = new SpannableString(String.format("¥%s/节", mdata.getUmpPrice().getCourseItemPrice(false)));
            // Both spans cover every character except the last two, the fixed "/节" suffix, so only
            // the currency sign and the amount are colored and sized at 18sp. For a price of "99",
            // the text "¥99/节" has length 5 and the spans cover indices 0 to 3, which is "¥99".
            spannableString.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(R.color.color_4)), 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(18f)), 0, spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    @Override
    public String getButtonText() {
        return isFromPostPublish ? "立即报名" : "去看看";
    }

    @Override
    public View.OnClickListener getItemClick() {
        // Returns null when the card was built from post publishing, so the holder must accept a
        // card with no click handler. Otherwise a tap opens the shop detail route with this course
        // item's id and a fixed courseStatus of 1.
        return isFromPostPublish ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FRouter.build("/live/teach_shop_detail").withLong("courseId", mdata.getCourseItemId()).withLong("courseStatus", 1L).navigation();
            }
        };
    }
}
