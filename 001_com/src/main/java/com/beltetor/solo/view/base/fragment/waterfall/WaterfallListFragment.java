/*
 * Shows a paged list in a RecyclerView whose adapter rows are laid out as header rows, then
 * content rows, then at most one footer row. Raw server data goes through the receiveData
 * overloads to the subclass-supplied assembly worker, which builds WaterfallViewDataObject rows.
 * innerReceiveData from the parent class then places those rows. headerCount lives in this
 * fragment and is pushed to the adapter with setHeaderCount after each header change, so both
 * counts must move together. notifyDataSetChanged and changeFooter pick and swap the footer row,
 * choosing from loading-more, all-loaded and empty.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.CustomViewVH;

import java.util.ArrayList;
import java.util.List;

public abstract class WaterfallListFragment extends RecyclerViewFragment {

    /**
     * Created lazily by getAssemblyWorker from the subclass's setDataAssemblyWorker; receiveData
     * reads this field directly only after that getter has filled it.
     */
    private DataAssemblyWorkerWithServerIndex assemblyWorker;
    /**
     * Holds the last loadedAllPageed passed to receiveData; it is set before the null-worker
     * check, so it changes even when the data is dropped.
     */
    private boolean isEnd;
    /**
     * Empty-footer settings given before the adapter exists; onCreateView copies them into the
     * adapter.
     */
    private EmptyFooterDO emptyFooterDO;

    /**
     * 是否加载结束了
     *
     * @return
     */
    public boolean getIsEnd() {
        return isEnd;
    }

    public DataAssemblyWorkerWithServerIndex getAssemblyWorker() {
        // A null result leaves the field null, so the subclass is asked again on the next call.
        if (assemblyWorker == null) {
            assemblyWorker = setDataAssemblyWorker();
        }
        return assemblyWorker;
    }

    /**
     * 结束加载：清除数据并标记为已全部加载
     */
    public void loadFinish() {
        // Passes a null query and a null list with both clear and loaded-all set; what gets
        // cleared depends on how the worker and innerReceiveData treat a null list.
        receiveData(null, null, true, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Applies settings stored by customEmptyFooter while no adapter existed.
        if (emptyFooterDO != null) {
            adapter.customEmptyFooter(emptyFooterDO.emptyFooterIconResId, emptyFooterDO.emptyText1, emptyFooterDO.emptyText2, emptyFooterDO.height);
        }
        // The adapter needs the RecyclerView to measure the empty footer's height in
        // onCreateViewHolder.
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        return view;
    }


    /**
     * 用来设置数据组装类
     *
     * @return
     */
    public abstract DataAssemblyWorkerWithServerIndex setDataAssemblyWorker();

    /**
     * 添加Header
     *
     * @param vh
     */
    public void addHeader(WaterfallViewDataObject vh) {
        addHeader(0, vh);
    }


    /**
     * Inserts the row at the given position and counts it as a header. The trailing footer row is
     * also dropped from the list, and the next changeFooterData call appends one again.
     */
    public void addHeader(int position, WaterfallViewDataObject vh) {
        headerCount++;
        adapter.setHeaderCount(headerCount);
        adapter.addData(position, vh);
        adapter.removeFooterData();
        adapter.notifyItemRangeInserted(position, 1);
    }

    /**
     * 添加置顶项,置顶数量达到maxCount时会删除位于maxCount的那一项,不再增加headerCount
     *
     * @param vh
     * @param maxCount 置顶项的最大数量
     */
    public void addTopHolder(WaterfallViewDataObject vh, int maxCount) {
        // Inserts at index 0, ahead of all headers. Example: with headerCount 2 and maxCount 3,
        // the count becomes 3. With headerCount 3 and maxCount 3, the old third top row is pushed
        // to index 3 and removed there, so the count stays 3.
        adapter.insertData(vh);
        adapter.removeFooterData();
        if (headerCount < maxCount) {
            headerCount++;
        } else {
            adapter.removeData(maxCount);
        }
        // Rows shift at several positions here, so the whole set is refreshed instead of one
        // range.
        adapter.notifyDataSetChanged();
        adapter.setHeaderCount(headerCount);
    }

    /**
     * 移除Header View
     *
     * @param position
     */
    public void removeHeader(int position) {
        // The count drops by one whatever the position is, so the caller must pass a position
        // inside the header range.
        headerCount--;
        adapter.setHeaderCount(headerCount);
        adapter.removeData(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * 重置Header总数,用来重置
     * @param newHeaderCount
     */
    public void resetHeaderCount(int newHeaderCount){
        // Only the fragment's count changes; the adapter keeps its own count until the next
        // setHeaderCount.
        this.headerCount = newHeaderCount;
    }

    /**
     * 用来接受数据
     *
     * @param data            数据
     * @param needClearData   是否需要清除
     * @param loadedAllPageed 是否是最后一页
     */
    public void receiveData(Object data, boolean needClearData, boolean loadedAllPageed) {
        // Wraps the single object in a list through ListUtils.asList and forwards it with
        // notification on.
        receiveData(null, ListUtils.asList(data), needClearData, loadedAllPageed, true);
    }

    /**
     * 用来接受数组数据
     *
     * @param dataList
     * @param needClearData
     * @param loadedAllPageed
     */
    public void receiveData(List dataList, boolean needClearData, boolean loadedAllPageed) {
        receiveData(null, dataList, needClearData, loadedAllPageed, true);

    }

    /**
     * 用来接受数据
     *
     * @param query           请求实体对象
     * @param dataList        数据
     * @param needClearData   是否需要清除
     * @param loadedAllPageed 是否是最后一页
     */
    public void receiveData(BaseQuery query, List dataList, boolean needClearData, boolean loadedAllPageed) {
        receiveData(query, dataList, needClearData, loadedAllPageed, true);
    }

    /**
     * 用来接受数据 新增了isNeedNotifyDataSetChange参数，用来标识是否需要更新页面
     *
     * @param query
     * @param dataList
     * @param needClearData
     * @param isNeedNotifyDataSetChange
     */
    public void receiveData(BaseQuery query, List dataList, boolean needClearData, boolean loadedAllPageed, boolean isNeedNotifyDataSetChange) {
        isEnd = loadedAllPageed;
        if (getAssemblyWorker() == null) {
            Log.d(WaterfallListFragment.class.getName(), "receiveData assemblyDataWorker is NULL");
            return;
        }

        //进行业务的组装
        ArrayList<WaterfallViewDataObject> afterAssemblyDataList = new ArrayList<>();
        assemblyWorker.innerAssembly(query, dataList, afterAssemblyDataList, needClearData);
        // Passes the assembled rows to the parent class's innerReceiveData.
        innerReceiveData(afterAssemblyDataList, needClearData, loadedAllPageed, isNeedNotifyDataSetChange);
    }

    /**
     * Chooses the footer type. Loading-more is used while pages remain. Once all pages are loaded,
     * the empty footer is used when the row count equals headerCount, otherwise the all-loaded
     * footer. Example: 2 headers and 2 rows give the empty footer; 2 headers and 5 rows give the
     * all-loaded one.
     */
    public void notifyDataSetChanged(boolean isLoadedAllData) {
        Class footerViewHolderType = LoadingMoreFooterViewHolder.class;
        //是否已经加载全部
        if (isLoadedAllData) {
            //是否没有任何数据，如果没有就显示空白footer
            if (adapter.getItemCount() == headerCount) {
                footerViewHolderType = EmptyFooterViewHolder.class;
            } else {
                footerViewHolderType = AllLoadedFooterViewHolder.class;
            }
        }
        adapter.changeFooterData(footerViewHolderType);
        adapter.notifyDataSetChanged();
    }


    /**
     * 显示自定义的界面
     *
     * @param customView
     * @param layoutParams
     */
    public void showCustomPage(View customView, ViewGroup.LayoutParams layoutParams) {
        // Removes every row after the headers, footer included, then appends one CustomViewVH row
        // that carries the view and, under "layoutParam", its layout params.
        adapter.clearDataKeepHeader();
        WaterfallViewDataObject vh = new WaterfallViewDataObject(CustomViewVH.class, customView);
        vh.params.put("layoutParam", layoutParams);
        adapter.addData(vh);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean canShowRefreshHeader() {
        // A list with no attached children counts as scrolled to the top.
        if (recyclerView.getChildCount() == 0) {
            return true;
        }
        // At the top only when adapter position 0 is the first visible item and its top edge sits
        // at or below the list's top padding.
        return recyclerView.getChildCount() > 0 && getLayoutManager().findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }

    @Override
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public void changeFooter(final Class footerViewHolderType) {
        // RecyclerView throws IllegalStateException when notified during layout, so the footer
        // change is skipped in that case.
        if (!recyclerView.isComputingLayout()) {
            int oldCount = adapter.getItemCount();
            adapter.changeFooterData(footerViewHolderType);
            // Example: an empty list gains its first row, the footer, so it gets an insert at 0;
            // otherwise the last row is reported as changed.
            if (adapter.getItemCount() == 1 && oldCount == 0) {
                adapter.notifyItemInserted(0);
            } else {
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        }
    }


    @Override
    public void customEmptyFooter(int emptyFooterIconResId, String emptyFooterText1, String emptyFooterText2) {
        // Stored so onCreateView can apply it later; if the adapter already exists, it is also
        // updated at once.
        emptyFooterDO = new EmptyFooterDO(emptyFooterIconResId, emptyFooterText1, emptyFooterText2, R.color.transparent);
        if (adapter != null) {
            adapter.customEmptyFooter(emptyFooterIconResId, emptyFooterText1, emptyFooterText2);
        }
    }


    public EmptyFooterDO getEmptyFooterDO() {
        // Once the adapter exists, its own copy of the settings is the one returned.
        if (adapter != null) {
            return adapter.getEmptyFooterDO();
        } else {
            return emptyFooterDO;
        }
    }

    @Override
    public void customEmptyFooter(View emptyFooterView) {
        // Requires the adapter to exist already; the view is kept by the adapter for the empty
        // footer.
        adapter.customEmptyFooter(emptyFooterView);
    }


    public void scrollToPosition(int pos) {
        recyclerView.scrollToPosition(pos);
    }

    @Override
    public WaterfallListFragmentAdapter getAdapter() {
        return adapter;
    }

}
