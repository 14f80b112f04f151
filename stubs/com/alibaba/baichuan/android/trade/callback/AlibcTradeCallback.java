// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback): outcome of a trade page.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {

    void onTradeSuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
