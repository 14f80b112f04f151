/*
 * Retry dialog for a reward payment. It copies the caller's request, and its confirm button sends
 * that copy through PurseManager.doReward with a callback built in initParams. On success it posts
 * a RewardEvent, closes the dialog and shows a success toast. A system failure opens a
 * reward-failed dialog and closes this one. Business failures depend on both the status and the
 * request type. Unlike DoRewardDialog, it sends no analytics.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.event.RewardEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class DoRewardTryAgainDialog extends Dialog implements View.OnClickListener {
    private TextView tv_tryAgain_confirm;
    private ImageView iv_tryAgainClose_btn;

    private Context context;
    private RewardRequest rewardRequest;
    private Double rewardAmount;

    /**
     * Protected, so subclasses can read or replace it; initParams sets it once.
     */
    protected OkHttpRequestCallBack<PayOrderConfirmResponse> callBack;

    /**
     * Cached PurseManager singleton that onClick uses for the retry.
     */
    private PurseManager manager;

    public DoRewardTryAgainDialog(
            Context context,
            Double rewardAmount,
            RewardRequest rewardRequset
    ) {
        super(context);
        this.context = context;
        // The views come first; initParams then builds the callback around the context assigned
        // above.
        initView();
        initParams(rewardRequset, rewardAmount);
    }

    /**
     * Same as the other constructor, except that it passes a theme to Dialog.
     */
    public DoRewardTryAgainDialog(
            Context context,
            int theme,
            Double rewardAmount,
            RewardRequest rewardRequset
    ) {
        super(context, theme);
        this.context = context;
        initView();
        initParams(rewardRequset, rewardAmount);
    }


    public void initView() {
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.post_reward_try_again_dialog);
        iv_tryAgainClose_btn = (ImageView) findViewById(R.id.iv_tryAgainClose_btn);
        tv_tryAgain_confirm = (TextView) findViewById(R.id.tv_tryAgain_confirm);
        iv_tryAgainClose_btn.setOnClickListener(this);
        tv_tryAgain_confirm.setOnClickListener(this);
    }


    public void initParams(final RewardRequest rewardRequset, final Double rewardAmount) {
        // Copies only userId, orderId, bizId and type into a new request that the retry sends
        // instead of the caller's object; a null request throws NullPointerException here.
        this.rewardRequest = new RewardRequest();
        rewardRequest.setUserId(rewardRequset.getUserId());
        rewardRequest.setOrderId(rewardRequset.getOrderId());
        rewardRequest.setBizId(rewardRequset.getBizId());
        rewardRequest.setType(rewardRequset.getType());
        this.rewardAmount = rewardAmount;
        manager = PurseManager.getInstance();
        callBack = new OkHttpRequestCallBack<PayOrderConfirmResponse>(context) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {

                // This check is separate from the type branch below, so for a non-zero type the
                // superclass failure handling runs as well as this alert.
                if (tuoResult.getStatus() == 8500) {
                    CustomAlertDialog.OnBtnClickListener onBtnClickListener = new CustomAlertDialog.OnBtnClickListener() {

                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            // The purse intent is built from, and started with, this dialog's
                            // stored context.
                            DoRewardTryAgainDialog.this.context.startActivity(IntentUtils.redirectToPurse(DoRewardTryAgainDialog.this.context));
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    };

                    DialogUtil.createAlertDialog(
                            DoRewardTryAgainDialog.this.context,
                            null,
                            "温馨提示",
                            "零钱余额不足\r\n快去看看您的零钱包",
                            null, "查看零钱",
                            onBtnClickListener, null).show();
                }

                // With type 0, only 8501 gets a toast, and every other status apart from 8500 is
                // shown nothing; any other type falls through to OkHttpRequestCallBack's own
                // onBizFailure.
                if (rewardRequest.getType() == 0) {//类型为0时只提示8501错误
                    if (tuoResult.getStatus() == 8501) {
                        ToastUtil.showRewardFailure(tuoResult.getMsg());
                    }
                } else {
                    super.onBizFailure(tuoResult);
                }
            }

            @Override
            public void onBizSuccess(PayOrderConfirmResponse data) {
                //通知打赏完成
                RewardEvent rewardEvent = new RewardEvent();
                // The request type is copied into the event posted on the event bus.
                rewardEvent.setRewardType(rewardRequest.getType());
                EventBusUtil.post(rewardEvent);
                DoRewardTryAgainDialog.this.dismiss();
                ToastUtil.showRewardSuccess(null);
            }

            @Override
            public void onSystemFailure(String url, String errorMsg) {
                // Hands the amount and the copied request to the reward-failed dialog, then closes
                // this one.
                DialogUtil.creatRewardFailedDialog(
                        DoRewardTryAgainDialog.this.context,
                        rewardAmount,
                        rewardRequest
                ).show();
                DoRewardTryAgainDialog.this.dismiss();
            }
        };

    }

    @Override
    public void onClick(View v) {
        if (v == iv_tryAgainClose_btn) {
            this.dismiss();
        } else if (v == tv_tryAgain_confirm) {
            // Each click sends the copied request again with the same callback.
            manager.doReward(context, rewardRequest, callBack, this);
        }

    }
}
