package com.beltetor.partner.evaluate.teacher.list.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 评价列表条目样式
 */

@TuoViewHolder(layoutId = R.layout.vh_evaluate)
public class VHEvaluate extends WaterfallRecyclerViewHolder {
    @BindView(R.id.iv_evaluate_student_icon)
    SimpleDraweeView ivStudentIcon;

    @BindView(R.id.tv_evaluate_student_name)
    TextView tvStudentName;

    @BindView(R.id.tv_evaluate_time)
    TextView tvTime;

    @BindView(com.beltetor.solo.plugin.R.id.tv_course_desc)
    TextView tvCourseDesc;

    public VHEvaluate(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object entry, Context context) {
        if (entry == null || !(entry instanceof IVHEvaluateDataProvider)) {
            return;
        }

        final IVHEvaluateDataProvider iVHEvaluateDataProvider = (IVHEvaluateDataProvider) entry;

        tvTime.setText(iVHEvaluateDataProvider.getCourseTime());

        tvCourseDesc.setText(iVHEvaluateDataProvider.getCourseDesc());

        FrescoUtil.displayImage(ivStudentIcon, iVHEvaluateDataProvider.getStudentIcon());

        tvStudentName.setText(iVHEvaluateDataProvider.getStudentName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iVHEvaluateDataProvider.onClick(v);
            }
        });
    }

    public interface IVHEvaluateDataProvider {
        String getCourseTime();

        String getStudentIcon();

        String getStudentName();

        String getCourseDesc();

        void onClick(View view);
    }
}
