/*
 * Shows a fixed-height row with a button that opens the system notification settings. The
 * constructor replaces the item view's layout parameters so the row fills the list width. bindData
 * does not read the position or the item; it only attaches the button's click action.
 */
package com.beltetor.solo.plugin.partner.message.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.NotificationUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_message_notify)
public class VHMessageNotify extends WaterfallRecyclerViewHolder {

    @BindView(R.id.iv_message_notify)
    ImageView ivMessageNotify;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    public VHMessageNotify(View itemView) {
        super(itemView);
        // Setting these parameters here overrides the size from the layout. The row is full width,
        // and its height is 109dp converted to pixels by DimenUtils.dp2px.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(109f));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {

        // The listener is replaced on each bind and uses the context passed to that bind.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context!=null){
                    // The context must be an Activity. Any other non-null context throws
                    // ClassCastException here.
                    Activity activity = (Activity) context;
                    NotificationUtil.openNotificationSettings(activity);
                }
            }
        });


    }
}
