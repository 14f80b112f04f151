/*
 * Shows the goods of one category. It reads the category id and title from the launch intent, uses
 * the title as the page title, and fetches pages from the category waterfall search with the
 * inherited callback.
 */
package com.beltetor.solo.view.mall;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.manager.SearchManager;

@Route(path = "/mall/item_search_result")
public class GoodsCategoryActivity extends GoodsRecommendActivity {

    private String categoryName;

    @Override
    protected void initView() {
        query.categoryId = Long.parseLong(getIntent().getStringExtra("categoryId"));
        categoryName = getIntent().getStringExtra("title");
        // This must come before super.initView, which puts TAG into the center title.
        setTAG(categoryName);
        setDescription("【商品】商品类目页-" + categoryName);
        super.initView();
    }

    @Override
    protected void doRequest() {
        SearchManager.getInstance().getCategoryWaterfall(this, query, callBackItems);
    }
}
