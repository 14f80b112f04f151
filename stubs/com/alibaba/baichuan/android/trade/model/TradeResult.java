// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.model.TradeResult): result of a finished trade.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {

    public AlibcPayResult payResult = new AlibcPayResult();
}
