/*
 * Header row of the category list that shows a title and a description taken from an
 * IDataProvider; ButterKnife binds the two text views from the layout named in @TuoViewHolder.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vip_vh_choose_category_header)
public class VipChooseCategoryHeaderVH extends WaterfallRecyclerViewHolder {
    public interface IDataProvider {
        String getTitle();

        String getDesc();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public VipChooseCategoryHeaderVH(View itemView) {
        super(itemView);

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Forces the row to the dp_160 dimension in pixels, whatever height the layout declares.
        lp.height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_160);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not an IDataProvider is ignored, so a recycled row keeps the texts from its
        // previous bind.
        if (data == null || !(data instanceof IDataProvider))
            return;

        final IDataProvider provider = (IDataProvider) data;

        tvTitle.setText(provider.getTitle());
        tvDesc.setText(provider.getDesc());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
