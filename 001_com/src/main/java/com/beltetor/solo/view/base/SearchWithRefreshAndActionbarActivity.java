/*
 * Base for search screens: a keyword typed into the search field is written into the query, the
 * data provider reloads, and each page of results reaches a typed callback that hands it to the
 * fragment. getBaseQuery stores the subclass's SearchQuery in a field, and the callback reads and
 * advances that same object's cursor, so getBaseQuery must have run before any response arrives.
 * loadFinish runs through a listener attached after the callback.
 */
package com.beltetor.solo.view.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

public abstract class SearchWithRefreshAndActionbarActivity<T extends WaterfallBaseResp> extends
        SingleFragmentWithRefreshAndActionbarActivity {
    private SearchQuery searchQuery;

    private OkHttpRequestCallBack<SearchResult<T>> searchCallback;

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment_with_refresh;
    }

    @Override
    public BaseQuery getBaseQuery() {
        // Keeps the query so that the callback and onSearch change the same object the provider
        // sends.
        searchQuery = getSearchQuery();
        return searchQuery;
    }

    public OkHttpRequestCallBack<SearchResult<T>> getSearchCallback() {
        return searchCallback;
    }

    @Override
    public void beforeInitView() {
        searchCallback = new OkHttpRequestCallBack<SearchResult<T>>(this) {
            @Override
            public void onBizSuccess(SearchResult<T> data) {
                if (data != null) {
                    boolean isEnd;

                    // A page with fewer items than searchQuery.offset counts as the last one. For
                    // example, with offset 20, a page of 12 details gives isEnd true, while
                    // exactly 20 gives false and another page may be requested.
                    if (ListUtils.isEmpty(data.getDetails()) || data.getDetails().size() < searchQuery.offset) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }

                    boolean isFirstPage;
                    // cursor counts the items received so far: 0 marks the first page, and after a
                    // 20-item page it becomes 20, so the next response is not treated as the
                    // first.
                    isFirstPage = searchQuery.cursor == 0;
                    if (ListUtils.isNotEmpty(data.getDetails())) {
                        searchQuery.cursor = searchQuery.cursor + data.getDetails().size();
                    }

                    fragment.receiveData(data.getDetails(), isFirstPage, isEnd);
                }
            }
        };
        searchCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        final SearchEditText searchEditText = getSearchEditTextView();
        searchEditText.setHint(getSearchHint());
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                String keyword = searchEditText.getText().toString().trim();
                // IME actions can arrive with a null event, hence the check before reading the key
                // code; a hardware Enter also triggers the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    onSearch(keyword);
                    hideSoftKeyboard(SearchWithRefreshAndActionbarActivity.this);
                    handled = true;
                }
                return handled;
            }
        });
    }

    public void onSearch(String keyword) {
        // Only the keywords change here; the reload goes through the data provider, which uses the
        // shared query.
        searchQuery.keywords = keyword;
        getDataProvider().initDataProvider(false);
    }

    public SearchEditText getSearchEditTextView() {
        return (SearchEditText) findViewById(R.id.et_search);
    }

    public abstract SearchQuery getSearchQuery();

    public abstract String getSearchHint();
}
