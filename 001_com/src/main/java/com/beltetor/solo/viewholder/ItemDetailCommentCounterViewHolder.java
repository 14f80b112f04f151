/*
 * Shows a comment-total label for an item. bindData stores the bound response and formats its
 * comment count into the label. onEvent refreshes the same label when a matching counter event
 * arrives. Both paths share the response and total fields, so onEvent relies on bindData having
 * run first.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_comment_counter)
public class ItemDetailCommentCounterViewHolder extends WaterfallEventBusRecyclerViewHolder {
    private TextView commentCounter;
    /**
     * Format pattern whose single %d receives total; a total of 12 puts 12 inside the parentheses.
     */
    final String totalComment = "全部评论(%d)";
    //评论总数
    long total;
    private ItemWaterfallResponse response;

    public ItemDetailCommentCounterViewHolder(View itemView, Context context) {
        super(itemView);
        commentCounter = (TextView) itemView.findViewById(R.id.comment_counter);
    }

    public void onEvent(ItemCounterEvent counter) {
        // Events for other items are dropped by comparing the event's item id with the bound
        // response's item id.
        if (counter.itemId == response.getItemInfo().getItemId()) {
            // Only event types 3 and 5 trigger a refresh, and the count is re-read from the bound
            // response's counter, not taken from the event.
            if ((counter.type == 3 || counter.type == 5) && response.getItemInfo().getItemCounter() != null) {
                total = response.getItemInfo().getItemCounter().getCommentNum();
                setCommentTotalCount();
            }
        }
    }

    private void setCommentTotalCount() {
        commentCounter.setText(String.format(totalComment, total));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (ItemWaterfallResponse) data;
        if (response != null && response.getItemInfo() != null
                && response.getItemInfo().getItemCounter() != null) {
            total = response.getItemInfo().getItemCounter().getCommentNum();
            setCommentTotalCount();
        }
    }
}
