/*
 * Course card view holder: a full-width item 113 dp tall that binds the cover, title, description,
 * price, comment-and-sale text, teacher rating icons and live indicator from a CourseProvider.
 * Null data, or data of any other type, leaves the card unchanged.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.category.viewholder.impl.CourseProvider;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程首页发布课程的viewHolder
 */
@TuoViewHolder(layoutId = com.beltetor.partner.R.layout.vh_new_course_publish)
public class NewCoursePublishVH extends WaterfallRecyclerViewHolder {


    @BindView(com.beltetor.partner.R.id.sdv_cover)
    SimpleDraweeView sdvCover;

    @BindView(com.beltetor.partner.R.id.teacher_appraiseView)
    TeacherAppraiseView appraiseView;

    @BindView(com.beltetor.partner.R.id.tv_comment_and_sale)
    TextView tvCommentAndSale;

    @BindView(com.beltetor.partner.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.beltetor.partner.R.id.tv_desc)
    TextView tvDesc;

    @BindView(com.beltetor.partner.R.id.tv_price)
    TextView tvPrice;
    @BindView(com.beltetor.partner.R.id.coutse_pic_living_indicator)
    LinearLayout livingIndicator;

    public NewCoursePublishVH(View itemView, Context context) {
        super(itemView, context);

        // The fixed height keeps every card the same size regardless of how long its text is.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(113));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof CourseProvider) {
            CourseProvider mProvider = (CourseProvider) (data);
            FrescoUtil.displayImage(sdvCover, mProvider.getCover());
            tvTitle.setText(mProvider.getTitle());
            tvDesc.setText(mProvider.getDesc());
            tvPrice.setText(mProvider.getPrice());
            tvCommentAndSale.setText(mProvider.getCommentAndSale());

            // Rating icons are set only when both the paths and the numbers are provided;
            // otherwise the view keeps whatever it showed before.
            if (mProvider.getIconPath() != null && mProvider.getIconNumber() != null) {
                appraiseView.setIcons(mProvider.getIconPath(), mProvider.getIconNumber());
            }

            if (mProvider.getItemClickListener() != null) {
                itemView.setOnClickListener(mProvider.getItemClickListener());
            }
            // GONE rather than INVISIBLE removes the indicator from layout, so it takes no space
            // when isShowLivingIndicator is false.
            livingIndicator.setVisibility(mProvider.isShowLivingIndicator()?View.VISIBLE:View.GONE);
        }
    }
}
