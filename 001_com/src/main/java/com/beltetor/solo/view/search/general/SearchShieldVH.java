/*
 * Shows one text description for a search response flagged as a warning. The general search
 * fragment adds this row first, giving it a SearchShieldVHImpl built from the response.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.partner.R;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.search_vh_shield)
public class SearchShieldVH extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public SearchShieldVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Only IDataProvider data is bound; the description goes through
        // NullCheckUtil.checkNotNull before it is set as the text.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
            tvDesc.setText(NullCheckUtil.checkNotNull(provider.getDesc()));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A single-getter contract, so any source can supply the description text.
     */
    public interface IDataProvider {
        String getDesc();

    }
}
