/*
 * Base screen for browsing goods results. It hosts a result fragment, a bar for sorting and
 * switching the layout, and a shared SearchQuery that subclasses fill and send. Subclasses supply
 * the DataProvider and append fetched pages to shareDataList. This class replays that list into
 * the fragment when the layout changes, and reads it when the sort changes to set the paging
 * cursor. onCreate must create the query and provider before initView, because initView hands the
 * provider to the fragment.
 */
package com.beltetor.solo.view.mall;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.search.GoodsSearchResultFrg;

import java.util.ArrayList;

public abstract class GoodsDisplayActivity extends TuoActivity implements View.OnClickListener {
    protected SearchQuery query;

    protected ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<>();

    private DataProvider provider;
    protected View action_bar_container;
    protected FragmentTransaction fTransaction;
    protected GoodsSearchResultFrg frg_searchResult;
    protected OrderAndChangeLayoutBar orderAndChangeLayoutBar;
    private long searchSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_search_name_only_aty);
        // Tapping the action bar scrolls the result list back to the top, but only if the
        // fragment's list exists.
        findViewById(R.id.rl_action_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frg_searchResult != null && frg_searchResult.getRecyclerView() != null) {
                    frg_searchResult.getRecyclerView().scrollToPosition(0);
                }
            }
        });

        query = new SearchQuery(); //初始化查询参数
        provider = getProvider();

        initView();
        EventBusUtil.register(this);
    }

    protected void initView() {
        action_bar_container = findViewById(R.id.rl_action_bar);
        //设置排序、修改展示试图
        orderAndChangeLayoutBar = (OrderAndChangeLayoutBar) findViewById(R.id.rl_goods_order_bar);
        //设置展示结果的Fragment
        fTransaction = getSupportFragmentManager().beginTransaction();
        frg_searchResult = new GoodsSearchResultFrg();
        fTransaction.add(R.id.frg_search, frg_searchResult).commit();
        frg_searchResult.setDataProvider(provider);
        frg_searchResult.customEmptyFooter(R.drawable.skin_empty_footer, "还没有数据哎", "你进来的太早了");

        orderAndChangeLayoutBar.setLayoutListener(changeLayoutListener);
    }

    private OrderAndChangeLayoutBar.ChangeLayoutListener changeLayoutListener = new OrderAndChangeLayoutBar.ChangeLayoutListener() {
        @Override
        public void changeCurrentLayout() {
            // 在展示类型2和3之间切换
            if (frg_searchResult.getViewType() == 2) {
                changeDisplayModel(3);
            } else {
                changeDisplayModel(2);
            }
        }

        @Override
        public void changeOrderType(int orderCount) {
            // The new sort type is stored first, because the switch below chooses the cursor score
            // by it.
            query.orderType = orderCount;
            // When data is loaded, the last shown item becomes the cursor: its id goes to lastId
            // and its score for the new sort goes to lastScore. An empty list leaves both
            // unchanged.
            if (ListUtils.isNotEmpty(shareDataList)) {
                //获取最后一个item的Id
                ItemInfo itemInfo = shareDataList.get(shareDataList.size() - 1).getItemInfo();
                query.lastId = itemInfo.getItemId();
                //获取最后一个item的排序参数,也就是用户最后一个item已经显示的排序的相关信息
                switch (query.orderType) {
                    case 0:
                        query.lastScore = itemInfo.getItemCounter().getFavoritesNum();
                        break;
                    case 1:
                        query.lastScore = itemInfo.getSalesVolume();
                        break;
                    default:
                        // The chosen price value is converted to a long before it becomes the
                        // score.
                        long priceScore = itemInfo.getUmpPrice() == null ? itemInfo.getPrice().getValue().longValue() : itemInfo.getUmpPrice().getValue().longValue();
                        query.lastScore = priceScore;
                        break;
                }
            }
            // Restarts loading from the first page, using a provider from getProvider.
            getProvider().initDataProvider(false);
        }

        @Override
        public String infoOnBar() {
            // Shows the last total stored by searchCount, which is 0 before any result arrives.
            return String.format("共有%s条", searchSize);
        }

        @Override
        public ArrayList<String> getNameList() {
            return null;
        }
    };

    public abstract DataProvider getProvider();

    /**
     * Stores the total that infoOnBar reports, then tells the bar to refresh.
     */
    protected void searchCount(long size) {
        searchSize = size;
        orderAndChangeLayoutBar.notifyNeedRefreshData();
    }

    /**
     * Switches the fragment's item layout. If pages are cached, all of them are sent again with
     * clear set to true and the fragment's current end flag, so the list is rebuilt in the new
     * layout rather than appended to.
     */
    protected void changeDisplayModel(int viewType) {
        frg_searchResult.setViewType(viewType);
        if (ListUtils.isNotEmpty(shareDataList)) {
            frg_searchResult.receiveData(shareDataList, true, frg_searchResult.getIsEnd());
        }
    }

    public void onEvent(NeedLoginFragmentPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        // Only events from source 2 open the login dialog; all other sources are ignored here.
        if (needLoginFragmentPopupRequestEvent.getPopupSource() == 2) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
        }
    }
}
