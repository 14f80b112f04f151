/*
 * Fills one list row with a time, a student name and a student icon, taking each value from the
 * row's data through the EvaluateDataProvider interface. Row taps go back to that same data
 * object. The three view fields are assigned by VHEvaluate_ViewBinding.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate)
public class VHEvaluate extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_evaluate_time)
    TextView tvTime;

    @BindView(R.id.tv_evaluate_student_name)
    TextView tvStudentName;

    @BindView(R.id.iv_evaluate_student_icon)
    SimpleDraweeView ivStudentIcon;

    /**
     * Contract that row data must meet. It supplies the texts and the icon URL for display and
     * receives the row's click.
     */
    public interface EvaluateDataProvider {

        String getTimeText();

        void onItemClick(View v);

        String getIconUrl();

        String getStudentName();

    }

    public VHEvaluate(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        // data must be a non-null EvaluateDataProvider. Any other type fails this cast.
        final EvaluateDataProvider dataProvider = (EvaluateDataProvider)data;

        tvTime.setText(dataProvider.getTimeText());

        FrescoUtil.displayImage(ivStudentIcon, dataProvider.getIconUrl());

        tvStudentName.setText(dataProvider.getStudentName());

        // Each bind sets a new listener in place of the old one, so a reused row sends taps to the
        // data it was last bound with.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataProvider != null) {
                    dataProvider.onItemClick(v);
                }
            }
        });
    }
}
