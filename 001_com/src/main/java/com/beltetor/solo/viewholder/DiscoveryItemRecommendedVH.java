/*
 * Binds a row that shows two recommended shop items side by side from an ItemRecommended. The
 * constructor sizes both titles to two fifths of the screen width. bindData reads the first two
 * entries of the data list and loads each one's first picture and title. It also wires each half
 * of the row to open that item's detail page and send an analytics event. The binding expects at
 * least two entries, each with item info and a non-empty picture list.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.ItemRecommended;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.List;

/**
 * 发现tab
 * 要客推荐
 */
@TuoViewHolder(layoutId = R.layout.vh_discover_item_recommended)
public class DiscoveryItemRecommendedVH extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView sdvDisItemRecommended0;
    private TextView tvDisItemRecommendedTitle0;
    private SimpleDraweeView sdvDisItemRecommended1;
    private TextView tvDisItemRecommendedTitle1;
    private RelativeLayout rlItemRecommended0;
    private RelativeLayout rlItemRecommended1;

    public DiscoveryItemRecommendedVH(View itemView) {
        super(itemView);

        // Screen width in pixels drives the title widths below.
        int lyWidth = DisplayUtilDoNotUseEverAgin.getScreenWidth(context);
        sdvDisItemRecommended0 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_dis_item_recommended_0);
        sdvDisItemRecommended1 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_dis_item_recommended_1);
        tvDisItemRecommendedTitle0 = (TextView) itemView.findViewById(R.id.tv_dis_item_recommended_title_0);
        tvDisItemRecommendedTitle1 = (TextView) itemView.findViewById(R.id.tv_dis_item_recommended_title_1);
        rlItemRecommended0 = (RelativeLayout) itemView.findViewById(R.id.rl_item_recommended_0);
        rlItemRecommended1 = (RelativeLayout) itemView.findViewById(R.id.rl_item_recommended_1);

        // Integer math divides before it multiplies: a 1080 px screen gives 1080 / 5 = 216, times
        // 2 = 432 px, and a 1084 px screen gives the same 432.
        tvDisItemRecommendedTitle0.getLayoutParams().width = lyWidth / 5 * 2;
        tvDisItemRecommendedTitle1.getLayoutParams().width = lyWidth / 5 * 2;

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Indexes 0 and 1 are read without a size check, so fewer than two entries throws
        // IndexOutOfBoundsException. getPics().get(0) likewise needs at least one picture.
        final List<ItemWaterfallResponse> dataList = ((ItemRecommended) data).getDataList();

        // Each image loads when its first picture is non-empty; otherwise that view is cleared.
        if (!TextUtils.isEmpty(dataList.get(0).getItemInfo().getPics().get(0))){
            // A fixed suffix string is passed to FrescoUtil along with the picture URL.
            FrescoUtil.displayImage(sdvDisItemRecommended0, dataList.get(0).getItemInfo().getPics().get(0), "?imageView2/1/w/320");
        } else {
            // The cast picks the Uri overload of setImageURI, and a null Uri drops the image left
            // by an earlier bind.
            sdvDisItemRecommended0.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(dataList.get(1).getItemInfo().getPics().get(0))){
            FrescoUtil.displayImage(sdvDisItemRecommended1, dataList.get(1).getItemInfo().getPics().get(0), "?imageView2/1/w/320");
        } else {
            sdvDisItemRecommended1.setImageURI((Uri) null);
        }
        // As with the images, each title is set when non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(dataList.get(0).getItemInfo().getItemTitle())){
            tvDisItemRecommendedTitle0.setText(dataList.get(0).getItemInfo().getItemTitle());
        } else {
            tvDisItemRecommendedTitle0.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(1).getItemInfo().getItemTitle())){
            tvDisItemRecommendedTitle1.setText(dataList.get(1).getItemInfo().getItemTitle());
        } else {
            tvDisItemRecommendedTitle1.setText("");
        }

        // The listeners index dataList when clicked, not at bind time, using the list captured by
        // this bind.
        rlItemRecommended0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail intent gets the item id and a fixed source label. The analytics event
                // then records the item title once the activity start has been requested.
                context.startActivity(IntentUtils.redirectToItemDetail(dataList.get(0).getItemInfo().getItemId(), context, "发现页"));
                AnalyzeUtil.sendEvent(context, EventDesc.e_mallItem_011, "商品名称", dataList.get(0).getItemInfo().getItemTitle());
            }
        });
        rlItemRecommended1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToItemDetail(dataList.get(1).getItemInfo().getItemId(), context, "发现页"));
                AnalyzeUtil.sendEvent(context, EventDesc.e_mallItem_011, "商品名称", dataList.get(1).getItemInfo().getItemTitle());
            }
        });
    }
}
