/*
 * Confirmation dialog for paying a fixed reward amount. The constructor fills in the amount and a
 * text line, and the confirm button hands the stored RewardRequest and a callback to
 * PurseManager.doReward. On success the callback posts a RewardEvent with the request type, closes
 * the dialog and shows a success toast. A business failure shows either a purse alert or a failure
 * toast, and a system failure opens a reward-failed dialog and closes this one. Each of these
 * outcomes also sends one analytics event with the post title, the amount and the result.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.RewardEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;

/**
 * 打赏对话框
 */
public class DoRewardDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_dorewardDialogClose_btn;
    private TextView tv_rewardDialog_amountText;
    private TextView tv_rewardDialog_text;
    private TextView tv_rewardDialog_confirm;

    private Context context;

    /**
     * Created once in initParams and reused for every confirm click.
     */
    private OkHttpRequestCallBack<PayOrderConfirmResponse> callBack;

    /**
     * Sent as is on each confirm click; its type is copied into the success event.
     */
    private RewardRequest rewardRequest;  //打赏请求参数

    /**
     * Shown in the amount text, passed to the reward-failed dialog, and reported under the
     * random-count key in analytics.
     */
    private Double rewardAmount;          //打赏金额

    /**
     * Holds the same value as rewardAmount; analytics report it as the random amount.
     */
    private Double currentRewardAmount;   //打赏金额

    private String bizName;               //统计中作为帖子标题上报


    public DoRewardDialog(Context context, Double rewardAmount, String tuoxiubi, RewardRequest data, String bizName) {
        super(context);
        this.context = context;
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.post_doreward_dialog);
        this.rewardAmount = rewardAmount;
        this.bizName = bizName;
        this.rewardRequest = data;
        iv_dorewardDialogClose_btn = (ImageView) findViewById(R.id.iv_close);
        tv_rewardDialog_amountText = (TextView) findViewById(R.id.tv_rewardDialog_amountText);
        tv_rewardDialog_text = (TextView) findViewById(R.id.tv_rewardDialog_text);
        tv_rewardDialog_confirm = (TextView) findViewById(R.id.tv_rewardDialog_confirm);
        // The amount text is the RMB string resource followed by Double.toString, so 1.5 shows as
        // the prefix followed by "1.5".
        tv_rewardDialog_amountText.setText(context.getResources().getString(R.string.RMB) + rewardAmount);
        tv_rewardDialog_text.setText(tuoxiubi);
        currentRewardAmount = rewardAmount;
        tv_rewardDialog_confirm.setOnClickListener(this);
        iv_dorewardDialogClose_btn.setOnClickListener(this);

        // Runs last so the callback can use the context, amount and request fields that were just
        // set.
        initParams();
    }


    @Override
    public void onClick(View v) {
        if (v == iv_dorewardDialogClose_btn) {
            this.dismiss();
        } else if (v == tv_rewardDialog_confirm) {
            // Each click starts one reward call with the stored request and the callback built by
            // initParams.
            PurseManager
                    .getInstance()
                    .doReward(
                            context,
                            rewardRequest,
                            callBack,
                            this
                    );
        }
    }


    /**
     * Public, so calling it again replaces the callback used by later clicks.
     */
    public void initParams() {
        callBack = new OkHttpRequestCallBack<PayOrderConfirmResponse>(context) {

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Status 8500 opens an alert whose confirm button leads to the purse screen; any
                // other business status shows the server message in a failure toast. Neither
                // branch closes this dialog.
                if (tuoResult.getStatus() == 8500) {
                    CustomAlertDialog.OnBtnClickListener onBtnClickListener = new CustomAlertDialog.OnBtnClickListener() {

                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            // The purse intent is built from the alert's context but started from
                            // this dialog's stored context.
                            DoRewardDialog.this.context.startActivity(IntentUtils.redirectToPurse(dialog.getContext()));
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    };
                    DialogUtil.createAlertDialog(
                            DoRewardDialog.this.context,
                            null,
                            "温馨提示",
                            "零钱余额不足\r\n快去看看您的零钱包",
                            null, "查看零钱",
                            onBtnClickListener, null).show();

                } else {
                    ToastUtil.showRewardFailure(tuoResult.getMsg());
                }
                // Runs after either branch, so every business failure is reported as failed.
                sendUmenAnalyse(currentRewardAmount + "", "失败");
            }

            @Override
            public void onSystemFailure(String url, String errorMsg) {
                // Hands the amount and the request to a separate reward-failed dialog, then closes
                // this one.
                DialogUtil.creatRewardFailedDialog(
                        DoRewardDialog.this.context,
                        rewardAmount,
                        rewardRequest
                ).show();
                DoRewardDialog.this.dismiss();
                sendUmenAnalyse(currentRewardAmount + "", "失败");
            }

            @Override
            public void onBizSuccess(PayOrderConfirmResponse data) {
                //通知打赏完成
                RewardEvent rewardEvent = new RewardEvent();
                rewardEvent.setRewardType(rewardRequest.getType());
                EventBusUtil.post(rewardEvent);
                DoRewardDialog.this.dismiss();
                ToastUtil.showRewardSuccess(null);
                sendUmenAnalyse(currentRewardAmount + "", "成功");
            }
        };
    }

    /**
     * 发送umeng的统计数据
     */
    private void sendUmenAnalyse(String randomNum, String result) {
        // Sends one e_sns_006 event as key-value pairs: the post title, randomNum, rewardAmount
        // under the random-count key, fixed values for balance state and payment method, then the
        // result.
        AnalyzeUtil.sendEvent(
                context,
                EventDesc.e_sns_006,
                "帖子标题",
                bizName,
                "随机金额",
                randomNum,
                "随机次数",
                rewardAmount + "",
                "打赏时零钱状态",
                "零钱余额充足",
                "打赏方式",
                "零钱",
                "打赏结果",
                result
        );
    }
}
