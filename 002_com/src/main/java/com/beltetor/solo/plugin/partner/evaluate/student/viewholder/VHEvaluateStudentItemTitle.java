/*
 * Section-title row of the evaluation list, showing the time-bucket label passed as its data. The
 * item view is itself a TextView, so the constructor casts it directly. bindData sets the text and
 * reapplies the 13sp black style, with 24dp left and 8dp top padding, on every bind.
 */
package com.beltetor.solo.plugin.partner.evaluate.student.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class VHEvaluateStudentItemTitle extends WaterfallRecyclerViewHolder {
    private TextView titleViw;

    public VHEvaluateStudentItemTitle(View itemView) {
        super(itemView);
        titleViw = (TextView) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data skips the styling too, so the view keeps whatever it showed before.
        if (data != null) {
            String title = (String) data;
            titleViw.setText(title);
            titleViw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleViw.setTextColor(DimenUtils.getColor(context, R.color.black));
            titleViw.setPadding(DimenUtils.dp2px(24), DimenUtils.dp2px(8), 0, 0);
        }
    }
}
