package com.beltetor.library.view.base.fragment;

/**
 * 列表页的数据来源：首次/刷新加载与加载更多。
 */
public interface DataProvider {

    /**
     * @param manuallyTrigger 是否由用户手动触发（如下拉刷新）
     */
    void initDataProvider(boolean manuallyTrigger);

    void loadMoreDataProvider();
}
