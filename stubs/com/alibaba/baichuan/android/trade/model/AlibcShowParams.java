// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.model.AlibcShowParams): how a trade page is shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    public AlibcShowParams() {
    }
}
