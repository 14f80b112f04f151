/*
 * Hosts a paged list in a list view it builds in code, with exactly one state footer at a time
 * (loading, all loaded, error, empty page or empty-error page) picked by a class token passed to
 * changeFooter. Headers and extra footers added before onCreateView are attached there, and their
 * summed height sizes the empty pages so that they fill the rest of the list. initAdapter must
 * follow view creation. The scroll listener is attached only once data arrives through addData,
 * addDataList or receiveData, and initData detaches it. When the list reaches its end, the
 * listener asks dataProvider for the next page and sets isLoadingMore, which only setLoadingMore
 * clears.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.EmptyErrorFooterDO;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TuoListViewWithOverScroll;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.AllLoadedFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorPageViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends TuoFragment {

    /**
     * These Class objects serve only as identity tokens for changeFooter and are compared with ==.
     */
    public static final Class LOADING_FOOTER = LoadingMoreFooterViewHolder.class;
    public static final Class ALL_LOADED_FOOTER = AllLoadedFooterViewHolder.class;
    public static final Class ERROR_FOOTER = ErrorPageViewHolder.class;
    public static final Class EMPTY_FOOTER = EmptyFooterViewHolder.class;
    /**
     * Distinct from ERROR_FOOTER, so the == checks in this file tell the two tokens apart.
     */
    public static final Class EMPTY_ERROR_FOOTER = EmptyErrorFooterDO.class;
    /**
     * When false, receiveData never swaps in the empty page; addDataList does not read this flag.
     */
    private boolean showEmptyFooter = true;

    /**
     * Set by initFooter; with no custom view it is inflated with a fixed 80dp height.
     */
    private View loadingFooter;

    private View allLoadedFooter;

    private View errorFooter;

    protected TuoListViewWithOverScroll listView;

    protected TuoBaseAdapter<T> adapter;

    protected DataProvider dataProvider;

    /**
     * The last token applied by changeFooter, null until the first change; it stops the loading
     * footer from replacing an empty page.
     */
    private Class currentFooter;

    /**
     * Built lazily by initEmptyFooter, unless customEmptyFooter(View) supplied it first.
     */
    private View emptyFooter;

    /**
     * Null means the plain empty layout with no icon, text or background overrides.
     */
    private EmptyFooterDO emptyFooterDO;

    private View emptyErrorFooter;

    //有时候需要设置列表高度，一般不会去设置
    private int listViewHeight = -1;

    /**
     * 通过setEmptyErrorFooterDO设置
     */
    private EmptyErrorFooterDO emptyErrorFooterDO = new EmptyErrorFooterDO();

    /**
     * Set true by the scroll listener before it requests a page; while true, no further page is
     * requested.
     */
    protected boolean isLoadingMore = false;

    protected boolean isEnd = false;

    /**
     * Sum of the heights of views passed to addHeader and addFooter, minus those removed;
     * subtracted from a measured height to size the empty pages.
     */
    private int totalHeaderHeight;

    /**
     * Also receives views from addFooter; initHeader uses the footers list to attach those at the
     * bottom.
     */
    private ArrayList<View> headers = new ArrayList<>();

    private ArrayList<View> footers = new ArrayList<>();

    private AbsListView.OnScrollListener scrollListener;

    /**
     * Receives every scroll callback before the paging check runs.
     */
    private AbsListView.OnScrollListener parentOnScrollListener;

    /**
     * Kept so that a listener set before the view exists is applied in onCreateView.
     */
    private View.OnTouchListener onTouchListener;

    protected BaseListFragment() {
    }

    /**
     * Called by initAdapter; the result becomes the adapter field used by every data method.
     */
    public abstract TuoBaseAdapter<T> getAdapter();

    public void setShowEmptyFooter(boolean showEmptyFooter) {
        this.showEmptyFooter = showEmptyFooter;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    public void setEmptyErrorFooterDO(EmptyErrorFooterDO emptyErrorFooterDO) {
        this.emptyErrorFooterDO = emptyErrorFooterDO;
    }

    public void setParentOnScrollListener(AbsListView.OnScrollListener parentOnScrollListener) {
        this.parentOnScrollListener = parentOnScrollListener;
    }

    /**
     * Applies at once if the list exists; otherwise onCreateView applies the stored listener.
     */
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        if(listView != null) {
            listView.setOnTouchListener(onTouchListener);
        }
    }

    public ArrayList<View> getHeaders() {
        return headers;
    }

    /**
     * Null when empty; because addFooter also appends to headers, this can return a footer view.
     */
    public View getLastHeader() {
        return ListUtils.isEmpty(headers) ? null : headers.get(headers.size() - 1);
    }

    /**
     * True only when the first row is the first visible one and its top is not above the top
     * padding, meaning fully scrolled up; needs the view to exist.
     */
    public boolean canShowRefreshHeader() {
        return (listView.getChildCount() > 0 && listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    public ListView getListView() {
        return listView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new TuoListViewWithOverScroll(getActivity());
        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // listViewHeight defaults to -1, the value of MATCH_PARENT, so the list fills its parent
        // unless it is set earlier.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight);
        listView.setLayoutParams(params);
        listView.setSelector(R.drawable.selecter_white_gray_item_bg);
        listView.setFooterDividersEnabled(false);
        // Builds the default footer views with the activity as context; none is added to the list
        // until changeFooter runs.
        initFooter(null, null, null);
        initHeader();

        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (parentOnScrollListener != null) {
                    parentOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (parentOnScrollListener != null) {
                    parentOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Returns early while a page is pending or the list has no rows, so an empty list
                // never triggers paging.
                if (isLoadingMore || isLoadingMore || totalItemCount == 0) {
                    return;
                }
                // totalItemCount counts header and footer rows too; for example, first 10 plus 5
                // visible against a total of 15 reaches the end and, unless isEnd, requests one
                // page.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && isEnd == false) {
                    isLoadingMore = true;
                    dataProvider.loadMoreDataProvider();
                }
            }
        };
        // Applies a touch listener that was set before the view existed.
        if(onTouchListener != null) {
            listView.setOnTouchListener(onTouchListener);
        }
        return listView;
    }

    /**
     * Attaches views in insertion order, routing those added by addFooter to the footer area.
     */
    private void initHeader() {
        for (int i = 0; i < headers.size(); i++) {
            if (footers.contains(headers.get(i))) {
                listView.addFooterView(headers.get(i));
            } else {
                listView.addHeaderView(headers.get(i));
            }
        }
    }

    /**
     * 影响header个数的操作需在此方法执行之前设置
     */
    public void initAdapter() {
        adapter = getAdapter();
        // Requires onCreateView to have run, since listView is created there.
        listView.setAdapter(adapter);
    }

    /**
     * 初始化三个footer
     */
    public void initFooter(Context context, View customLoadingFooter, View customAllLoadedFooter, View customErrorFooter) {
        // One params object is shared by the all-loaded and error footers. The error footer gets WRAP_CONTENT height when the
        // all-loaded footer is inflated here, and 80dp when a custom all-loaded footer is passed.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(80.0F));
        if (customLoadingFooter == null) {
            // Inflated with a null root, so layout params are set explicitly afterwards.
            loadingFooter = LayoutInflater.from(context).inflate(R.layout.vh_footer_loading_more, null);
            loadingFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(80.0F)));
        } else {
            loadingFooter = customLoadingFooter;
        }

        if (customAllLoadedFooter == null) {
            allLoadedFooter = LayoutInflater.from(context).inflate(R.layout.vh_footer_all_loaded, null);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            allLoadedFooter.setLayoutParams(params);
        } else {
            allLoadedFooter = customAllLoadedFooter;
        }

        if (customErrorFooter == null) {
            errorFooter = LayoutInflater.from(context).inflate(R.layout.empty_error_page, null);
            errorFooter.setLayoutParams(params);
        } else {
            errorFooter = customErrorFooter;
        }
    }

    public void initFooter(View customLoadingFooter, View customAllLoadedFooter, View customErrorFooter) {
        initFooter(getActivity(), customLoadingFooter, customAllLoadedFooter, customErrorFooter);
    }

    /**
     * A null adapter (before initAdapter) counts as empty.
     */
    public void showLoadingFooterIfEmpty() {
        if (adapter == null || adapter.getCount() == 0) {
            changeFooter(LOADING_FOOTER);
        }
    }

    /**
     * Also refreshes the adapter so the list redraws with the new footer.
     */
    public void changeFooterAndNotifyChange(Class footer) {
        changeFooter(footer);
        adapter.notifyDataSetChanged();
    }

    public void changeFooter(Class footer) {
        // An error with no rows becomes the full-page empty-error footer instead; the recursion
        // runs once because the new token differs, and it requires a non-null adapter.
        if (footer == ERROR_FOOTER && adapter.getCount() == 0) {
            changeFooter(EMPTY_ERROR_FOOTER);
        } else {
            // 空页面显示时不切换回加载中
            if (footer == LOADING_FOOTER && currentFooter == EMPTY_ERROR_FOOTER) {
                return;
            }
            // The same guard for the empty page: only the loading token is blocked, so any other
            // token still replaces it.
            if (footer == LOADING_FOOTER && currentFooter == EMPTY_FOOTER) {
                return;
            }
            // Removes every state footer first so that only one is attached; removing a view that
            // is not attached has no effect in ListView.
            listView.removeFooterView(loadingFooter);
            listView.removeFooterView(allLoadedFooter);
            listView.removeFooterView(errorFooter);
            if (emptyFooter != null) {
                listView.removeFooterView(emptyFooter);
            }
            if (emptyErrorFooter != null) {
                listView.removeFooterView(emptyErrorFooter);
            }
            if (footer == ERROR_FOOTER) {
                listView.addFooterView(errorFooter);
            } else if (footer == ALL_LOADED_FOOTER) {
                listView.addFooterView(allLoadedFooter);
            } else if (footer == LOADING_FOOTER) {
                listView.addFooterView(loadingFooter);
            } else if (footer == EMPTY_FOOTER) {
                // Built on first use; if customEmptyFooter(View) was called, that view is used
                // instead.
                if (emptyFooter == null) {
                    initEmptyFooter();
                }
                listView.addFooterView(emptyFooter);
            } else if (footer == EMPTY_ERROR_FOOTER) {
                if (emptyErrorFooter == null) {
                    initEmptyErrorFooter();
                }
                listView.addFooterView(emptyErrorFooter);
            }
            // An unknown token removes all footers, adds none, and is still recorded.
            currentFooter = footer;
        }
    }

    /**
     * Sizes the page to the list parent's measured height minus header height, e.g. parent 1200px
     * with 300px of headers gives a 900px footer; needs the list attached to a ViewGroup parent,
     * and does nothing once the fragment is detached.
     */
    public void initEmptyErrorFooter() {
        if (getActivity() != null) {
            emptyErrorFooter = LayoutInflater.from(getActivity()).inflate(R.layout.empty_error_page, null);
            emptyErrorFooter.setBackgroundResource(emptyErrorFooterDO.backgroundResId);
            TextView text1 = (TextView) emptyErrorFooter.findViewById(R.id.text1);
            text1.setText(emptyErrorFooterDO.text);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((ViewGroup) listView.getParent()).getMeasuredHeight() - totalHeaderHeight);
            emptyErrorFooter.setLayoutParams(params);
        }
    }

    /**
     * The button layout is used only when emptyFooterDO says hasButton; its height is the list's
     * own measured height minus headers, e.g. 1000 − 200 = 800px.
     */
    private void initEmptyFooter() {
        if (getActivity() != null) {
            if (emptyFooterDO == null || !emptyFooterDO.hasButton) {
                emptyFooter = LayoutInflater.from(getActivity()).inflate(R.layout.vh_empty_page, null);
            } else {
                emptyFooter = LayoutInflater.from(getActivity()).inflate(R.layout.empty_page_with_button, null);
            }
            if (emptyFooterDO != null) {
                ImageView icon = (ImageView) emptyFooter.findViewById(R.id.icon);
                icon.setImageResource(emptyFooterDO.emptyFooterIconResId);
                TextView text1 = (TextView) emptyFooter.findViewById(R.id.text1);
                text1.setText(emptyFooterDO.emptyText1);
                TextView text2 = (TextView) emptyFooter.findViewById(R.id.text2);
                text2.setText(emptyFooterDO.emptyText2);
                emptyFooter.setBackgroundResource(emptyFooterDO.bgColorResId);
            }
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listView.getMeasuredHeight() - totalHeaderHeight);
            emptyFooter.setLayoutParams(params);
        }
    }

    /**
     * Callers clear this after a page arrives, or the scroll listener stops requesting pages.
     */
    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * 是否已经到了底部
     */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
        // True shows the all-loaded footer; false shows loading, except over an empty page, which
        // changeFooter keeps.
        if (this.isEnd == true) {
            changeFooter(ALL_LOADED_FOOTER);
        } else {
            changeFooter(LOADING_FOOTER);
        }

    }

    /**
     * Must be set before initData or the first end-of-list scroll, both of which call it.
     */
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void removeHeader(View header) {
        // The height is the tag stored in addHeader, read from the layout params only when no tag
        // is set.
        Object tag = header.getTag(R.id.header_height);
        int height = tag instanceof Integer ? (Integer) tag : getHeaderHeight(header);
        totalHeaderHeight = totalHeaderHeight - height;
        // Removal subtracts the height whether or not the view was in the list.
        headers.remove(header);
        if (listView != null) {
            listView.removeHeaderView(header);
        }
    }

    /**
     * Throws if the view has neither layout params nor a laid-out height; the height is stored as
     * a tag so removeHeader subtracts the same amount later.
     */
    public void addHeader(View header) {
        int height = getHeaderHeight(header);
        header.setTag(R.id.header_height, height);
        totalHeaderHeight = totalHeaderHeight + height;
        headers.add(header);
        if (listView != null) {
            listView.addHeaderView(header);
        }
    }

    /**
     * Prefers the layout-params height as given, falls back to the current laid-out height, and
     * throws when neither is available.
     */
    private int getHeaderHeight(View header) {
        int height;
        if (header.getLayoutParams() != null) {
            height = header.getLayoutParams().height;
        } else if (header.getHeight() > 0) {
            height = header.getHeight();
        } else {
            throw new RuntimeException("can not calc header height");
        }
        return height;
    }

    /**
     * Counted in the same height total as headers, but without a height tag, so removeHeader would
     * recompute its height.
     */
    public void addFooter(View footer) {
        int height = getHeaderHeight(footer);
        totalHeaderHeight = totalHeaderHeight + height;
        headers.add(footer);
        footers.add(footer);
        if (listView != null) {
            listView.addFooterView(footer);
        }
    }

    /**
     * Overwrites the running total, which is then used by empty pages built afterwards.
     */
    public void changeHeaderHeight(int value) {
        totalHeaderHeight = value;
    }

    /**
     * Detaches paging so that no load-more fires while the first page loads; data delivery
     * reattaches it.
     */
    public void initData() {
        listView.setOnScrollListener(null);
        dataProvider.initDataProvider(false);
    }

    public void clearData() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }

    public void addData(T data) {
        adapter.insertData(data);
        adapter.notifyDataSetChanged();
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Shows the empty page only when the end is reached, the batch is null or empty, and the
     * adapter has no rows; in that case paging stays detached.
     */
    public void addDataList(ArrayList<T> data) {
        if (isEnd && ListUtils.isEmpty(data) && adapter.getCount() == 0) {
            changeFooter(EMPTY_FOOTER);
        } else {
            adapter.insertData(data);
            adapter.notifyDataSetChanged();
            listView.setOnScrollListener(scrollListener);
        }
    }

    public void receiveData(ArrayList<T> data, boolean needClearData) {
        // Clearing first makes the empty check below see the state after the clear.
        if (needClearData) {
            adapter.clearData();
        }
        // Without the empty page, data is added as given, even when empty.
        if (!showEmptyFooter) {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            listView.setOnScrollListener(scrollListener);
        } else {
            if (isEnd && ListUtils.isEmpty(data) && adapter.getCount() == 0) {
                changeFooter(EMPTY_FOOTER);
            } else {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                listView.setOnScrollListener(scrollListener);
            }
        }
    }

    public List<T> getDataList() {
        return adapter.getData();
    }

    /**
     * Used as-is by changeFooter: no layout params are set and the lazy build is skipped.
     */
    public void customEmptyFooter(View view) {
        emptyFooter = view;
    }

    /**
     * Takes effect only if the empty footer has not been built yet.
     */
    public void customEmptyFooter(EmptyFooterDO emptyFooterDO) {
        this.emptyFooterDO = emptyFooterDO;
    }

    public void removeListViewOnScrollListener() {
        if(listView != null) {
            listView.setOnScrollListener(null);
        }
    }
}
