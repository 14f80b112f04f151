/*
 * Shows the description of an opus from a WaterfallResponse and opens that opus's detail page when
 * the text is tapped. The click listener is created once in the constructor and reads the
 * waterfallResponse field, which bindData replaces on every bind, so a tap targets the item bound
 * last.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtUserUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

public class DescViewHolder extends WaterfallRecyclerViewHolder {
    public EmojiconTextView desc;
    public TextView atUser;
    public WaterfallResponse waterfallResponse;
    public String temp;

    public DescViewHolder(View itemView, final Context ctx) {
        super(itemView);
        desc = (EmojiconTextView) itemView.findViewById(R.id.desc);
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item without opus info has no opus id to open, so the tap is ignored.
                if (waterfallResponse.getOpusInfo() == null) {
                    return;
                }
                Intent intent = IntentUtils.redirectToOpusDetail(waterfallResponse.getOpusInfo().getOpusId(), ctx);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        waterfallResponse = (WaterfallResponse) data;
        // Without opus info, the view's text and visibility stay as the last bind left them; an
        // empty description hides the view instead of showing blank text.
        if (waterfallResponse.getOpusInfo() != null) {
            if (StringUtils.isNotEmpty(waterfallResponse.getOpusInfo().getOpusDesc())) {
                desc.setText(AtUserUtil.removeAtUserString(waterfallResponse.getOpusInfo().getOpusId(), waterfallResponse.getOpusInfo().getOpusDesc()));
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.GONE);
            }

        }
    }
}
