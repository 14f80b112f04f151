/*
 * Lets the user pick an item to send into the current chat. With no keyword it pages through the
 * user's favorite items; after a search it pages through search results. Both lists use one shared
 * SearchQuery and one accumulated list, which the DataProvider and the two callbacks all change. A
 * SelectItemEvent opens a confirm dialog, which returns the item in the result Intent and closes
 * the screen.
 */
package com.beltetor.solo.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.event.NeedLoginPopupRequestEvent;
import com.beltetor.solo.event.SelectItemEvent;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.search.SelectGoodsSearchResultFrg;

import java.util.ArrayList;

/**
 * 功能： 发送商品界面 , 也就是类似于购物车的选择
 */
public class SelectItemActivity extends CommonActionBar implements TextView.OnEditorActionListener {

    private SearchEditText et_search; //输入的 搜索 内容

    private OrderAndChangeLayoutBar rl_goods_order_bar;//排序bar

    private SelectGoodsSearchResultFrg itemsFragment;//item列表fragment

    private DataProvider itemsOrderProvider;

    /**
     * The single mutable query shared by the provider and both callbacks. An empty keywords value
     * selects the favorites request; a non-empty one selects search.
     */
    private SearchQuery itemQuery = new SearchQuery();

    private SearchManager searchManager;

    private ItemManager itemManager;

    //保存各服务器的返回数据 , 不包括切换示图时的数据刷新
    private ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<>();

    /**
     * Search callback. Unlike the favorites callback, it hands the fragment only the newest page.
     */
    private BizCallback<SearchDetailsResponse<ItemWaterfallResponse>> itemsSearchCallBack;//搜索 接口返回

    private BizCallback<PaginationResult<ArrayList<ItemWaterfallResponse>>> myInItemCallBack;//我的in货的 接口返回

    /**
     * Toggles the fragment between view types 2 and 3. A change of order type restarts loading
     * from the first page.
     */
    private OrderAndChangeLayoutBar.ChangeLayoutListener changeLayoutListener = new OrderAndChangeLayoutBar.ChangeLayoutListener() {
        @Override
        public void changeCurrentLayout() {
            if (itemsFragment.getViewType() == 2) {
                changeDisplayModel(3);
            } else {
                changeDisplayModel(2);
            }
        }

        @Override
        public void changeOrderType(int orderType) {
            itemQuery.orderType = orderType;
            itemsOrderProvider.initDataProvider(false);
        }

        @Override
        public String infoOnBar() {
            return "";
        }

        @Override
        public ArrayList<String> getNameList() {
            // Returns null while a keyword is active, and otherwise returns a one-entry list.
            if (StringUtils.isNotEmpty(itemQuery.keywords)) {
                return null;
            } else {
                ArrayList<String> strings = new ArrayList<>();
                strings.add("我喜欢的in货");
                return strings;
            }
        }
    };

    /**
     * Last text read from the search box, trimmed. It becomes the query only when non-empty.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData uses the fragment and the bar. initData creates
        // the provider that getFavoriteItemData calls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_aty);
        initView();
        initData();
        getFavoriteItemData();
        EventBusUtils.register(this);
    }

    private void initView() {
        setLeftText("取消", null).setCenterText("添加in货");
        rl_goods_order_bar = (OrderAndChangeLayoutBar) findViewById(R.id.rl_goods_order_bar);

        itemsFragment = (SelectGoodsSearchResultFrg) getSupportFragmentManager().findFragmentById(R.id.frg_search);
        et_search = (SearchEditText) findViewById(R.id.et_search);
        et_search.setHint("搜索你喜欢的in货");

        et_search.setOnEditorActionListener(this);
        // onEditorAction turns focusability off after a search, so a tap turns it back on before
        // showing the keyboard.
        et_search.setOnClickListener(new View.OnClickListener() {//手动弹出键盘
            @Override
            public void onClick(View v) {
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                showSoftKeyboard(v);
            }
        });
    }

    private void initData() {
        initCallBack();
        itemsOrderProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean jumpDefaultTab) {
                // Clears the accumulated list and resets the query to page 1 with no cursor, then
                // requests the first page.
                showProgress();
                shareDataList.clear();
                initQuery();
                sendData2Service();
            }

            @Override
            public void loadMoreDataProvider() {
                //item分页带参表明
                ItemInfo itemInfo = shareDataList.get(shareDataList.size() - 1).getItemInfo();
                itemQuery.lastId = itemInfo.getItemId();

                switch(itemQuery.orderType){
                    case 0:
                        itemQuery.lastScore = itemInfo.getItemCounter().getFavoritesNum();
                        break;
                    case 1:
                        itemQuery.lastScore = itemInfo.getSalesVolume();
                        break;
                    default:
                        itemQuery.lastScore = itemInfo.getUmpPrice() == null ?
                                itemInfo.getPrice().getValue().longValue() : itemInfo.getUmpPrice().getValue().longValue();
                        break;
                }

                sendData2Service();
            }
        };
        itemsFragment.customEmptyFooter(R.drawable.skin_empty_footer, "", "");
        itemsFragment.setViewType(2);
        itemsFragment.setDataProvider(itemsOrderProvider);
        rl_goods_order_bar.setLayoutListener(changeLayoutListener);//给要监听页面添加listener
    }

    private void sendData2Service() {
        // The endpoint follows only the keywords field: empty goes to the favorites list,
        // non-empty goes to search.
        if (StringUtils.isEmpty(itemQuery.keywords)) {
            itemManager.getFavoriteItemList(this, itemQuery, myInItemCallBack, this);
        } else {
            searchManager.goodsSearchResult(this, itemQuery, itemsSearchCallBack, this);
        }
    }

    private void initCallBack() {
        searchManager = SearchManager.getInstance();
        itemManager = ItemManager.getInstance();
        //我in货的
        myInItemCallBack = new BizCallback<PaginationResult<ArrayList<ItemWaterfallResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<ItemWaterfallResponse>> result) {
                handlePaginationResult(result);
            }

            public void handlePaginationResult(PaginationResult<ArrayList<ItemWaterfallResponse>> result) {

                // resetPage is read before pageIndex moves, so the first page (index 1) replaces
                // the fragment's contents and later pages extend them.
                boolean resetPage = itemQuery.pageIndex == 1;

                // pageIndex advances only when the server reports more pages. The fragment
                // receives the whole accumulated list, with the end flag set when no pages remain.
                if (result.getPagination().hasMorePages()) {
                    itemQuery.pageIndex++;
                }

                shareDataList.addAll(result.getPageData());

                itemsFragment.receiveData(shareDataList, resetPage, !result.getPagination().hasMorePages());
            }
        };

        // Runs after the callback to end the load-more state and hide the progress indicator.
        myInItemCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                itemsFragment.setLoadingMore(false);
                hideProgress();
            }
        });

        //搜索商品的
        itemsSearchCallBack = new BizCallback<SearchDetailsResponse<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(SearchDetailsResponse<ItemWaterfallResponse> result) {
                handleSearchResult(result);
            }

            public void handleSearchResult(SearchDetailsResponse<ItemWaterfallResponse> result) {
                boolean resetPage = itemQuery.pageIndex == 1;

                // A null result or empty details count as 0, which marks the end. For example, 18
                // details on page 1 are appended, pageIndex goes from 1 to 2, resetPage is true
                // and noMoreData is false.
                int resultSize = result == null || ListUtils.isEmpty(result.getDetails()) ? 0 : result.getDetails().size();

                boolean noMoreData = resultSize <= 0;

                if (resultSize > 0) {
                    shareDataList.addAll(result.getDetails());
                    itemQuery.pageIndex++;
                }

                // View type 1 is replaced by 2 before data arrives. Other view types are kept.
                if (itemsFragment.getViewType() == 1) {
                    itemsFragment.setViewType(2);
                }

                itemsFragment.receiveData(result == null ? null : result.getDetails(), resetPage, noMoreData);
            }
        };

        itemsSearchCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                itemsFragment.setLoadingMore(false);
                hideProgress();
            }
        });
    }

    /**
     * Only type 3 opens the login dialog.
     */
    public void onEvent(NeedLoginPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        if (needLoginFragmentPopupRequestEvent.getType() == 3) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
        }
    }

    /**
     * 切换展示模式，发布点击切换
     */
    protected void changeDisplayModel(int viewType) {
        itemsFragment.setViewType(viewType);
        if (ListUtils.isNotEmpty(shareDataList)) {
            itemsFragment.receiveData(shareDataList, true, itemsFragment.getIsEnd());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels network calls tied to this activity and unregisters the EventBus subscriber
        // registered in onCreate.
        super.onDestroy();
        NetClient.instance.cancel(this);
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        keyword = et_search.getText().toString().trim();
        // Handles either the IME search action or an Enter key event. An empty keyword keeps the
        // previous query but still hides the keyboard and consumes the action. Other actions
        // return false, so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //搜索
            if (StringUtils.isNotEmpty(keyword)) {
                itemQuery.keywords = keyword;
                et_search.setFocusable(false);
                doSearch();
            }
            hideSoftKeyboard(this);
            return true;
        }
        return false;
    }

    private void doSearch() {
        // Updates the bar's order-rule description, then reloads from page 1 with the new keyword.
        rl_goods_order_bar.changeOrderRuleDesc();
        itemsOrderProvider.initDataProvider(false);
        hideProgress();
    }

    /**
     * 获得我喜欢的in货
     */
    private void getFavoriteItemData() {
        // Clearing keywords routes sendData2Service to the favorites request.
        itemQuery.keywords = "";
        itemsOrderProvider.initDataProvider(false);
    }

    private void initQuery() {
        // Each fresh load starts at page 1 with 18 items for the current user. lastId and
        // lastScore are cleared, so the first request carries no cursor from an earlier list.
        itemQuery.pageIndex = 1;
        itemQuery.pageSize = 18;
        itemQuery.userId = ActivityStack.getInstance().getUserId();
        itemQuery.lastId = null;
        itemQuery.lastScore = null;
    }

    public void onEvent(final SelectItemEvent event) {
        // Confirming puts the selected item under "extraSelectItem" with RESULT_OK and closes the
        // screen. Cancelling only dismisses the dialog, so the user can keep choosing.
        final CustomAlertDialog confirmDialog = DialogUtils.showConfirmDialog(this, "发送此商品到当前聊天？", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("extraSelectItem", event.item);
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

}
