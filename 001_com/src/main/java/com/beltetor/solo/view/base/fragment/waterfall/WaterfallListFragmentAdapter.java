/*
 * RecyclerView adapter over one ArrayList of WaterfallViewDataObject rows, each naming the
 * view-holder class that draws it and the data to bind. Rows are ordered as headerCount header
 * rows, content rows, then at most one footer row, and isFooter decides which classes count as
 * footers. View types come from TuoViewHolderFactory by holder class, except the empty footer,
 * which is built here and sized to the height left under the headers. Most mutators change the
 * list only and leave notification to the caller; notifyData, removeItemComment and
 * notifyItemChanged(WaterfallViewDataObject) notify by themselves. Attach and detach events are
 * forwarded to an optional listener.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.HorizontalLoadingMoreViewHolder;
import com.beltetor.solo.viewholder.ItemCommentViewHolder;
import com.beltetor.solo.viewholder.SectionViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderFactory;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaterfallListFragmentAdapter extends RecyclerView.Adapter {

    private Context mContext;

    //空白Footer的配置
    private EmptyFooterDO emptyFooterDO = new EmptyFooterDO();
    //自定义的空白Footer布局
    public View emptyFooterView;
    /**
     * Set through setRecyclerView; onCreateViewHolder reads its measured height, and while it is
     * null the empty footer gets no minimum height.
     */
    public RecyclerView recyclerView;

    /**
     * Background resource handed to AllLoadedFooterViewHolder.bindData.
     */
    private int allLoadedFooterBgResId;
    //Header的数量
    public int headerCount;
    //是否显示全部加载完成的Footer
    private boolean showAllLoadedFooter = true;
    //包括Header的
    private ArrayList<WaterfallViewDataObject> dataObjList = new ArrayList<>();

    /**
     * Last footer type requested, reused by refreshFooterData.
     */
    private Class currentFooterType;
    private ViewAttachDetachListener viewAttachDetachListener;

    public WaterfallListFragmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setViewAttachDetachListener(ViewAttachDetachListener viewAttachDetachListener) {
        this.viewAttachDetachListener = viewAttachDetachListener;
    }

    public EmptyFooterDO getEmptyFooterDO() {
        return emptyFooterDO;
    }

    public void setAllLoadedFooterBgResId(int allLoadedFooterBgResId) {
        this.allLoadedFooterBgResId = allLoadedFooterBgResId;
    }

    /**
     * 设置头的VH数目
     *
     * @param headerCount
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * 获取头的VH数目
     */
    public int getHeaderCount() {
        return headerCount;
    }

    public void setShowAllLoadedFooter(boolean showAllLoadedFooter) {
        this.showAllLoadedFooter = showAllLoadedFooter;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void insertData(WaterfallViewDataObject data, int position) {
        dataObjList.add(position, data);
    }

    public void insertData(WaterfallViewDataObject data) {
        // Index 0 places the row ahead of the headers.
        insertData(data, 0);
    }

    public void insertData(ArrayList<WaterfallViewDataObject> dataList) {
        int length = dataList.size();
        // Walking backwards while inserting at headerCount keeps the input order. Example: [A,B,C]
        // with 2 headers inserts C, then B, then A at index 2, giving A,B,C right after the
        // headers.
        for (int i = length - 1; i >= 0; i--) {
            WaterfallViewDataObject data = dataList.get(i);
            insertData(data,headerCount);
        }

    }

    public void removeData(int position) {
        dataObjList.remove(position);
    }

    public void removeRangData(int startPosition){
        // Removes every row at index startPosition or later; removal goes through the iterator, so
        // changing the list mid-walk does not throw ConcurrentModificationException.
        Iterator<WaterfallViewDataObject> listIterator = dataObjList.iterator();
        int index = 0;
        while (listIterator.hasNext()){
            WaterfallViewDataObject data = listIterator.next();
            if(index >= startPosition){
                listIterator.remove();
            }
            index++;
        }
    }


    /**
     * 通过id移除某一个WaterfallViewDataObject
     *
     * @param id
     */
    public void removeDataById(Long id) {
        Iterator<WaterfallViewDataObject> listIterator = dataObjList.iterator();
        while (listIterator.hasNext()) {
            WaterfallViewDataObject data = listIterator.next();
            // Removes every matching row, not just the first; rows with a null id never match.
            if (data.id != null && data.id.equals(id)) {
                listIterator.remove();
            }
        }
    }

    public void removeAll() {
        dataObjList.clear();
    }


    public WaterfallViewDataObject getData(int position) {
        WaterfallViewDataObject target = null;
        // A position at or past the end yields null instead of throwing.
        if (position < getItemCount()) {
            target = dataObjList.get(position);
        }
        return target;
    }


    public ArrayList<WaterfallViewDataObject> getDataList() {
        // Returns the live list, so changes made through it reach the adapter without any
        // notification.
        return dataObjList;
    }


    /**
     * 添加数组数据
     *
     * @param dataList
     */
    public void addData(ArrayList<WaterfallViewDataObject> dataList) {
        dataObjList.addAll(dataList);
    }

    /**
     * 添加一项数据
     *
     * @param vh
     */
    public void addData(WaterfallViewDataObject vh) {
        dataObjList.add(vh);
    }

    /**
     * 在指定位置添加一项
     *
     * @param position
     * @param vh
     */
    public void addData(int position, WaterfallViewDataObject vh) {
        dataObjList.add(position, vh);
    }


    /**
     * 把数据源,更新掉
     *
     * @param dataList
     */
    public void notifyData(List<WaterfallViewDataObject> dataList) {
        // Replaces the contents with dataList and refreshes everything, headers included.
        if(ListUtils.isNotEmpty(dataObjList)){
            dataObjList.clear();
        }
        dataObjList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 清除从某个位置开始的数据
     *
     * @param position
     */
    public void clearData(int position) {
        int length = getItemCount();
        // The length is read once and each pass removes at the same index as later rows shift
        // down. Example: with 5 rows and position 2, three removals at index 2 leave rows 0 and 1.
        for (int i = position; i < length; i++) {
            dataObjList.remove(position);
        }
    }

    /**
     * 清除数据,除了Header
     */
    public void clearDataKeepHeader() {
        clearData(headerCount);
    }

    /**
     * 移除头部
     *
     * @return
     */
    public boolean removeHeaderData(Class<? extends WaterfallRecyclerViewHolder> headerVHClassType) {
        boolean flag = false;
        // Removes only when the first row's holder class is exactly the given one and a header is
        // counted; headerCount drops with it, and nothing is notified.
        if (getItemCount() > 0 && headerCount > 0 && getData(0).classType == headerVHClassType) {
            dataObjList.remove(0);
            headerCount--;
            flag = true;
        }
        return flag;
    }


    public boolean removeFooterData() {
        boolean removeSuccess = false;
        if (getItemCount() > 0) {
            // Only the last row is checked, so at most one footer is removed.
            Class<? extends WaterfallRecyclerViewHolder> itemClzType = getItemViewClassType(getItemCount() - 1);
            if (isFooter(itemClzType)) {
                dataObjList.remove(getItemCount() - 1);
                removeSuccess = true;
            }
        }
        return removeSuccess;
    }

    public void refreshFooterData() {
        changeFooterData(currentFooterType);
    }

    public void changeFooterData(Class errorFooterViewHolderType) {
        currentFooterType = errorFooterViewHolderType;
        removeFooterData();
        // The new footer row carries emptyFooterDO as its data; an all-loaded footer is skipped
        // when showAllLoadedFooter is false, though the old footer is still gone.
        if (errorFooterViewHolderType != AllLoadedFooterViewHolder.class || showAllLoadedFooter) {
            dataObjList.add(new WaterfallViewDataObject(errorFooterViewHolderType, emptyFooterDO));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WaterfallRecyclerViewHolder vh;
        // The empty footer is built here instead of by the factory. Its minimum height is the
        // list's measured height minus the header heights. Example: a 1200px list with 300px of
        // headers gives 900.
        if (viewType == TuoViewHolderFactory.getInstance().getViewType(EmptyFooterViewHolder.class)) {
            int emptyHeight = 0;
            if (recyclerView != null) {
                emptyHeight = recyclerView.getMeasuredHeight() - getHeaderHeight();
            }

            // Inflates vh_empty_page unless a custom view was set through customEmptyFooter(View).
            if (emptyFooterView == null) {
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.vh_empty_page, null);
                emptyView.setMinimumHeight(emptyHeight);
                vh = new EmptyFooterViewHolder(emptyView);
            } else {
                if (emptyFooterView.getLayoutParams() != null && emptyFooterView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    emptyFooterView.setMinimumHeight(emptyHeight);
                } else {
                    emptyFooterView.setMinimumHeight(emptyHeight);
                }
                vh = new EmptyFooterViewHolder(emptyFooterView);
            }

        } else {
            vh = TuoViewHolderFactory.getInstance().getViewHolder(mContext, viewType, parent);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Class<? extends WaterfallRecyclerViewHolder> itemViewClazzType = getItemViewClassType(position);
        WaterfallViewDataObject dataObject = dataObjList.get(position);
        Object data = dataObject.data;
        WaterfallRecyclerViewHolder customVH = ((WaterfallRecyclerViewHolder) holder);
        // The holder takes the row's own params map by reference, so values a holder stores live
        // with that row.
        customVH.setParams(getData(position).params);
        //如果是最后一页
        if (itemViewClazzType == AllLoadedFooterViewHolder.class) {
            AllLoadedFooterViewHolder vh = (AllLoadedFooterViewHolder) holder;
            vh.bindData(position, allLoadedFooterBgResId, mContext);
        } else {
            if (itemViewClazzType == EmptyFooterViewHolder.class) {
                // A custom empty view is used as is, with no binding at all.
                if (emptyFooterView != null) {
                    return;
                }
                EmptyFooterViewHolder vh = (EmptyFooterViewHolder) holder;
                vh.bindData(position, emptyFooterDO, mContext);
            }
            // The empty footer also reaches this generic bind with the row's data, after the bind
            // above.
            customVH.bindData(position, data, mContext);
        }

    }


    @Override
    public int getItemCount() {
        return dataObjList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null row falls back to RecyclerView's default view type, 0.
        return dataObjList.get(position) != null ? TuoViewHolderFactory.getInstance().getViewType(dataObjList.get(position).classType) : super.getItemViewType(position);
    }

    public Class<? extends WaterfallRecyclerViewHolder> getItemViewClassType(int position) {
        // Returns null for an empty list or an out-of-range position.
        return !ListUtils.isEmpty(dataObjList) && position < dataObjList.size() ? dataObjList.get(position).classType : null;
    }

    public Class<?> getItemViewDataType(int position) {
        return !ListUtils.isEmpty(dataObjList) && position < dataObjList.size() && dataObjList.get(position).getData() != null ? dataObjList.get(position).getData().getClass() : null;
    }

    /**
     * 更新空白Footer的数据
     *
     * @param resId
     * @param emptyFooterText1
     * @param emptyFooterText2
     * @param height
     */
    public void customEmptyFooter(int resId, String emptyFooterText1, String emptyFooterText2, int height) {
        // Sets icon and texts, then the height.
        customEmptyFooter(resId, emptyFooterText1, emptyFooterText2);
        emptyFooterDO.height = height;
    }

    public void customEmptyFooter(int resId, String emptyFooterText1, String emptyFooterText2) {
        emptyFooterDO.emptyFooterIconResId = resId;
        emptyFooterDO.emptyText1 = emptyFooterText1;
        emptyFooterDO.emptyText2 = emptyFooterText2;
    }


    /**
     * 删除某条评论
     *
     * @param commentId
     */
    public void removeItemComment(long commentId) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            // Expects rows drawn by ItemCommentViewHolder to carry ItemCommentResponse data; only
            // the first match is removed, and it is notified as removed.
            if (dataObjList.get(i).classType == ItemCommentViewHolder.class && ((ItemCommentResponse) dataObjList.get(i).data).getId().equals(commentId)) {
                dataObjList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }

    }

    /**
     * 添加自定义的空界面用的
     *
     * @param emptyFooterView
     */
    public void customEmptyFooter(View emptyFooterView) {
        // When set, onCreateViewHolder and onBindViewHolder use this view for the empty footer
        // instead of the inflated layout.
        this.emptyFooterView = emptyFooterView;
    }

    public int getRealDataSize() {
        // Example: 10 rows with 2 headers and a footer last give 7; without the footer, 8.
        if (getItemCount() > 0) {
            if (isFooter(getItemViewClassType(getItemCount() - 1))) {
                return getItemCount() - 1 - headerCount;
            }
            return getItemCount() - headerCount;
        }
        return 0;
    }

    public ArrayList getRealDataList() {
        ArrayList dataList = new ArrayList();
        int count = getItemCount();
        // Starts right after the headers.
        for (int i = headerCount; i < count; i++) {
            Class<? extends WaterfallRecyclerViewHolder> classType = getItemViewClassType(i);
            // Header rows are not visited. Footer, section and split-line rows are skipped.
            if (!isFooter(classType) && classType != SectionViewHolder.class && classType != SplitLineViewHolder.class) {
                dataList.add(getData(i).data);
            }
        }
        return dataList;
    }

    /**
     * Six holder classes count as footers; removeFooterData, getRealDataSize and getRealDataList
     * all rely on this test.
     */
    public boolean isFooter(Class itemClazzType) {
        return itemClazzType == AllLoadedFooterViewHolder.class || itemClazzType == EmptyFooterViewHolder.class
                || itemClazzType == ErrorPageViewHolder.class || itemClazzType == ErrorFooterViewHolder.class
                || itemClazzType == LoadingMoreFooterViewHolder.class || itemClazzType == HorizontalLoadingMoreViewHolder.class;
    }

    public int getHeaderHeight() {
        int height = 0;
        // Only EmptyHeaderViewHolder rows add height; every other header counts as 0.
        for (int i = 0; i < headerCount; i++) {
            height = height + getViewHolderHeight(this.getItemViewClassType(i), this.getData(i));
        }
        return height;
    }

    private int getViewHolderHeight(Class<? extends WaterfallRecyclerViewHolder> itemVhType, WaterfallViewDataObject waterfallViewDataObject) {
        int height = 0;

        if (itemVhType == EmptyHeaderViewHolder.class) {
            height = EmptyHeaderViewHolder.getHeight((RecyclerViewEmptyHeader) waterfallViewDataObject.data);
        }
        return height;
    }

    /**
     * Returns the first row index whose holder class matches exactly, or -1 when none does.
     */
    public int getFirstPositionByClassType(Class vhType) {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (vhType == getData(i).classType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks every row, headers and footer included, and returns the first match or -1.
     */
    public int getPositionByFilter(ListUtils.FilterFunction<WaterfallViewDataObject> filterFunction){
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if( filterFunction.isMatch(dataObjList.get(i))){
                return i;
            }
        }
        return -1;
    }

    /**
     * 通过类型过滤,获取所有相符的数据.
     * 所有Header和Footer是不包括在内的
     *
     * @param filterFunction
     * @return
     */
    public ArrayList getDataByFilter(ListUtils.FilterFunction filterFunction) {
        ArrayList dataList = new ArrayList();
        // The filter is applied to the row data objects from getRealDataList, not to the rows.
        ArrayList allDataList = getRealDataList();
        if (ListUtils.isNotEmpty(allDataList)) {
            for (int index = 0; index < allDataList.size(); index++) {
                if (filterFunction.isMatch(allDataList.get(index))) {
                    dataList.add(allDataList.get(index));
                }

            }
        }
        return dataList;

    }


    public WaterfallBaseResp getFirstDataByClassType(Class vhType) {
        WaterfallBaseResp data = null;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (vhType == getData(i).classType) {
                // Casts the first matching row's data to WaterfallBaseResp; null when no row
                // matches.
                data = (WaterfallBaseResp) getData(i).data;
                break;
            }
        }
        return data;
    }

    public void notifyItemChanged(WaterfallViewDataObject dataObject) {
        if(ListUtils.isNotEmpty(dataObjList)){
            for (int i = 0; i < dataObjList.size(); i++) {
                // Matches by identity, not equals, and notifies only the first such row.
                if(dataObjList.get(i) == dataObject){
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The listener is optional; with none set, only RecyclerView's base handling runs.
        if (viewAttachDetachListener != null) {
            viewAttachDetachListener.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (viewAttachDetachListener != null) {
            viewAttachDetachListener.onViewDetachedFromWindow(holder);
        }
    }

    public interface ViewAttachDetachListener {
        void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

        void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);
    }
}
