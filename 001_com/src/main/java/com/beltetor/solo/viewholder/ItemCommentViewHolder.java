/*
 * Shows one row of an item's comment list: the commenter's icon, nickname, comment text, relative
 * time and a divider line. Tapping the icon opens the commenter's profile. Tapping anywhere else
 * in the row stores the comment id on the parent list and opens that list's context menu for the
 * row. Both actions read itemCommentResponse, so they depend on bindData having run first.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_item_comment)
public class ItemCommentViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    public EmojiconTextView comment;
    public EmojiconTextView userNick;
    public TextView time;
    public UserIconWidget userIcon;
    public View spliteLine;
    public ItemCommentResponse itemCommentResponse;
    public int position;
    private boolean isPopupView = false;

    public ItemCommentViewHolder(View itemView) {
        super(itemView);
        comment = (EmojiconTextView) itemView.findViewById(R.id.comment);
        userNick = (EmojiconTextView) itemView.findViewById(R.id.user_nick);

        time = (TextView) itemView.findViewById(R.id.time);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        spliteLine = itemView.findViewById(R.id.split_line);

        userNick.setSingleLine(true);
        comment.setSingleLine(true);
        userNick.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        comment.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        userIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_icon) {
            AnalyzeUtil.setAnalyseEntryData("商品详情_评论");
            Intent intent = IntentUtils.redirectToUserDetail(itemCommentResponse.getUserId(), context);
            context.startActivity(intent);
        } else {
            ((RecyclerViewWithContextMenu) itemView.getParent()).setTag(R.id.commend_id, itemCommentResponse.getId());
            ((RecyclerViewWithContextMenu) itemView.getParent()).showContextMenuForChild(itemView, itemCommentResponse);
        }
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        this.itemCommentResponse = (ItemCommentResponse) model;

        // With no response or no user, the method returns early and the views and position keep
        // the values from any earlier binding.
        if (itemCommentResponse == null || itemCommentResponse.getUser() == null) {
            return;
        }

        userIcon.showIcon(itemCommentResponse.getUser().parseToUserIconWidgetVO());

        comment.setText(itemCommentResponse.getComment());
        userNick.setText(itemCommentResponse.getUserNick());

        time.setText(DateParseUtil.parse2mean(itemCommentResponse.getGmtCreate()));

        this.position = position;

        // Runs after the comment text is set and is handed the same view.
        SpanUtil.parseAtUser(context, comment);


        // totalCount must be supplied as a holder param, and the divider is hidden at one position
        // only: with totalCount 5 that is position 4 in the popup case and position 3 otherwise.
        Integer totalCount = (Integer) getParam("totalCount");

        if (isPopupView) {
            spliteLine.setVisibility(totalCount - 1 != position ? View.VISIBLE : View.INVISIBLE);
        } else {
            spliteLine.setVisibility(totalCount - 2 != position ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
