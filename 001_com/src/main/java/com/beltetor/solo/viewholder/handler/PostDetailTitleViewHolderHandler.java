/*
 * Styles and fills the title row of a post detail page. onCreate sets the text colour, an 18sp
 * size converted to pixels and side and bottom padding once per view, and bindData writes the
 * trimmed post title; clicks do nothing.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;

import java.util.HashMap;

/**
 * 帖子详情页标题
 *
 */
public class PostDetailTitleViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View itemView, Context ctx) {
        // 设置ViewHolder中的所有View的基本（通用）属性
        EmojiconTextView etvPostDetailTitle = (EmojiconTextView) itemView;
        int paddingTop = DisplayUtil.dp2px(30);
        int paddingBottom = DisplayUtil.dp2px(40);
        int padding = DisplayUtil.dp2px(16);
        // The size is already in pixels, so it is applied with COMPLEX_UNIT_PX so that it is not
        // scaled a second time.
        int textSize = DisplayUtil.sp2px(18);

        etvPostDetailTitle.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
        etvPostDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        etvPostDetailTitle.setPadding(padding, 0, padding, paddingBottom);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {

    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        ((EmojiconTextView) itemView).setText(StringUtils.trim(((PostsInfoResponse) data).getPostsTitle()));
    }
}
