/*
 * Header row at the top of the evaluation list. Its content comes entirely from the
 * vh_evaluate_student_header layout, and bindData ignores its arguments, including the null data
 * it is given.
 */
package com.beltetor.solo.plugin.partner.evaluate.student.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate_student_header)
public class VHEvaluateStudentHeader extends WaterfallRecyclerViewHolder {
    public VHEvaluateStudentHeader(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
