package com.beltetor.solo.pay;

import com.beltetor.solo.view.base.TuoActivity;

public class NewThirdPayFactory {

    /**
     * Returns null for any payType other than ALIPAY or WECHAT_PAY, so callers must check before
     * use.
     */
    public static NewThirdPayAbstractModel getPayModel(int bizType, int payType, TuoActivity activity, NewPayCallback payCallback) {
        NewThirdPayAbstractModel model = null;
        switch (payType) {
            case ThirdPayFactory.PAY_TYPE.ALIPAY:
                model = new NewAliPayModel(bizType, activity, payCallback);
                break;
            case ThirdPayFactory.PAY_TYPE.WECHAT_PAY:
                model = new WeixinModel(bizType, activity, payCallback);
                break;
        }
        return model;
    }

}
