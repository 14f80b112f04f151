/*
 * Offers a retry for requesting WeChat Pay prepay data after a failed attempt. Tapping confirm
 * shows a spinner and sends the stored recharge request through PurseManager with the current user
 * id. The callback built in initParams hides the spinner on either failure kind. On success it
 * reports the order number to the optional OnSucceed listener, fills a PayReq from the response,
 * hands it to the WeChat SDK and closes the dialog. Every constructor runs initUi before
 * initParams, because the callback is built from the context field that initUi sets.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;

public class RechargeNetFailureTryAgainDialog extends Dialog implements View.OnClickListener {

    private TextView tv_tryAgain_title;
    private TextView tv_tryAgain_content;
    private TextView tv_tryAgain_confirm;
    private ImageView iv_tryAgain_Close_btn;
    private ProgressBar tryAgain_progress_bar;
    private PurseManager manager;

    private PursePreRechargeRequest request;
    private OkHttpRequestCallBack<PurseWeixinRechargeResponse> callBack;
    private Context context;

    /**
     * Optional and may stay null; a successful retry then still launches payment but reports the
     * order number to no one.
     */
    private RechargeNetFailureTryAgainDialog.OnSucceed onSucceed;

    public RechargeNetFailureTryAgainDialog(Context context, String title, String msg, PursePreRechargeRequest request) {
        super(context);
        initUi(context, title, msg);
        initParams(request);
    }

    public RechargeNetFailureTryAgainDialog(Context context, int customDialogTheme, String title, String msg, PursePreRechargeRequest request) {
        super(context, customDialogTheme);
        initUi(context, title, msg);
        initParams(request);
    }

    public RechargeNetFailureTryAgainDialog(Context context, int customDialogTheme, String title, String msg, PursePreRechargeRequest request, OnSucceed onSucceed) {
        super(context, customDialogTheme);
        initUi(context, title, msg);
        initParams(request);
        setOnSucceed(onSucceed);
    }

    public RechargeNetFailureTryAgainDialog(Context context, String title, String msg, PursePreRechargeRequest request, OnSucceed onSucceed) {
        super(context);
        initUi(context, title, msg);
        initParams(request);
        setOnSucceed(onSucceed);
    }

    /**
     * A title that StringUtils treats as empty leaves the current text unchanged; setContent below
     * follows the same rule.
     */
    public void setTitle(String title) {
        if (StringUtils.isNotEmpty(title)) {
            tv_tryAgain_title.setText(title);
        }
    }
    public void setOnSucceed(RechargeNetFailureTryAgainDialog.OnSucceed onSucceed) {
        this.onSucceed = onSucceed;
    }
    public void setContent(String content) {
        if (StringUtils.isNotEmpty(content)) {
            tv_tryAgain_content.setText(content);
        }
    }

    /**
     * requestWindowFeature has to come before setContentView, or Android rejects it. The views
     * looked up here are the ones the callback and onClick use later.
     */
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

    public void initParams(PursePreRechargeRequest request) {
        manager = PurseManager.getInstance();
        this.request = request;
        // One callback is created per dialog and reused for every retry tap. The anonymous class
        // reads the context field, so initUi must have run first.
        callBack = new OkHttpRequestCallBack<PurseWeixinRechargeResponse>(context) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                tryAgain_progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                tryAgain_progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onBizSuccess(PurseWeixinRechargeResponse data) {
                // With a null response none of the steps below run, so the spinner and the dialog
                // stay as they are.
                if (data != null) {
                    // The listener gets the order number before sendReq, so the number is recorded
                    // before the payment screen opens.
                    if (onSucceed != null) {
                        onSucceed.upDate(data.getOrderNo());
                    }
                    // Every signing field is copied unchanged from the server response, and
                    // sendReq passes the filled request to WeChat to open payment.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                    PayReq request = new PayReq();
                    request.appId = data.getAppId();
                    request.partnerId = data.getPartnerId();
                    request.prepayId = data.getPrepayId();
                    request.packageValue = data.getPackageValue();
                    request.nonceStr = data.getNonceStr();
                    request.timeStamp = data.getTimeStamp();
                    request.sign = data.getSign();
                    api.sendReq(request);
                    tryAgain_progress_bar.setVisibility(View.GONE);
                    dismiss();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each tap shows the spinner and issues a new request; the callback hides the spinner when
        // the response arrives.
        if (v == tv_tryAgain_confirm) {
            tryAgain_progress_bar.setVisibility(View.VISIBLE);
            manager.getWechatPayRechargeInfo(context, AccountManager.getInstance().getUserId()
                    , request, callBack, context);
        } else if (v == iv_tryAgain_Close_btn) {
            dismiss();
        }
    }

    /**
     * Receives the order number from a successful prepay response.
     */
    public interface OnSucceed {
        void upDate(String outTradeNo);
    }
}
