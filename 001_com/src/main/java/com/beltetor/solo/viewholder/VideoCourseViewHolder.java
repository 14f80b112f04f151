/*
 * Shows a horizontal strip of video courses in a waterfall feed. The constructor sets up the
 * RecyclerView, its layout manager and a single VideoCourseAdapter once. Each bind only passes the
 * bound layout's data list and an optional sensor tag into that adapter.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.dto.TrainingCourseListLayout;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.discovery.adapter.VideoCourseAdapter;

@TuoViewHolder(layoutId = 2131690197)
public class VideoCourseViewHolder extends WaterfallRecyclerViewHolder {

    private RecyclerView recyclerView;
    private VideoCourseAdapter videoCourseAdapter;

    public VideoCourseViewHolder(View itemView, Context context) {
        super(itemView, context);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        videoCourseAdapter = new VideoCourseAdapter(context);
        recyclerView.setAdapter(videoCourseAdapter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of any other type is ignored, so the adapter keeps whatever it showed before.
        if (data instanceof TrainingCourseListLayout) {
            // A missing sensor_tag param becomes an empty string. A present value is cast to
            // String, so a value of any other type throws ClassCastException.
            Object o = getParam("sensor_tag");
            String sensorTag = "";
            if (o != null) {
                sensorTag = (String)o ;
            }
            videoCourseAdapter.setData(((TrainingCourseListLayout) data).getDataList(), sensorTag);
        }
    }

    /**
     * Both window callbacks only delegate to the superclass.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
