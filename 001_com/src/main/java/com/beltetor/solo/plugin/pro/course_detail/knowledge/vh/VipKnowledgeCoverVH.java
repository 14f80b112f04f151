/*
 * Binds a title and a background image into one waterfall list item, reading both through the
 * nested IDataProvider interface so the holder never sees a concrete response type. bindData holds
 * the only logic; the attach and detach overrides just pass through to the parent.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_vip_knowledge_cover)
public class VipKnowledgeCoverVH extends WaterfallRecyclerViewHolder {

    @BindView(R.id.sdv_background)
    SimpleDraweeView sdvBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public VipKnowledgeCoverVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Other data types return early without clearing the views, so a recycled holder keeps
        // whatever it showed last.
        if (data == null || !(data instanceof IDataProvider)) {
            return;
        }

        IDataProvider provider = (IDataProvider) data;
        tvTitle.setText(provider.getTitle());

        // A null cover leaves the previous image in place rather than clearing it.
        if (null != provider.getCover()) {
            FrescoUtil.displayImage(sdvBackground, provider.getCover());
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
     * Contract each bound item must implement; the title is set straight into the TextView.
     */
    public interface IDataProvider {
        String getTitle();

        String getCover();
    }
}
