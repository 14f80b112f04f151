/*
 * Category row that shows a cover, a name and a hint, plus a start button whose look and click
 * action depend on the provider's type. Each bind replaces the click listener, so a recycled row
 * always acts on its latest provider. The type is read again when the row is tapped.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_choose_category_item)
public class VipChooseCategoryItemVH extends WaterfallRecyclerViewHolder {
    /**
     * getType is meant to return one of the VipChooseCategoryItemVHImpl.IType values.
     */
    public interface IDataProvider {
        String getCover();

        String getCategoryName();

        String getDes();

        int getType();

        Long getCategoryId();
    }

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_start)
    TextView tvStart;

    public VipChooseCategoryItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data == null || !(data instanceof IDataProvider))
            return;

        final IDataProvider provider = (IDataProvider) data;

        // FrescoUtil loads the cover into the drawee; VipChooseCategoryItemVHImpl supplies an
        // empty string when the cover is absent.
        FrescoUtil.displayImage(sdvCover, provider.getCover());
        tvCategoryName.setText(provider.getCategoryName());
        tvDes.setText(provider.getDes());

        // VipChooseCategoryItemVHImpl returns only these three values. The illegal case shows the
        // same start-test text as toTest, but on the color_7 background.
        switch (provider.getType()) {
            case VipChooseCategoryItemVHImpl.IType.illegal:
                tvStart.setBackground(DisplayUtil.getDrawable(context, R.drawable.vip_dw_radius_180_color_7));
                tvStart.setText("开始测试");
                break;
            case VipChooseCategoryItemVHImpl.IType.toTest:
                tvStart.setBackground(DisplayUtil.getDrawable(context, R.drawable.vip_dw_radius_180_color_1));
                tvStart.setText("开始测试");
                break;
            // toPackage changes the label to the course-planning text on the color_4 background.
            case VipChooseCategoryItemVHImpl.IType.toPackage:
                tvStart.setBackground(DisplayUtil.getDrawable(context, R.drawable.vip_dw_radius_180_color_4));
                tvStart.setText("制定课程");
                break;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An illegal type, or a null category id, makes the tap do nothing.
                switch (provider.getType()) {
                    case VipChooseCategoryItemVHImpl.IType.toTest:
                        if (provider.getCategoryId() != null)
                            VipLevelTestGreetActivity.start(provider.getCategoryId());
                        break;
                    case VipChooseCategoryItemVHImpl.IType.toPackage:
                        if (provider.getCategoryId() != null)
                            VipH5Address.startPackagePage(provider.getCategoryId(),1L);
                        break;
                }
            }
        });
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
