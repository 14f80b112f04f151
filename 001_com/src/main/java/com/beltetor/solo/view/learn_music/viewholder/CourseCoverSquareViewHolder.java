/*
 * Shows one course as a cover image with its title in a waterfall list. The constructor fixes the
 * card size once. bindData then fills the image, the title and the click action from any object
 * that implements the nested IProvider.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 1:1封面+标题
 */
@TuoViewHolder(layoutId = R.layout.vh_course_cover)
public class CourseCoverSquareViewHolder extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public CourseCoverSquareViewHolder(View itemView) {
        super(itemView);
        // Splits the screen into three columns after subtracting two 9dp gaps and two 15dp gaps.
        // For example, with a 1080px screen where 9dp is 27px and 15dp is 45px, (1080 - 54 - 90) /
        // 3 = 312px.
        int with = (DisplayUtilDoNotUseEverAgin.getScreenWidth(context) - DisplayUtilDoNotUseEverAgin.dp2px(context,
                9.0F) * 2 - DisplayUtilDoNotUseEverAgin.dp2px(context, 15.0F) * 2) / 3;
        int dp_158 = DisplayUtilDoNotUseEverAgin.dp2px(context, 158.0F);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(with, dp_158);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data == null) {
            return;
        }
        // Non-null data must implement IProvider, or this cast fails. The listener is replaced on
        // every bind, so a recycled card does not keep an older item's action.
        IProvider provider = (IProvider) data;
        FrescoUtil.displayImage(sdvCover, provider.getCover());
        tvTitle.setText(provider.getTitle());
        itemView.setOnClickListener(provider.onItemClick());
    }

    public interface IProvider {
        String getCover();

        String getTitle();

        View.OnClickListener onItemClick();
    }

}
