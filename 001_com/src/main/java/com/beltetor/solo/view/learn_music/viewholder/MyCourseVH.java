/*
 * Renders a 140 by 165 dp course card from a GoodsInfoDetailResponse, with a cover, a name, a
 * progress badge and the recent perform time. bindData fills the texts from the goods' perform
 * record and colours the time line by perform status. It then picks the click target by goods type
 * and level: a course item intent or a schedule intent. IntentUtils builds both, and they are
 * started with the context passed to bindData.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.my_course)
public class MyCourseVH extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_progress_desc)
    TextView tvProgressDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public MyCourseVH(View itemView) {
        super(itemView);
        // The card size is fixed whatever the screen width. At a density of 3, if dp2px multiplies
        // by density, this is 420 by 495 px.
        int dp_140 = DimenUtils.dp2px(140.0F);
        int dp_165 = DimenUtils.dp2px(165.0F);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(dp_140, dp_165);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data != null) {
            // Non-null data must be a GoodsInfoDetailResponse. Null data leaves the card's
            // previous content and listener unchanged.
            final GoodsInfoDetailResponse response = (GoodsInfoDetailResponse) data;
            FrescoUtil.displayImage(sdvCover, response.getCoverPath());
            tvTitle.setText(response.getName());
            GoodsPerformRecordResponse recordResponse = response.getGoodsPerformRecord();
            // Without a perform record, the progress label is hidden and its description is
            // cleared.
            if (recordResponse != null) {
                tvProgressDesc.setVisibility(View.VISIBLE);
                // skuType is checked for null before it is compared. A value of 3 puts a fixed
                // label on a blue badge instead of the count.
                if (recordResponse.getSkuType() != null && recordResponse.getSkuType().intValue() == 3) {
                    tvProgressDesc.setBackground(DimenUtils.getDrawable(R.drawable.item_course_process_bg_blue));
                    tvProgressDesc.setText("首节体验");
                } else {
                    tvProgressDesc.setBackground(DimenUtils.getDrawable(R.drawable.item_course_process_bg));
                    // Fills the two %d slots with the finished and total counts. For example, 2
                    // finished of 10 gives a badge ending in 2/10.
                    tvProgressDesc.setText(String.format("进度%d/%d", recordResponse.getFinishedPerformCount(),
                            recordResponse.getTotalPerformCount()));
                }
                tvDesc.setText(recordResponse.getRecentPerformTime());
                // A null status falls through to the other colour. Status 2 uses color_5, and any
                // other value uses color_12.
                if (recordResponse.getPerformStatus() != null && recordResponse.getPerformStatus() == 2) {
                    tvDesc.setTextColor(context.getResources().getColor(R.color.color_5));
                } else {
                    tvDesc.setTextColor(context.getResources().getColor(R.color.color_12));
                }
            } else {
                tvProgressDesc.setVisibility(View.GONE);
                tvDesc.setText("");
            }
            // Goods type 2 opens the course item with an empty schedule id. Other types need both
            // a goods level and a perform record. When either is null, the card has no listener.
            itemView.setOnClickListener(null);
            if (response.getGoodsType() != null) {
                if (response.getGoodsType().intValue() == 2) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The response is captured as final, so the click reads itemId from
                            // the same object bound here.
                            context.startActivity(IntentUtils.getCourseItemIntent(context, response.getItemId().longValue(), ""));
                        }
                    });
                } else {
                    if (response.getGoodsLevel() != null) {
                        // Reads the record into a final local so the listeners below can capture
                        // it.
                        final GoodsPerformRecordResponse goodsPerformRecordResponse = response.getGoodsPerformRecord();
                        if (goodsPerformRecordResponse != null) {
                            // The course-item level opens the course item at the record's last
                            // schedule id. Any other level opens that schedule with the record's
                            // sku type.
                            if (response.getGoodsLevel() == Constants.CourseItemLevel.COURSE_ITEM) {
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        context.startActivity(IntentUtils.getCourseItemIntent(context, response.getItemId(), goodsPerformRecordResponse
                                            .getLastScheduleId()));
                                    }
                                });
                            } else {
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        context.startActivity(IntentUtils.getScheduleIntent(context,
                                            goodsPerformRecordResponse.getLastScheduleId(),
                                            goodsPerformRecordResponse.getSkuType()));
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }
}
