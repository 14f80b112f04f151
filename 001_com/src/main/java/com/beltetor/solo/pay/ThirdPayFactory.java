/*
 * Builds the older payment model from a payType code.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.view.base.TuoActivity;

public class ThirdPayFactory {

    /**
     * The same codes are used by NewThirdPayFactory.
     */
    public interface PAY_TYPE {
        int ALIPAY = 1;
        int WECHAT_PAY = 2;
    }

    public static ThirdPayAbstractModel getPayModel(int payType, TuoActivity activity, PayCallback payCallback) {
        AliPayModel model = null;
        // Only ALIPAY is handled here; WECHAT_PAY or any other code returns null.
        switch (payType) {
            case PAY_TYPE.ALIPAY:
                model = new AliPayModel(activity, payCallback);
                break;

        }
        return model;
    }


}
