/*
 * Shows a failed plugin response as a centred block of text in a waterfall list and lets the user
 * report it. The constructor styles the TextView once. bindData builds the text from the
 * response's code and message and its request's provider and action, then adds a prompt to tap and
 * report. Tapping appends device info for the current user and posts the whole text to Bugly as a
 * caught exception.
 */
package com.beltetor.solo.plugin.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.beltetor.library.utils.DeviceInfoUtils;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.core.PluginRequest;
import com.beltetor.solo.plugin.core.PluginResponse;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.HashMap;

@TuoViewHolderWithView(view = TextView.class)
public class PluginErrorViewHolder extends WaterfallRecyclerViewHolder {

    private TextView textView;

    /**
     * The constructor casts the root view to TextView, so this holder only works when the item
     * view is a TextView.
     */
    public PluginErrorViewHolder(View view) {
        super(view);
        textView = (TextView) view;
        int dp_15 = DimenUtils.getDimensionPixelSize(R.dimen.dp_15);
        int dp_40 = DimenUtils.getDimensionPixelSize(R.dimen.dp_40);
        view.setPadding(dp_15, dp_40, dp_15, dp_40);
        // The size is given in pixels because the dimension helper returns a pixel size, so no
        // second scaling is applied.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionPixelSize(R.dimen.dp_12));
        textView.setBackgroundResource(R.color.backgroundColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(DimenUtils.getColor(R.color.primaryTextColor));
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        // The builder is final so the click listener below can reuse the same text when it
        // reports.
        final StringBuilder stringBuilder = new StringBuilder();
        PluginResponse response = (PluginResponse) data;
        int code = response.getCode();
        String message = response.getMessage();
        PluginRequest request = response.getRequest();
        String provider = request.getProvider();
        String action = request.getAction();
        stringBuilder.append("code").append(":").append(code).append("\n");
        stringBuilder.append("message").append(":").append(message).append("\n");
        stringBuilder.append("provider").append(":").append(provider).append("\n");
        stringBuilder.append("action").append(":").append(action).append("\n");
        stringBuilder.append("这里加载失败啦，请点击此处上报错误，工程师会尽快修复~");
        textView.setText(stringBuilder.toString());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> deviceConfig = DeviceInfoUtils.getDeviceInfo(ActivityStack.getInstance().getUserId());
                // Copies the text so repeated taps don't keep appending device info to the builder
                // that holds the displayed string.
                StringBuilder reportBuilder = new StringBuilder(stringBuilder);
                reportBuilder.append("deviceInfo").append("");
                reportBuilder.append(deviceConfig.toString());
                String errStr = reportBuilder.toString();
                // Wraps the text in a Throwable only to send it through Bugly's caught-exception
                // report; nothing is thrown.
                CrashReport.postCatchedException(new Throwable(errStr));
            }
        });
    }
}
