/*
 * Binds a FocusWaterfallResponse to the UserInfoSmallWidget inherited from PostUserInfoViewHolder.
 * It shows a relative publish time with a styled two-character suffix, the author's info, and a
 * nick line that joins the nickname with the parsed description. bindData stores the response in a
 * field that the constructor's click listener reads. A click therefore opens the author's detail
 * page only after a response with a user outline has been bound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.chatroom.utils.UserNickParseUtil;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoSmallWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

/**
 * 使用UserInfoSmallWidget显示用户信息
 */
@TuoViewHolderWithView(view = UserInfoSmallWidget.class)
public class DynamicUserInfoViewHolder extends PostUserInfoViewHolder {

    FocusWaterfallResponse response;
    public DynamicUserInfoViewHolder(View itemView, Context ctx) {
        super(itemView, ctx);
        userInfoWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (response != null && response.getUserOutlineResponse() != null) {
                    ctx.startActivity(IntentUtils.redirectToUserDetail(response.getUserOutlineResponse().getUserId(), view.getContext()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Both widget flags are set again on every bind, so a reused holder never keeps another
        // item's settings.
        userInfoWidget.setIsShowLevelIcon(false);
        userInfoWidget.setNickSingleLine(false);

        response = (FocusWaterfallResponse) data;
        // The fixed suffix always adds two characters at the end of the parsed time. Both spans
        // below rely on that.
        String timeStr = DateParseUtil.parse2mean(response.getGmtCreate()) + "发布";
        SpannableString spanString = new SpannableString(timeStr);
        StyleSpan timeSpan = new StyleSpan(Typeface.BOLD);
        // Both spans cover only the last two characters. For example, a parsed time of 5
        // characters gives a 7-character string, and the bold and color spans then run from index
        // 5 to 7.
        spanString.setSpan(timeSpan, timeStr.length() - 2, timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(DisplayUtil.getColor(context,R.color.color_11)), timeStr.length()-2, timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        time.setText(spanString);
        // Without a user outline, only the time changes and the widget keeps the previous item's
        // user data.
        UserOutlineResponse userOutlineResponse = response.getUserOutlineResponse();
        if (userOutlineResponse != null) {
            UserInfoWidgetVO userInfoWidgetVO = userOutlineResponse.parseToUserInfoWidgetTagVO();
            userInfoWidget.receiveData(userInfoWidgetVO);
            userInfoWidget.setNickColor(R.color.fsGray);

            // The nick view's text is rebuilt from scratch, which replaces what receiveData set.
            // The nickname comes first in a fixed color. The description follows, parsed by
            // UserNickParseUtil with a second fixed color and an empty prefix and suffix. When
            // parsing returns null, only the nickname is shown.
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            //加上用户名称
            SpannableString nickSs = new SpannableString(userInfoWidgetVO.getNick());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#24252C"));
            nickSs.setSpan(span, 0, nickSs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssBuilder.append(nickSs);

            SpannableStringBuilder descSs = UserNickParseUtil.parseUserNick(userInfoWidget.getEtvNick(), userInfoWidgetVO.getDesc(), Color.parseColor("#5b8fb5"), "", "");
            if (descSs != null) {
                ssBuilder.append(descSs);
            }
            userInfoWidget.getEtvNick().setText(ssBuilder);
        }
    }
}
