/*
 * Header row of the evaluation list, inflated from the layout named in its annotation. bindData
 * does nothing, because the fragment passes null data and all content comes from the layout.
 */
package com.beltetor.partner.evaluate.student.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate_student_header)
public class VHEvaluateStudentHeader extends WaterfallRecyclerViewHolder {
    public VHEvaluateStudentHeader(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context mContext) {
    }
}
