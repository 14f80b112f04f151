package com.beltetor.partner.message.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_message_notify)
public class VHMessageNotify extends WaterfallRecyclerViewHolder {
    @BindView(R.id.iv_message_notify)
    ImageView ivMessageNotify;
    @BindView(com.beltetor.solo.plugin.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.beltetor.solo.plugin.R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    public VHMessageNotify(View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(109));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Activity activity = (Activity) context;
                    goToSet(activity);
                }
            }
        });
    }

    private void goToSet(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        }
    }
}
