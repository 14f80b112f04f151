/*
 * Hosts a horizontal list inside one item. The constructor fixes the child holder type to
 * CoursePlazaRecommendTeacherViewHolder once. Each bind then hands the widget the list's size as a
 * parameter, replaces its data and refreshes it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_recommed_teacher)
public class RecommendTeacherListViewHolder extends WaterfallRecyclerViewHolder {

    private HorizontalRecyclerViewWidget rcv_horizontal;

    public RecommendTeacherListViewHolder(View itemView) {
        super(itemView);
        rcv_horizontal = (HorizontalRecyclerViewWidget) itemView.findViewById(R.id.rcv_horizontal);
        rcv_horizontal.setViewHolderType(CoursePlazaRecommendTeacherViewHolder.class);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        ArrayList recommendTeacherList = (ArrayList) data;
        // Data must be an ArrayList; its size is passed as the size parameter before the list
        // itself is set.
        rcv_horizontal.addParams("size", recommendTeacherList.size());
        rcv_horizontal.setDataList(recommendTeacherList);
        rcv_horizontal.notifyDataSetChanged();

    }
}
