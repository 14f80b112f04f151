// Stand-in for Alibaba Baichuan trade (payment outcome inside a TradeResult): ids of paid and unpaid orders.
package com.alibaba.baichuan.android.trade.model;

import java.util.ArrayList;
import java.util.List;

public class AlibcPayResult {

    public List<Long> paySuccessOrders = new ArrayList<>();
    public List<Long> payFailedOrders = new ArrayList<>();
}
