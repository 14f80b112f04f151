/*
 * Shows an expand-comments control. A click posts a PostDetailPageExpandCommentEvent on the event
 * bus, and the bound position and data are not used.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.PostDetailPageExpandCommentEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_expand_comment)
public class ExpandCommentViewHolder extends WaterfallRecyclerViewHolder {
    TextView tvExpandComment;

    public ExpandCommentViewHolder(View itemView) {
        super(itemView);
        tvExpandComment = (TextView) itemView.findViewById(R.id.tv_expand_comment);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The listener is set again on every bind although it depends on nothing bound. Each click
        // posts a fresh event object.
        tvExpandComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new PostDetailPageExpandCommentEvent());
            }
        });
    }
}
