// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage): the user's order list.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }
}
