/*
 * Placeholder row for content this client cannot display: a centred fixed notice on the background
 * colour, with 15dp side padding and 40dp vertical padding, that opens the about screen when
 * tapped. Everything is set once in the constructor, so bindData ignores its data.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 不支持的类型
 */
@TuoViewHolderWithView(view = TextView.class)
public class UnSupportTypeViewHolder extends WaterfallRecyclerViewHolder {
    private TextView textView;

    public UnSupportTypeViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView;
        int padding15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        int padding40 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_40);
        itemView.setPadding(padding15, padding40, padding15, padding40);
        // The size is given in pixels because getHostDimensionPixelSize has already converted
        // dp_12.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_12));
        textView.setBackgroundResource(R.color.backgroundColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
        textView.setText("当前版本暂不支持该内容,点击下载最新版本");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's context field, since the constructor receives no context.
                context.startActivity(IntentUtils.redirectToAboutActivity(context));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
