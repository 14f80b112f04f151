/*
 * Offers a retry for asking whether a WeChat Pay recharge went through, after an earlier query
 * failed. Tapping confirm shows a spinner and asks PurseManager for the result of the stored
 * PurseRechargeSuccessRequest. A server-confirmed success shows a success toast and posts a
 * RechargeSucceedEvent on the event bus, while a negative answer shows a failure toast. A
 * network-level failure closes this dialog and opens a fresh one with the same request, so the
 * user can keep retrying until an answer arrives.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.event.RechargeSucceedEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;

public class RechargeResultNetFailureTryAgainDialog extends Dialog implements View.OnClickListener {

    private TextView tv_tryAgain_title;
    private TextView tv_tryAgain_content;
    private TextView tv_tryAgain_confirm;
    private ImageView iv_tryAgain_Close_btn;
    private ProgressBar tryAgain_progress_bar;
    private PurseManager manager;

    private PurseRechargeSuccessRequest request;
    private OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> callBack;
    /**
     * Set by initUi. initParams builds the callback from it, so both constructors call initUi
     * first.
     */
    private Context context;

    public RechargeResultNetFailureTryAgainDialog(Context context, int customDialogTheme, String title, String msg, PurseRechargeSuccessRequest request) {
        super(context, customDialogTheme);
        initUi(context, title, msg);
        initParams(request);
    }

    public RechargeResultNetFailureTryAgainDialog(Context context, String title, String msg, PurseRechargeSuccessRequest request) {
        super(context);
        initUi(context, title, msg);
        initParams(request);
    }

    public void initUi(Context context, String title, String msg) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.net_failure_try_again_dialog);
        tv_tryAgain_title = (TextView) findViewById(R.id.tv_tryAgain_title);
        tv_tryAgain_content = (TextView) findViewById(R.id.tv_tryAgain_content);
        tv_tryAgain_confirm = (TextView) findViewById(R.id.tv_tryAgain_confirm);
        iv_tryAgain_Close_btn = (ImageView) findViewById(R.id.iv_tryAgain_Close_btn);
        tryAgain_progress_bar = (ProgressBar) findViewById(R.id.tryAgain_progress_bar);
        if (StringUtils.isNotEmpty(title)) {
            tv_tryAgain_title.setText(title);
        }
        if (StringUtils.isNotEmpty(msg)) {
            tv_tryAgain_content.setText(msg);
        }
        tv_tryAgain_confirm.setOnClickListener(this);
        iv_tryAgain_Close_btn.setOnClickListener(this);
    }

    /**
     * The single callback serves every tap on confirm. Through its reference to request, it also
     * carries the request into any replacement dialog it opens.
     */
    public void initParams(PurseRechargeSuccessRequest request) {
        manager = PurseManager.getInstance();
        this.request = request;
        callBack = new OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse>(context) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                tryAgain_progress_bar.setVisibility(View.GONE);
                super.onBizFailure(tuoResult);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                tryAgain_progress_bar.setVisibility(View.GONE);
                dismiss();
                DialogUtil.creatRechargeResultNetFailureTryAgainDialog(context, null
                        , "请点击重试按钮检查支付情况", request).show();
            }

            @Override
            public void onBizSuccess(ThirdPayOrRechargeSuccessResponse data) {
                tryAgain_progress_bar.setVisibility(View.GONE);
                dismiss();
                // getIsServerSuccess separates a confirmed recharge from one the server reports as
                // not done; only the confirmed case posts the event.
                if (data.getIsServerSuccess()) {
                    ToastUtil.showRechargeSuccess(null);
                    // From this event, subscribers learn the order code, the actual amount and the
                    // pay way.
                    RechargeSucceedEvent rechargeSucceedEvent = new RechargeSucceedEvent();
                    rechargeSucceedEvent.setOrderCode(data.getOrderCode());
                    rechargeSucceedEvent.setActualAmount(data.getActualAmount());
                    rechargeSucceedEvent.setPayWay(data.getPayWay());
                    EventBusUtil.post(rechargeSucceedEvent);
                } else {
                    ToastUtil.showRechargeFailure("当前行为被终止");
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each tap sends one query, and the spinner stays visible until the callback reports back.
        if (v == tv_tryAgain_confirm) {
            tryAgain_progress_bar.setVisibility(View.VISIBLE);
            manager.getWechatPayRechargeResult(context, AccountManager.getInstance().getUserId()
                    , request, callBack, context);
        } else if (v == iv_tryAgain_Close_btn) {
            dismiss();
        }
    }
}
