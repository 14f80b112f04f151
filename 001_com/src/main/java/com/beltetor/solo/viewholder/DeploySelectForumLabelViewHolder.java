/*
 * Binds one forum-label row: the label name and, when a content colour is given, the left marker's
 * background colour, converted through toHexColor before StringUtils.parseColor.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690052)
public class DeploySelectForumLabelViewHolder extends WaterfallRecyclerViewHolder {
    private View left_label;
    private TextView tv_label_name;
    public DeploySelectForumLabelViewHolder(View itemView) {
        super(itemView);
        left_label = itemView.findViewById(R.id.left_label);
        tv_label_name = (TextView) itemView.findViewById(R.id.tv_label_name);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        ContentTypeForumSetResponse forumSetResponse = (ContentTypeForumSetResponse) data;
        if (StringUtils.isNotEmpty(forumSetResponse.getContentColor())) {
            // Long.decode accepts "#", "0x" or decimal. The value is re-emitted as bare hex,
            // e.g. "#FF0000" gives 16711680, then "ff0000". Non-numeric text throws
            // NumberFormatException.
            left_label.setBackgroundColor(StringUtils.parseColor(toHexColor(forumSetResponse.getContentColor())));
        }
        tv_label_name.setText(forumSetResponse.getContentName());
    }

    /**
     * Masks the decoded value to 32 bits and pads it to six hex digits, or to eight when bits
     * above the low 24 are set. For example, 0x80FF0000 gives 80ff0000, #FF gives 0000ff, and a
     * negative decimal such as -1 masks to ffffffff.
     */
    private static String toHexColor(String color) {
        long value = Long.decode(color) & 0xFFFFFFFFL;
        return String.format(value > 0xFFFFFFL ? "%08x" : "%06x", value);
    }
}
