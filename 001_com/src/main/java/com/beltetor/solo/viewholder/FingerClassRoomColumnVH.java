/*
 * Shows a column's post count and a toggle that flips the sort order by publish time. Each tap
 * switches the sortType field, updates the icon's selected state and the label, and posts a
 * ClassroomSortTypeEvent carrying the new value. The holder itself reorders nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.event.ClassroomSortTypeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_classroom_column)
public class FingerClassRoomColumnVH extends WaterfallRecyclerViewHolder {
    private TextView tvClassroomColumnNum;
    private ImageView ivClassroomColumnSortType;
    private TextView  tvClassroomColumnSortType;
    private LinearLayout llClassroomSortType;
    //发布时间  false（默认正序），true（倒序） 在正序与倒序之间转换
    private boolean sortType = false;

    public FingerClassRoomColumnVH(View itemView) {
        super(itemView);
        tvClassroomColumnNum = (TextView) itemView.findViewById(R.id.tv_classroom_column_num);
        ivClassroomColumnSortType = (ImageView) itemView.findViewById(R.id.iv_classroom_column_sortType);
        tvClassroomColumnSortType = (TextView) itemView.findViewById(R.id.tv_classroom_column_sortType);
        llClassroomSortType = (LinearLayout) itemView.findViewById(R.id.ll_classroom_sort_type);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The count line assumes getColumnCounter() is not null. The count is shown in parentheses
        // followed by a unit suffix; for example, 12 becomes "(12" plus the suffix and ")".
        final PostRecommendedTypeDetailResponse temp = (PostRecommendedTypeDetailResponse) data;
        llClassroomSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from false, the first tap selects the icon, shows the descending label
                // and posts true. The next tap reverses all three and posts false.
                if (!sortType) {
                    ivClassroomColumnSortType.setSelected(true);
                    tvClassroomColumnSortType.setText("倒序");
                    sortType = true;
                    EventBusUtil.post(new ClassroomSortTypeEvent(true));
                } else {
                    ivClassroomColumnSortType.setSelected(false);
                    tvClassroomColumnSortType.setText("正序");
                    sortType = false;
                    EventBusUtil.post(new ClassroomSortTypeEvent(false));
                }
            }
        });
        //栏目下帖子数量
        tvClassroomColumnNum.setText("(" + temp.getColumnCounter().getPostsCount() + "篇)");
    }

}
