/*
 * Header row of the package category list, showing a title and a description; it works like the
 * plain header row but uses its own layout.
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

@TuoViewHolder(layoutId = R.layout.vip_vh_package_choose_category_header)
public class VipPackageChooseCategoryHeaderVH extends WaterfallRecyclerViewHolder {
    /**
     * Declares the same two getters as the plain header's interface.
     */
    public interface IDataProvider {
        String getTitle();

        String getDesc();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public VipPackageChooseCategoryHeaderVH(View itemView) {
        super(itemView);

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Fixes the row height to the dp_160 dimension in pixels.
        lp.height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_160);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Checks for VipChooseCategoryHeaderVH.IDataProvider rather than its own nested interface.
        // VipPackageChooseCategoryHeaderVHImpl implements that interface, so the fragment's header
        // data passes this check.
        if (data == null || !(data instanceof VipChooseCategoryHeaderVH.IDataProvider))
            return;

        final VipChooseCategoryHeaderVH.IDataProvider provider = (VipChooseCategoryHeaderVH.IDataProvider) data;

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
