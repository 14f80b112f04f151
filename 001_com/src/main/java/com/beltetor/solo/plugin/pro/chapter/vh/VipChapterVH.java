/*
 * List row for one lesson in a chapter: shows a cover image, a title and a study-status text, and
 * forwards taps. The row depends only on IDataProvider, so data arrives through any implementation
 * such as VipChapterVHImpl, never as raw response objects.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 章节课时ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.vip_cell_chapter)
public class VipChapterVH extends WaterfallRecyclerViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_des)
    TextView tvDes;

    public VipChapterVH(View itemView) {
        super(itemView);
    }


    /**
     * Contract for row data; intentTo carries out the tap, so the row itself holds no navigation
     * logic.
     */
    public interface IDataProvider {
        String getCover();//资源封面URL
        String getBizTitle();//标题
        String getRealStudyDurationDes();//学习程度描述
        void intentTo();//跳转
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is null or not an IDataProvider is skipped, leaving the row's views unchanged.
        if (data != null) {
            if (data instanceof IDataProvider) {
                final IDataProvider provider = (IDataProvider) data;
                FrescoUtil.displayImage(sdvCover, provider.getCover());
                tvDes.setText(provider.getBizTitle());
                tvStatus.setText(provider.getRealStudyDurationDes());

                // A fresh listener is set on each bind so a reused row opens the item it now
                // shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        provider.intentTo();
                    }
                });
            }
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
}
