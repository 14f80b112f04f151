package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * @Description Vip用户等级评测---评测项目列表ItemViewHolder<br/>
 * 点击条目弹出测评提示，点击播放按钮播放项目介绍视频（没有视频时隐藏播放按钮）
 */
@TuoViewHolder(layoutId = R.layout.vip_vh_level_test_choose_category_item)
public class LevelTestChooseCategoryItemVH extends WaterfallRecyclerViewHolder {

    public interface IDataProvider {
        String getCover();

        String getCategoryName();

        Long getCategoryId();

        String getCategoryDesc();

        String getViDeoUrl();

        void showTips(Activity context);

        void showVideo(Activity context);
    }

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_category_desc)
    TextView tvCategoryDesc;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    public LevelTestChooseCategoryItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data == null || !(data instanceof IDataProvider)) {
            return;
        }
        final IDataProvider provider = (IDataProvider) data;

        FrescoUtil.displayImage(sdvCover, provider.getCover());
        tvCategoryName.setText(provider.getCategoryName());
        tvCategoryDesc.setText(provider.getCategoryDesc());
        ivPlay.setVisibility(TextUtils.isEmpty(provider.getViDeoUrl()) ? View.GONE : View.VISIBLE);

        // Both dialogs need an Activity; with any other context the taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    provider.showTips((Activity) context);
                }
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    provider.showVideo((Activity) context);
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
