/*
 * Shows one comment notification from the message list by reusing the post-detail comment row.
 * bindData turns the UserMessage into a PostCommentResponse, either the one the message carries or
 * one assembled from the message's own fields and params. It then sets up the cover area from the
 * params and hands that response to the superclass binding. The bound message is kept, so a tap on
 * the whole row can open a context menu for it, while taps on other views go to the inherited
 * handler.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_message_part_comment_list_item)
public class MessageCommentItemViewHolder extends PostDetailCommentViewHolder {
    private SimpleDraweeView sdv_cover;
    // 没有图片的时候显示帖子标题
    private TextView etv_text_cover;
    private UserMessage userMessage;

    public MessageCommentItemViewHolder(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        etv_text_cover= (TextView) itemView.findViewById(R.id.etv_text_cover);
        // The praise control inherited from the comment row is hidden. The container's right
        // padding is replaced with the dp_10 dimension, while the other three sides keep their
        // values.
        vertical_praise.setVisibility(View.GONE);
        rl_container.setPadding(rl_container.getPaddingLeft(), rl_container.getPaddingTop(), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), rl_container.getPaddingBottom());
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;

        PostCommentResponse postCommentResponse = null;
        if (userMessage.getCommentResponse() != null && userMessage.getCommentResponse() instanceof PostCommentResponse) {
            postCommentResponse = userMessage.getCommentResponse();
        } else {
            // The post id comes from the opusId param. Converting through String.valueOf lets both
            // a number and numeric text parse, so 42 and "42" both give 42L.
            Object opusIdValue = ListUtils.isNotEmpty(userMessage.getParams()) ? userMessage.getParams().get("opusId") : null;
            postCommentResponse = new PostCommentResponse();
            if (opusIdValue != null) {
                postCommentResponse.setPostsId(Long.parseLong(String.valueOf(opusIdValue)));
            }
            postCommentResponse.setUser(userMessage.getFromUser());
            postCommentResponse.setComment(userMessage.getContent());
            postCommentResponse.setUserNick(userMessage.getFromUserNick());
            postCommentResponse.setUserId(userMessage.getFromUserId());
            postCommentResponse.setGmtCreate(userMessage.getGmtCreate());
            postCommentResponse.setGmtModified(userMessage.getGmtModified());
        }

        // Both values default to empty. A message without params therefore falls into the no-cover
        // branch and shows neither a cover image nor a title.
        String coverPath = "";
        String opusTypeStr = "";
        if (ListUtils.isNotEmpty(userMessage.getParams())) {
            coverPath = userMessage.getParams().get("coverPath");
            opusTypeStr = userMessage.getParams().get("opusType");
        }
        if (StringUtils.isNotEmpty(coverPath)) {
            sdv_cover.setVisibility(View.VISIBLE);
            etv_text_cover.setVisibility(View.GONE);
            FrescoUtil.displayImageForItem(sdv_cover, coverPath, 160);
        } else {
            etv_text_cover.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(opusTypeStr)) {
                // A non-blank opusType must be numeric, since Integer.parseInt throws on other
                // text. Types 3 and 5 show the postsTitle param in place of an image, and any
                // other type shows nothing.
                int opusType = Integer.parseInt(opusTypeStr);
                switch (opusType) {
                    case 3:
                    case 5:
                        // 显示帖子的标题
                        etv_text_cover.setText(userMessage.getParams().get("postsTitle"));
                        etv_text_cover.setVisibility(View.VISIBLE);
                        break;
                    default:
                        etv_text_cover.setVisibility(View.GONE);
                        break;
                }
            }
            // INVISIBLE rather than GONE keeps the image's space in the layout whenever no cover
            // image is shown.
            sdv_cover.setVisibility(View.INVISIBLE);
        }

        // The superclass binds the built PostCommentResponse, not the UserMessage, so every
        // comment-row field comes from that response.
        super.bindData(position, postCommentResponse, context);
    }

    @Override
    public void onClick(View v) {
        // A tap on the row itself requires the parent to be a RecyclerViewWithContextMenu. It
        // passes the last bound message as the menu's data.
        if (v == itemView) {
            // 点击整项时显示上下文菜单
            RecyclerViewWithContextMenu parent = (RecyclerViewWithContextMenu) v.getParent();
            parent.showContextMenuForChild(itemView, userMessage);
        } else {
            super.onClick(v);
        }
    }
}
