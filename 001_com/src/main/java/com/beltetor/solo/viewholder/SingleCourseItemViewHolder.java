/*
 * Binds one course card: cover, name, a count of classes on sale, a status toggle and an edit
 * entry. Status 1 and status 0 each choose the toggle's icon and label and which detail screen the
 * header opens. Any other status leaves the toggle as a recycled view last showed it and makes a
 * header tap do nothing. The toggle's click behaviour comes entirely from the model's own
 * listener, while the edit entry always opens the deploy-course screen for the item's id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId=R.layout.vh_single_course_item)
public class SingleCourseItemViewHolder extends WaterfallRecyclerViewHolder {

    private RelativeLayout rlSingleCourseItemHead;
    private SimpleDraweeView sdvSingleCourseItemPic;
    private TextView tvSingleCourseItemName;
    private TextView tvSingleCourseItemSoldNum;
    private LinearLayout llSingleCourseItemUpOrDown;
    private LinearLayout llSingleCourseItemEdit;
    private ImageView ivSingleCourseItemUpOrDown;
    private TextView tvSingleCourseItemUpOrDown;

    public SingleCourseItemViewHolder(View itemView) {
        super(itemView);
        rlSingleCourseItemHead = (RelativeLayout) itemView.findViewById(R.id.rl_single_course_item_head);
        sdvSingleCourseItemPic = (SimpleDraweeView)itemView.findViewById(R.id.sdv_single_course_item_pic);
        tvSingleCourseItemName = (TextView)itemView.findViewById(R.id.tv_single_course_item_name);
        tvSingleCourseItemSoldNum = (TextView)itemView.findViewById(R.id.tv_single_course_item_sold_num);
        llSingleCourseItemUpOrDown = (LinearLayout) itemView.findViewById(R.id.ll_single_course_item_up_or_down);
        llSingleCourseItemEdit = (LinearLayout) itemView.findViewById(R.id.ll_single_course_item_edit);
        ivSingleCourseItemUpOrDown = (ImageView) itemView.findViewById(R.id.iv_single_course_item_up_or_down);
        tvSingleCourseItemUpOrDown = (TextView) itemView.findViewById(R.id.tv_single_course_item_up_or_down);
    }

    @Override
    public void bindData(int dataPosition, Object data, final Context context) {
        final CourseItemInfoModel infoData = (CourseItemInfoModel)data;

        // Status 1 gets the down icon and status 0 the up icon, each with its own fixed label.
        if(infoData.getStatus() == 1){
            ivSingleCourseItemUpOrDown.setImageResource(R.drawable.icon_single_course_item_down);
            tvSingleCourseItemUpOrDown.setText("下架");
        }else if(infoData.getStatus() == 0){
            ivSingleCourseItemUpOrDown.setImageResource(R.drawable.icon_single_course_item_up);
            tvSingleCourseItemUpOrDown.setText("发布");
        }
        FrescoUtil.displayImage(sdvSingleCourseItemPic,((CourseItemInfoModel) data).getCover());
        tvSingleCourseItemName.setText(infoData.getName());
        // Concatenation turns the SKU count into text followed by a fixed suffix; for example, 3
        // becomes "3" plus the suffix.
        tvSingleCourseItemSoldNum.setText(infoData.getSkuCount()+"班次在售");

        rlSingleCourseItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 opens the course item detail screen and status 0 the undeployed detail
                // screen, both for the item's course id.
                if(infoData.getStatus() == 1) {
                    context.startActivity(IntentUtils.redirectToCourseItemDetailActivity(context, infoData.getCourseItemId()));
                }else if(infoData.getStatus() == 0){
                    context.startActivity(IntentUtils.redirectToUnDeployCourseItemDetailActivity(context, infoData.getCourseItemId()));
                }
            }
        });

        // Changing the status is left to the listener the model carries; a null one clears any
        // listener set by an earlier binding.
        llSingleCourseItemUpOrDown.setOnClickListener(infoData.getOnClickListener());

        llSingleCourseItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the clicked view's context but started with the bound
                // context.
                context.startActivity(IntentUtils.redirectToDeployCourseMainActivity(v.getContext(), infoData.getCourseItemId()));
            }
        });
    }
}
