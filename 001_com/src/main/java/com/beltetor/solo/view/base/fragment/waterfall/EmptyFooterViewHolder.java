/*
 * Binds an EmptyFooterDO into an empty-state footer: an optional minimum height, an icon resource,
 * and two text lines, each hidden when its text is empty.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.host.R;

public class EmptyFooterViewHolder extends WaterfallRecyclerViewHolder {

    public EmptyFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        // The data must be an EmptyFooterDO; null throws NullPointerException when height is read.
        EmptyFooterDO emptyDO = ((EmptyFooterDO) data);
        // Zero or a negative height leaves the minimum height from the layout in place.
        if (emptyDO.height > 0) {
            itemView.setMinimumHeight(emptyDO.height);
        }
        ImageView image = (ImageView) itemView.findViewById(R.id.icon);
        image.setImageResource(emptyDO.emptyFooterIconResId);
        View text1 = itemView.findViewById(R.id.text1);
        // Holders are reused, so both branches set visibility explicitly. GONE, unlike INVISIBLE,
        // lets an empty line take no space.
        if (StringUtils.isNotEmpty(emptyDO.emptyText1)) {
            text1.setVisibility(View.VISIBLE);
            ((TextView) text1).setText(emptyDO.emptyText1);
        } else {
            text1.setVisibility(View.GONE);
        }
        View text2 = itemView.findViewById(R.id.text2);
        if (StringUtils.isNotEmpty(emptyDO.emptyText2)) {
            text2.setVisibility(View.VISIBLE);
            ((TextView) text2).setText(emptyDO.emptyText2);
        } else {
            text2.setVisibility(View.GONE);
        }
    }
}
