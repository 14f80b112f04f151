// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.page.AlibcDetailPage): an item's detail page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
