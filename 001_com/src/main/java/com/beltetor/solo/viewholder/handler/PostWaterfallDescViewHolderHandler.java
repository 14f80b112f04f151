/*
 * Shows up to two lines of description text below a waterfall post picture. onCreate sets full
 * width, secondary colour, 14sp text, line spacing, end ellipsis and padding. bindData takes the
 * text from the post's first content entry, and onClick opens the post detail page and reports a
 * search result click.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.IntentUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 商城瀑布流，图片+文本类型
 *
 */
public class PostWaterfallDescViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View itemView, Context ctx) {
        EmojiconTextView etvPostWaterfallDesc = (EmojiconTextView) itemView;
        int padding = DisplayUtil.dp2px(16);
        etvPostWaterfallDesc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        etvPostWaterfallDesc.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        etvPostWaterfallDesc.setLineSpacing(0, 1.3f);
        etvPostWaterfallDesc.setMaxLines(2);
        etvPostWaterfallDesc.setEllipsize(TextUtils.TruncateAt.END);
        etvPostWaterfallDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etvPostWaterfallDesc.setPadding(padding, 0, padding, DisplayUtil.dp2px(5));
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        ctx.startActivity(IntentUtils.redirectToPostDetail(ctx, (PostWaterfallResponse) data));
        // The click event is sent after the start call, with the same data object.
        GeneralSearchManager.getInstance().sendSearchResultClickEvent(ctx, data);
    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        List<PostsContentResponse> postsContents = ((PostWaterfallResponse) data).getPostsInfoResponse().getPostsContents();
        // With no contents the text is cleared, so a reused view does not keep the previous post's
        // description.
        if (ListUtils.isNotEmpty(postsContents)) {
            PostsContentResponse postsContentResponse = postsContents.get(0);
            // The Integer is unboxed in the comparison below, so it must not be null.
            Integer contentType = postsContentResponse.getContentType();
            // Only content types 3 and 6 produce text: type 3 is shown as it is, type 6 has XML
            // tags removed first, and every other type clears the view.
            if (contentType != 3 && contentType != 6) {
                ((EmojiconTextView) itemView).setText("");
            } else {
                ((EmojiconTextView) itemView).setText((contentType == 3 ? postsContentResponse.getContent() : StringUtils.removeXMLTag(postsContentResponse.getContent())));
            }
        } else {
            ((EmojiconTextView) itemView).setText("");
        }
    }
}
