/*
 * Shows a post author's small info widget, with a right-hand label that gives the post's relative
 * time followed by a bold, colored two-character suffix. The widget itself is the item view. The
 * constructor builds the time TextView, attaches it as the widget's right part, and sets one click
 * listener that opens the author's profile. Each bind stores the response that this listener
 * reads, rebuilds the time label, and passes the user data to the widget when a user is present.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoSmallWidget;

import java.util.List;

@TuoViewHolderWithView(view = UserInfoSmallWidget.class)
public class PostUserInfoViewHolder extends WaterfallRecyclerViewHolder {
    protected UserInfoSmallWidget userInfoWidget;
    protected TextView time;
    /**
     * Set on each bind and read by the click listener, which does nothing while the response or
     * its user is null.
     */
    private PostWaterfallResponse response;

    /**
     * Returns true at the first role whose type is 4 and whose showIcon flag is true. A null type
     * or flag counts as no match, and a null or empty list gives false.
     */
    private boolean isTeacher(List<UserRoleInfos> userRoleInfos) {
        if (ListUtils.isNotEmpty(userRoleInfos)) {

            for (int i = 0, length = userRoleInfos.size(); i < length; i++) {
                // role type 4 is the teacher role
                if (userRoleInfos.get(i).getType() != null && userRoleInfos.get(i).getType() == 4 &&
                        userRoleInfos.get(i).getShowIcon() != null && userRoleInfos.get(i).getShowIcon()) {
                    return true;
                }
            }
        }
        return false;
    }

    public PostUserInfoViewHolder(View item, final Context ctx) {
        super(item);
        // Relies on the item view being the UserInfoSmallWidget named in the class annotation.
        userInfoWidget = (UserInfoSmallWidget) item;
        userInfoWidget.setBackgroundResource(R.color.white);

        time = new TextView(ctx);
        // The size unit is pixels because the helper has already resolved the dimension to pixels.
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_12));
        time.setTextColor(DisplayUtil.getHostColor(R.color.color_12));
        time.setGravity(Gravity.CENTER);
        userInfoWidget.setRightPart(time);

        userInfoWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null && response.getUser() != null) {
                    ctx.startActivity(IntentUtils.redirectToUserDetail(response.getUser().getUserId(), v.getContext()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (PostWaterfallResponse) data;

        //添加发布标示
        String timeStr = DateParseUtil.parse2mean(response.getPostsInfoResponse().getGmtCreate()) + "发布";
        SpannableString contentStr = new SpannableString(timeStr);
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        // Both spans cover the last two characters, which are the suffix added above; for a time
        // string of 6 characters the total is 8 and the span runs from 6 to 8.
        contentStr.setSpan(boldStyle, timeStr.length() - 2, timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentStr.setSpan(new ForegroundColorSpan(DisplayUtil.getColor(context, R.color.color_11)), timeStr.length() - 2, timeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        time.setText(contentStr);
        // Without a user, the widget keeps whatever data it was last given.
        if (response.getUser() != null) {
            userInfoWidget.receiveData(response.getUser().parseToUserInfoWidgetTagVO());
        }

    }
}
