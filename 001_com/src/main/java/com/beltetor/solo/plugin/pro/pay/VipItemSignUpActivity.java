package com.beltetor.solo.plugin.pro.pay;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpConfirm;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpRequest;
import com.beltetor.solo.plugin.pro.pay.manager.VipPayManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonSignUpActivity;

/**
 * VIP套餐确认订单页：预下单、优惠券、零钱和第三方支付都由CommonSignUpActivity完成，
 * 这里只提供VIP的下单/确认请求；只有支付成功后才打开购买结果页。
 */
@Description(name = "【VIP】确认订单")
@Route(path = "/member/order_confirm")
public class VipItemSignUpActivity extends CommonSignUpActivity {

    /**
     * Pay business type of VIP goods; the same value picks the VIP result page after payment
     * elsewhere in the app.
     */
    private static final int BIZ_TYPE_VIP = 16;

    private long goodsId;
    private long skuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which already sends the pre-order request.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        skuId = getIntent().getLongExtra("skuId", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doPreSignUp(OkHttpRequestCallBack<PrePayOrder> callBack) {
        VipPayManager.getInstance().preSignUp(new VipSignUpRequest(goodsId, skuId), callBack, this);
    }

    @Override
    public void doSignUpConfirm(OkHttpRequestCallBack<PayOrderConfirmResponse> callBack) {
        VipSignUpConfirm confirm = new VipSignUpConfirm();
        confirm.setGoodsId(goodsId);
        confirm.setSkuId(skuId);
        confirm.setOrderCode(order != null ? order.getOrderCode() : null);
        confirm.setPayWay(payWay);
        confirm.setUsePurse(usePurchase);
        confirm.setUserCouponId(mCoupon != null ? mCoupon.getId() : null);
        VipPayManager.getInstance().signUpConfirm(confirm, callBack, this);
    }

    @Override
    public int getBizType() {
        return BIZ_TYPE_VIP;
    }

    /**
     * Reached only when the server reports the order paid or the pay model reports success.
     */
    @Override
    protected void paySuccess() {
        FRouter.build("/member/order_result")
                .withLong("skuId", skuId)
                .navigation();
        super.paySuccess();
    }
}
