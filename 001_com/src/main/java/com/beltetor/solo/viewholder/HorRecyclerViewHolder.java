/*
 * Hosts a horizontal list whose adapter comes from outside, through the params map under
 * KEY_ADAPTER, instead of being created here. On bind the adapter is attached only when it is a
 * VideoCourseAdapter and the row data is a TrainingCourseListLayout. The adapter is filled only
 * while it is empty.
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
public class HorRecyclerViewHolder extends WaterfallRecyclerViewHolder {
    private RecyclerView recyclerView;
    public static final String KEY_ADAPTER = "key_adapter";

    public HorRecyclerViewHolder(View itemView, Context context) {
        super(itemView, context);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override

    public void bindData(int position, Object data, Context context) {
        if (params.get(KEY_ADAPTER) instanceof RecyclerView.Adapter) {
            if (params.get(KEY_ADAPTER) != null) {
                Object object = params.get(KEY_ADAPTER);
                if (object instanceof VideoCourseAdapter) {
                    VideoCourseAdapter videoCourseAdapter = (VideoCourseAdapter) object;
                    if (data instanceof TrainingCourseListLayout) {
                        recyclerView.setAdapter(videoCourseAdapter);
                        // Filling only an empty adapter stops a rebind from appending the course
                        // list again. For example, after a first bind adds 5 courses, a second
                        // bind sees a count of 5 and adds nothing.
                        if (videoCourseAdapter.getItemCount() == 0) {
                            videoCourseAdapter.addData(((TrainingCourseListLayout) data).getDataList());
                        }
                    }
                }
            }
        }
    }


}
