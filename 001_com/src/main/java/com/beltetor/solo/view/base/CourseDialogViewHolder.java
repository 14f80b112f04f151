/*
 * Shows one course card in a waterfall RecyclerView: the constructor fixes the item size, and
 * bindData fills cover, title and description from an item that implements IProvider.
 */
package com.beltetor.solo.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_course_dialog)
public class CourseDialogViewHolder extends WaterfallRecyclerViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Contract an item must meet to be shown by this holder: a cover image address, a title and a
     * styled description.
     */
    public interface IProvider {
        String getCover();

        String getTitle();

        Spannable getDesc();
    }

    public CourseDialogViewHolder(View itemView) {
        super(itemView);
        // Width is the screen width minus 30dp and 25dp, e.g. a 360dp-wide screen gives a 305dp
        // card; height is fixed at 94dp.
        int with = DisplayUtilDoNotUseEverAgin.getScreenWidth(context) - DisplayUtilDoNotUseEverAgin.dp2px(context, 30) - DisplayUtilDoNotUseEverAgin.dp2px(context, 25);
        int height = DisplayUtilDoNotUseEverAgin.dp2px(context, 94);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(with, height);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // Data that does not implement IProvider makes this cast throw; null data is skipped
            // and leaves the previous content on screen.
            CourseDialogViewHolder.IProvider provider = (CourseDialogViewHolder.IProvider) data;
            FrescoUtil.displayImage(sdvCover, provider.getCover());
            tvTitle.setText(provider.getTitle());
            tvDesc.setText(provider.getDesc());
        }
    }
}
