/*
 * Starts a WeChat payment by sending a PayReq through the WeChat open SDK, or reports failure at
 * once when WeChat is not installed. The constructor also stores the listener in WXData,
 * overwriting any earlier one. When WeChat is present, doPay only sends the request and calls no
 * listener method on that path.
 */
package com.beltetor.paylibrary.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetor.paylibrary.IPayAction;
import com.beltetor.paylibrary.OnPayStatusListener;

import java.util.List;

/**
 * 微信支付行为
 *
 */
public class WXPayAction implements IPayAction {
    private Activity mActivity;
    private WXPayRequest mWXPayRequest;

    private OnPayStatusListener mStatusListener;


    public WXPayAction(Activity activity, WXPayRequest wxPayRequest, OnPayStatusListener statusListener) {
        mActivity = activity;
        mWXPayRequest = wxPayRequest;
        mStatusListener = statusListener;

        WXData.getInstance().setStatusListener(statusListener);
    }

    @Override
    public void doPay() {
        if (isWXInstalled(mActivity)) {
            // The API is created with an empty id and registered with the id from WXData, which
            // must be set through setAppId beforehand.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "");
            api.registerApp(WXData.getInstance().getAppId());
            Log.d("TAG_PAY", "WX_APP_ID" + WXData.getInstance().getAppId());

            PayReq request = new PayReq();
            // Each PayReq field is copied unchanged from the WXPayRequest.
            request.appId = mWXPayRequest.getAppId();
            request.partnerId = mWXPayRequest.getPartnerId();
            request.prepayId = mWXPayRequest.getPrepayId();
            request.packageValue = mWXPayRequest.getPackageValue();
            request.nonceStr = mWXPayRequest.getNonceStr();
            request.timeStamp = mWXPayRequest.getTimeStamp();
            request.sign = mWXPayRequest.getSign();
            api.sendReq(request);
        } else {
            // The failure is reported synchronously with code -2.
            String code = "-2";
            String msg = "未安装微信";
            if (mStatusListener != null) {
                mStatusListener.payFail(code, msg);
            }
        }

    }

    /**
     * 判断是否安装了微信
     *
     * @param context
     * @return
     */
    public boolean isWXInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for the WeChat package name; a null list counts as not
        // installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
