// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.AlibcTrade): opens shop pages for buying.
// Plain stand-in of a payment service: no shop page opens and nothing is paid; every call ends in onFailure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {

    /** Failure code sent because the trade service is not available. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    /** Returns 0 when the request was taken; the outcome arrives through the callback. */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                           Map<String, String> exParams, final AlibcTradeCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(CODE_SERVICE_UNAVAILABLE, "Trade service not available");
                }
            });
        }
        return 0;
    }
}
