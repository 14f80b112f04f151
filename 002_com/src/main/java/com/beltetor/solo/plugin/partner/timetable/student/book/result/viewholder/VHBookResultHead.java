/*
 * Shows a success or failure icon at the head of a booking result list, chosen from the Boolean
 * passed as bound data. The icon field is assigned by the matching _ViewBinding class.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_book_result_head)
public class VHBookResultHead extends WaterfallRecyclerViewHolder {
    @BindView(R.id.iv_book_icon)
    ImageView ivBookIcon;


    public VHBookResultHead(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data,Context context) {
        if (data != null) {
            // The unboxing cast needs a Boolean and throws ClassCastException for any other type.
            // Null data skips the bind, so the icon keeps whatever image it had before.
            boolean isSuccess= (boolean) data;
            ivBookIcon.setImageResource(isSuccess?R.drawable.book_success:R.drawable.book_failed);
        }
    }
}
