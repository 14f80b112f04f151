/*
 * Hosts a horizontal list inside one vertical row. Each bind reads up to two parameters: the
 * holder class for the inner items, which re-initialises the inner widget only when it changes,
 * and an optional padding Rect. The data list is pushed to the widget, together with its size,
 * only when isDataChange finds it differs from the list last shown.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_on_live)
public class OnLiveListViewHolder extends WaterfallRecyclerViewHolder {

    /**
     * These are the parameter keys read through getParam; PARAM_SIZE is passed on to the inner
     * widget together with the list size.
     */
    public static final String PARAM_VIEW_HOLDER = "viewHolder";
    public static final String PARAM_PADDING = "padding";
    public static final String PARAM_SIZE = "size";
    /**
     * Holds the holder class last applied, which each bind compares by reference with the
     * parameter.
     */
    private Class<? extends HorizontalViewHolder> classType;
    /**
     * Holds the list last pushed to the widget; it stays null until the first bind with a non-null
     * list.
     */
    private ArrayList dataList;
    private HorizontalRecyclerViewWidget rcv_horizontal;


    public OnLiveListViewHolder(View itemView) {
        super(itemView);
        rcv_horizontal = (HorizontalRecyclerViewWidget) itemView.findViewById(R.id.rcv_horizontal);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The comparison is by reference, so setup runs on the first bind with a class and
        // whenever a different class arrives; a null parameter on the first bind equals the null
        // field and skips setup.
        if (getParam(PARAM_VIEW_HOLDER) != classType) {
            classType = (Class<? extends HorizontalViewHolder>) getParam(PARAM_VIEW_HOLDER);
            rcv_horizontal.setViewHolderType(classType);
            rcv_horizontal.init(context);
        }
        // Without a padding parameter the widget keeps whatever padding it already had.
        if (getParam(PARAM_PADDING) != null) {
            Rect paddingRect = (Rect) getParam(PARAM_PADDING);
            rcv_horizontal.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
        }
        // The cast requires data to be an ArrayList or null, and isDataChange treats null as no
        // change.
        if (this.isDataChange((ArrayList) data)) {
            dataList = (ArrayList) data;
            // The size parameter is set before the list so both are in place before
            // notifyDataSetChanged.
            rcv_horizontal.addParams(PARAM_SIZE, dataList.size());
            rcv_horizontal.setDataList(dataList);
            rcv_horizontal.notifyDataSetChanged();
        }
    }

    /**
     * 判断前后数据集是不是改变了
     */
    private boolean isDataChange(ArrayList newData) {
        boolean isDiff = true;
        // The first bind with a list always counts as a change.
        if (dataList == null && newData != null) {
            return isDiff;
        } else if (newData == null) {
            isDiff = false;
            return isDiff;
        }
        // Lists of different length differ; otherwise elements are compared index by index with
        // equals, where two nulls match and a single null differs, so [a, b] against [a, c]
        // returns true at index 1.
        if (newData.size() != dataList.size()) {
            return isDiff;
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) == null && newData.get(i) == null) {
                    continue;
                }
                if (dataList.get(i) == null || newData.get(i) == null) {
                    return isDiff;
                }
                if (!dataList.get(i).equals(newData.get(i))) {
                    return isDiff;
                }
            }
            // This is reached only when every index matched, so a new list object with the same
            // contents causes no refresh.
            isDiff = false;
            return isDiff;
        }
    }


}
