/*
 * Shows a centred, tappable line of small secondary-coloured text in a waterfall list, with the
 * item view itself serving as the TextView. Styling is fixed once in the constructor, and each
 * bind only swaps the text and the click listener taken from a Config.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * more data text viewholder 有setMoreLayout方法
 */
@TuoViewHolderWithView(view = TextView.class)
public class MoreDataVH extends WaterfallRecyclerViewHolder {
    private TextView more;

    public MoreDataVH(View itemView) {
        super(itemView);
        more = (TextView) itemView;

        setMoreLayout();
    }

    /**
     * Fixed styling of 12dp top and bottom padding and centred text at size 12 in the default
     * scaled unit.
     */
    private void setMoreLayout() {
        more.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        int verticalPadding = DisplayUtil.dp2px(12);
        more.setPadding(0, verticalPadding, 0, verticalPadding);
        more.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        more.setTextSize(12);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        Config config = (Config) data;
        more.setText(StringUtils.nullToEmpty(config.text));
        // Passing a null listener removes the one left from an earlier bind.
        more.setOnClickListener(config.onClickListener);
    }

    /**
     * Per-row data; bindData casts the bound object to this type.
     */
    public static class Config {
        public String text;
        public View.OnClickListener onClickListener;
    }
}
