/*
 * Binds a CourseProvider to a course row with the same fields as the cell variant. Here the title
 * is set as plain text with no icon, and the click listener goes on itemView.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.R;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.category.viewholder.impl.CourseProvider;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_sift_course)
public class SiftCourseViewHolder extends WaterfallRecyclerViewHolder {

    @BindView(2131494278)
    SimpleDraweeView sdvCover;
    @BindView(2131495131)
    TextView tvTitle;
    @BindView(2131494750)
    TextView tvDesc;
    @BindView(2131495024)
    TextView tvPrice;
    @BindView(2131494707)
    TextView tvCommentAndSale;
    @BindView(2131495385)
    TeacherAppraiseView appraiseView;

    @BindView(2131493707)
    LinearLayout livingIndicator;

    public SiftCourseViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the row unchanged, and so does data that is not a CourseProvider.
        if (data == null) {
            return;
        }
        if (data instanceof CourseProvider) {
            CourseProvider courseProvider = (CourseProvider) data;
            FrescoUtil.displayImage(sdvCover, courseProvider.getCover());
            tvTitle.setText(courseProvider.getTitle());
            tvDesc.setText(courseProvider.getDesc());
            tvPrice.setText(courseProvider.getPrice());
            tvCommentAndSale.setText(courseProvider.getCommentAndSale());
            // Appraisal icons are set only when both path and number are present. Otherwise the
            // icons from an earlier bind stay.
            if (courseProvider.getIconPath() != null && courseProvider.getIconNumber() != null) {
                appraiseView.setIcons(courseProvider.getIconPath(), courseProvider.getIconNumber());
            }

            // The provider supplies the whole-row click action, which replaces any listener from
            // an earlier bind.
            itemView.setOnClickListener(courseProvider.getItemClickListener());
            // GONE removes the indicator's space when the course is not live.
            livingIndicator.setVisibility(courseProvider.isShowLivingIndicator() ? View.VISIBLE : View.GONE);
        }
    }
}
