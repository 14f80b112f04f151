/*
 * Head row of the finish list, built from layout vh_book_finish_head. It binds no data and gives
 * its item view full width and a fixed height.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.finish.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_book_finish_head)
public class VHBookFinishHead extends WaterfallRecyclerViewHolder {


    public VHBookFinishHead(View itemView) {
        super(itemView);
        // The 150 dp height, converted to pixels for the device, is set in code. It replaces any
        // height the layout gives its root, and the row keeps that height whatever its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(150.0f));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object fragment, Context context) {

    }
}
