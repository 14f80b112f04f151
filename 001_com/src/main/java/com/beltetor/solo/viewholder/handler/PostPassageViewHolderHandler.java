/*
 * Styles and fills a text passage row on an article detail page. onCreate makes the view full
 * width with wrap-content height and sets colour, a 15sp size in pixels, side and bottom padding
 * and line spacing. bindData shows the content text of a PostsContentResponse, and clicks do
 * nothing.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;

import java.util.HashMap;

/**
 * 文章详情页面-节
 *
 */
public class PostPassageViewHolderHandler implements CommonViewHolderHandler {
    @Override
    public void onCreate(View itemView, Context ctx) {
        EmojiconTextView etvPostPassage = (EmojiconTextView) itemView;
        int padding = DisplayUtil.dp2px(16);
        int paddingTop = DisplayUtil.dp2px(15);
        int paddingBottom = DisplayUtil.dp2px(30);
        int textSize = DisplayUtil.sp2px(15);
        // The new params replace any the view had, so the passage spans the row and grows with its
        // text.
        etvPostPassage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        etvPostPassage.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
        etvPostPassage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        etvPostPassage.setPadding(padding, 0, padding, paddingBottom);
        // No extra spacing is added and the multiplier is 1.3, so each line takes 1.3 times its
        // normal height.
        etvPostPassage.setLineSpacing(0, 1.3f);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {

    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        String content = ((PostsContentResponse)data).getContent();
        ((EmojiconTextView) itemView).setText(content == null ? "" : content);
    }
}
