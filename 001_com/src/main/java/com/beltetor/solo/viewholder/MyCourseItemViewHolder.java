/*
 * Binds one course summary object to a list row, showing its cover image, title, teacher icon and
 * nickname. When a perform record is present, the row also shows a progress badge and the latest
 * session time. The row's click target then gets a listener that opens one of three screens,
 * picked by goods type and then goods level, with item and schedule ids taken from the bound
 * objects. The constructor looks up every child view once, and bindData later writes into those
 * views with a GoodsInfoDetailResponse.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * The layout id comes from the partner R import, while every child view id is looked up through
 * the host module's R.
 */
@TuoViewHolder(layoutId = R.layout.common_item_course)
public class MyCourseItemViewHolder extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView course_cover;
    private TextView course_title;
    private UserIconWidget course_icon;
    private TextView course_name;
    private TextView course_process;
    private TextView course_category;
    private TextView course_time;
    private RelativeLayout common_course_item;

    /**
     * The context is handed to the superclass, and bindData uses the views found here without null
     * checks.
     */
    public MyCourseItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        course_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_course_cover);
        course_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_title);
        course_process = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_process);
        course_category = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_category);
        course_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_name);
        course_time = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_time);
        course_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.icon_course_anchor);
        common_course_item = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_common_course_item);

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null data leaves the row as it was last bound; non-null data must be a
        // GoodsInfoDetailResponse, or the cast throws ClassCastException.
        if (data != null) {
            final GoodsInfoDetailResponse goodsInfoDetailResponse = (GoodsInfoDetailResponse) data;
            FrescoUtil.displayImage(course_cover, goodsInfoDetailResponse.getCoverPath(), "?imageView2/2/w/320/q/100");
            course_title.setText(goodsInfoDetailResponse.getName());
            // The icon and nickname are updated only when the outline exists, and the icon value
            // object is built from the icon path alone, with its other two slots null.
            if (goodsInfoDetailResponse.getUserOutlineResponse() != null) {
                course_icon.showIcon(new UserIconWidgetVO(null, goodsInfoDetailResponse.getUserOutlineResponse().getIconPath(), null));
                course_name.setText(goodsInfoDetailResponse.getUserOutlineResponse().getUserNick());
            }
            // It is declared final so that the click listeners created below can capture it for
            // their schedule id and sku type.
            final GoodsPerformRecordResponse goodsPerformRecordResponse = goodsInfoDetailResponse.getGoodsPerformRecord();
            if (goodsPerformRecordResponse != null) {
                course_process.setVisibility(View.VISIBLE);
                // getSkuType is boxed, so it is null-checked before the == 3 comparison unboxes
                // it; a null sku type falls through to the progress text.
                if (goodsPerformRecordResponse.getSkuType() != null && goodsPerformRecordResponse.getSkuType() == 3) { // 3-首节体验
                    course_process.setBackground(DisplayUtil.getDrawable(com.beltetor.solo.host.R.drawable.item_course_process_bg_blue));
                    course_process.setText("首节体验");
                } else {
                    course_process.setBackground(DisplayUtil.getDrawable(com.beltetor.solo.host.R.drawable.item_course_process_bg));
                    // With 3 finished out of 10 total, the badge reads 进度3/10 on the default
                    // background.
                    course_process.setText(String.format("进度%d/%d", goodsPerformRecordResponse.getFinishedPerformCount(), goodsPerformRecordResponse.getTotalPerformCount()));
                }
                
                course_time.setVisibility(View.VISIBLE);
                course_time.setText(goodsPerformRecordResponse.getRecentPerformTime());
                // Perform status 2 colours the time with color_4; any other status, including
                // null, uses color_12.
                if (goodsPerformRecordResponse.getPerformStatus() != null && goodsPerformRecordResponse.getPerformStatus() == 2) {
                    course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_4));
                } else {
                    course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12));
                }
                // If the goods type is null, this bind attaches no click listener.
                if (goodsInfoDetailResponse.getGoodsType() != null) {
                    // Goods type 2 opens the training plan for the item id, passing an empty
                    // string as the third argument.
                    if (goodsInfoDetailResponse.getGoodsType() == 2) {
                        common_course_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(IntentUtils.redirectToTrainingPlan(context, goodsInfoDetailResponse.getItemId(), ""));
                            }
                        });
                    } else {
                        // For every other goods type the goods level picks the screen, and a null
                        // level attaches no listener.
                        if (goodsInfoDetailResponse.getGoodsLevel() != null) {
                            // Course-level items open the single live entry with the item id and
                            // the record's last schedule id; any other level opens the student
                            // live entry with the last schedule id and the sku type.
                            if (goodsInfoDetailResponse.getGoodsLevel() == Constants.CourseItemLevel.COURSE_ITEM) { //课程
                                common_course_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        context.startActivity(IntentUtils.redirectToSingleLiveEntryActivity(context, goodsInfoDetailResponse.getItemId(), goodsPerformRecordResponse.getLastScheduleId()));
                                    }
                                });
                            } else {
                                common_course_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        context.startActivity(IntentUtils.redirectToStudentLiveEntryActivity(context, goodsPerformRecordResponse.getLastScheduleId(), goodsPerformRecordResponse.getSkuType()));
                                    }
                                });
                            }
                        }
                    }
                }

            } else {
                // Hiding both views here also clears a badge and time left on a recycled row by an
                // earlier item that had a record.
                course_process.setVisibility(View.GONE);
                course_time.setVisibility(View.GONE);
            }
        }
    }

}
