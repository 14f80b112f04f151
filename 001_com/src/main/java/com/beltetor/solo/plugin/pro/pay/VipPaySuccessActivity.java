package com.beltetor.solo.plugin.pro.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.class_guide.VipTeacherClassCodeActivity;
import com.beltetor.solo.plugin.pro.input.ProInputTool;
import com.beltetor.solo.plugin.pro.pay.dto.VipItemPurchaseSuccessResponse;
import com.beltetor.solo.plugin.pro.pay.manager.VipPayManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * VIP购买结果页：向服务端确认skuId的购买记录，确认后进入班导页（ProInputTool可替换目标页）。
 * 确认失败时停留在本页，点击提示重试。
 */
@Description(name = "【VIP】购买结果")
@Route(path = "/member/order_result")
public class VipPaySuccessActivity extends CommonActionBar {

    private long skuId;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_pay_success);
        setCenterText("购买结果");
        supportReturn();
        skuId = getIntent().getLongExtra("skuId", 0);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryResult();
            }
        });
        queryResult();
    }

    private void queryResult() {
        tvResult.setText("正在确认购买结果…");
        tvResult.setEnabled(false);
        VipPayManager.getInstance().purchaseSuccess(ProInputTool.getInstance().onVipPaySuccessServiceAdd(), skuId,
                new OkHttpRequestCallBack<VipItemPurchaseSuccessResponse>() {
                    @Override
                    public void onBizSuccess(VipItemPurchaseSuccessResponse data) {
                        if (data == null) {
                            showRetry();
                            return;
                        }
                        tvResult.setText("购买成功");
                        long categoryId = data.getCategoryId() != null ? data.getCategoryId() : 0;
                        long planId = data.getPlanId() != null ? data.getPlanId() : 0;
                        VipTeacherClassCodeActivity.start(ProInputTool.getInstance().onPaySuccessJump(), categoryId, planId,
                                VipTeacherClassCodeActivity.HAS_BOUGHT);
                        finish();
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        showRetry();
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        showRetry();
                    }
                }, this);
    }

    private void showRetry() {
        tvResult.setText("未能确认购买结果，点击重试");
        tvResult.setEnabled(true);
    }
}
