/*
 * Goods search screen that first shows keyword names as suggestions, then pages goods results for
 * a submitted keyword through frg_searchResult. callBackName fills the name view (type 1), while
 * callBackGoods fills the result list and switches to the grid view (type 2). Both share one
 * before-callback listener that clears the loading state. The query cursor carries paging between
 * the first load and each load-more.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.event.GoodsSearchEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.mall.GoodsDisplayActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 商品搜索结果
 */

public class GoodsSearchResultActivity extends GoodsDisplayActivity implements TextView.OnEditorActionListener {
    protected OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>> callBackGoods;
    private OkHttpRequestCallBackBase.BeforeCallbackListener beforeCallbackListener;
    private OkHttpRequestCallBack<ArrayList<String>> callBackName;
    private View iv_back;
    private SearchEditText et_search;
    private String keyword;
    private View searchBar;
    /**
     * Last keyword list received, kept so tapping the search box can show the suggestions again
     * without a new request.
     */
    private ArrayList<String> nameData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Progress and loading-more are set here; the shared before-callback listener clears both
        // when the reply arrives.
        showProgress();
        frg_searchResult.setLoadingMore(true);
        // callBackName is created in initCallback, reached from initView, so it has to be built
        // before this request.
        SearchManager.getInstance().goodsSearchKeywordsList(this, callBackName);
    }

    @Override
    public DataProvider getProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                showProgress();
                // A fresh search resets the cursor to 0 and sets offset to 18;
                // loadMoreDataProvider sends the query as it stands, with the cursor already
                // advanced by earlier replies.
                query.cursor = 0;
                query.offset = 18;
                SearchManager.getInstance().goodsSearchResult(GoodsSearchResultActivity.this, query, callBackGoods, GoodsSearchResultActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                SearchManager.getInstance().goodsSearchResult(GoodsSearchResultActivity.this, query, callBackGoods, GoodsSearchResultActivity.this);
            }
        };
    }

    @Override
    protected void initView() {
        searchBar = findViewById(R.id.searchBar);
        searchBar.setVisibility(View.VISIBLE);
        et_search = (SearchEditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(this);
        et_search.setHint("搜索商品");
        // The box starts unfocusable, so a tap reaches onClick, which makes it editable and opens
        // the keyboard.
        et_search.setFocusable(false);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        super.initView();
        // Type 1 starts the fragment in the keyword-name layout until goods results arrive.
        frg_searchResult.setViewType(1);
        et_search.setOnClickListener(this);

        initCallback();
    }

    protected void initCallback() {
        callBackGoods = new OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(SearchDetailsResponse<ItemWaterfallResponse> data) {
                if (data != null) {
                    searchCount(data.getCount());
                    // A reply to a request sent at cursor 0 is a first page and clears the old
                    // list; the cursor then advances by the rows received, e.g. 0 to 18 after an
                    // 18-item page, and an empty page marks the end.
                    boolean isClear = query.cursor == 0;
                    int resultSize = (data != null && !ListUtils.isEmpty(data.getDetails())) ? data.getDetails().size() : 0;
                    query.cursor += resultSize;
                    boolean isEnd = resultSize == 0;

                    // An empty first page hides the order/layout bar; any page with rows shows it.
                    if (isClear && resultSize == 0) {
                        orderAndChangeLayoutBar.setVisibility(View.GONE);
                    } else {
                        orderAndChangeLayoutBar.setVisibility(View.VISIBLE);
                    }
                    if (isClear) {
                        shareDataList.clear();
                    }
                    if (resultSize > 0) {
                        shareDataList.addAll(data.getDetails());
                    }
                    // The first goods reply moves the fragment from the name layout to the grid
                    // layout.
                    if (frg_searchResult.getViewType() == 1) {
                        frg_searchResult.setViewType(2);
                    }

                    frg_searchResult.receiveData(data == null ? null : data.getDetails(), isClear, isEnd);
                }
            }
        };
        // Shared by both callbacks; it ends loading-more and hides progress before each reply is
        // handled.
        beforeCallbackListener = new OkHttpRequestCallBackBase.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                frg_searchResult.setLoadingMore(false);
                hideProgress();
            }
        };
        callBackGoods.addBeforeCallbackListener(beforeCallbackListener);

        callBackName = new OkHttpRequestCallBack<ArrayList<String>>(this) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                nameData = data;
                for (int i = 0; i < data.size(); i++) {
                    // Each keyword is wrapped in a WaterfallResponse holding the text as its desc,
                    // and the list is passed as a cleared, final page.
                    frg_searchResult.receiveData(ListUtils.transform(data, new ListUtils.Function<String, WaterfallBaseResp>() {
                        @Override
                        public WaterfallBaseResp apply(String input) {
                            WaterfallResponse output = new WaterfallResponse();
                            output.setDesc(input);
                            return output;
                        }
                    }), true, true);
                }

            }
        };

        callBackName.setDisableErrorInfo(true);
        callBackName.setDisableSystemErrorInfo(true);
        callBackName.addBeforeCallbackListener(beforeCallbackListener);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            this.finish();
        } else if (v == et_search) {
            // With results showing (type not 1) and text in the box, a tap hides the bar and
            // restores the saved keyword list in the name layout; an empty box keeps the current
            // view.
            if (frg_searchResult.getViewType() != 1) {
                if (!et_search.getText().toString().isEmpty()) {
                    orderAndChangeLayoutBar.setVisibility(View.GONE);
                    frg_searchResult.setViewType(1);
                    for (int i = 0; i < nameData.size(); i++) {
                        frg_searchResult.receiveData(ListUtils.transform(nameData, new ListUtils.Function<String, WaterfallBaseResp>() {
                            @Override
                            public WaterfallBaseResp apply(String input) {
                                WaterfallResponse output = new WaterfallResponse();
                                output.setDesc(input);
                                return output;
                            }
                        }), true, true);
                    }
                }
            }
            et_search.setFocusableInTouchMode(true);
            et_search.setFocusable(true);
            et_search.requestFocus();
            showSoftKeyboard(et_search);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The trimmed text is read on every editor action, but only the search action or an Enter
        // key press acts on it.
        keyword = et_search.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // An empty keyword sends nothing, yet the keyboard is still hidden and the action
            // consumed.
            if (!StringUtils.isEmpty(keyword)) {
                this.query.keywords = keyword;
                if (frg_searchResult.getViewType() == 1) {
                    frg_searchResult.setViewType(2);
                }
                this.getProvider().initDataProvider(false);
                // Focus is dropped after submitting, so the next tap on the box goes through
                // onClick again.
                et_search.setFocusable(false);
            }
            hideSoftKeyboard(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread: it sets the box text and query keyword from the
     * event, adds the current user id and restarts the search from cursor 0.
     */
    public void onEventMainThread(GoodsSearchEvent event) {
        et_search.setText(event.str_search);
        this.query.keywords = event.str_search;
        this.query.userId = AccountManager.getInstance().getUserId();
        getProvider().initDataProvider(false);
        et_search.setFocusable(false);
    }
}
