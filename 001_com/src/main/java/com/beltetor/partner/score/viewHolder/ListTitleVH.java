/*
 * Section title row: it shows a String item in its title TextView, and a null or non-String item
 * leaves the text from the previous bind.
 */
package com.beltetor.partner.score.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * @className ListTitleVH
 */
@TuoViewHolder(layoutId = R.layout.vh_list_title)
public class ListTitleVH extends WaterfallRecyclerViewHolder {
    /**
     * The id comes from the plugin module's R class, which matches the R imported by
     * ListTitleVH_ViewBinding.
     */
    @BindView(com.beltetor.solo.plugin.R.id.tv_title)
    TextView mTitleTv;

    public ListTitleVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object info, Context context) {
        if (info != null && info instanceof String) {
            mTitleTv.setText((String) info);
        }
    }
}
