/*
 * Shows the forum line of a post detail page. onCreate styles a single-line view with a
 * transparent background, secondary text colour, and size and padding taken from host dimensions.
 * bindData writes the first forum's name, adding the first sub-forum's name when that sub-forum
 * has a real id; clicks do nothing.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;

import java.util.HashMap;

/**
 * 帖子详情页面-节
 *
 */
public class PostSectionViewHolderHandler implements CommonViewHolderHandler {
    @Override
    public void onCreate(View itemView, Context ctx) {
        EmojiconTextView tvPostSection = (EmojiconTextView) itemView;
        int paddingLeft = DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin);
        int paddingTop = DisplayUtil.getHostDimensionPixelSize(R.dimen.double_base_margin);

        tvPostSection.setSingleLine(true);
        tvPostSection.setBackgroundColor(DisplayUtil.getHostColor(R.color.transparent));
        tvPostSection.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        // The dimension is read in pixels, so it is applied with COMPLEX_UNIT_PX.
        tvPostSection.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(R.dimen.new_font5));
        tvPostSection.setPadding(paddingLeft, paddingTop, paddingLeft,0);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {

    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        TextView textView = ((TextView) itemView);
        PostsInfoResponse postsInfoResponse = (PostsInfoResponse) data;
        // With no forums, setText is not called, so the view's text is left as it was before this
        // bind.
        if (ListUtils.isNotEmpty(postsInfoResponse.getForums())) {
            // For a forum named Guitar and a sub-forum named Solo with id 5, the result is "from:
            // Guitar>Solo", with two spaces after the colon.
            textView.setText("from: " + " " + postsInfoResponse.getForums().get(0).getName());
            // Each post will have a defined sub-forum, it doesn't matter whether it's selected by user or not.  Below there's a default id to refer to "undefined".
            // 贴子都是有副版块的，不管是否为选择的，这里都有一个默认id为0来指代未定义
            if (ListUtils.isNotEmpty(postsInfoResponse.getSubForums()) && postsInfoResponse.getSubForums().get(0).getId() != null && postsInfoResponse.getSubForums().get(0).getId() != 0) {
                // append adds to the text set just above, so the sub-forum always follows the
                // forum name.
                textView.append(">" + postsInfoResponse.getSubForums().get(0).getName());
            }
        }
    }
}
