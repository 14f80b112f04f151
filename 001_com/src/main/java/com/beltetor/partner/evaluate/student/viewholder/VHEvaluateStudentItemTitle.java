/*
 * Date-group title row whose whole item view is a TextView, named in the annotation rather than
 * taken from a layout. The constructor casts itemView to TextView, so the supplied view must be
 * one. bindData sets the text on each bind, along with a 13sp black style and padding.
 */
package com.beltetor.partner.evaluate.student.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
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
    public void bindData(int position, Object data, Context mContext) {
        // Null data keeps the previous title and style on a recycled view.
        if (data != null) {
            String title = (String) data;
            titleViw.setText(title);
            titleViw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            titleViw.setTextColor(DisplayUtil.getColor(mContext, R.color.black));
            // Only the left and top padding are set (24dp and 8dp), which indents the title and
            // spaces it from the row above.
            titleViw.setPadding(DisplayUtil.dp2px(24f), DisplayUtil.dp2px(8f), 0, 0);
        }
    }
}
