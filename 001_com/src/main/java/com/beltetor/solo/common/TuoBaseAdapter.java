/*
 * Base list adapter that holds its rows in a mutable ArrayList, with helpers to append, prepend,
 * replace and clear them. Subclasses still supply getView and getItemId. None of the helpers calls
 * notifyDataSetChanged, so callers refresh the list themselves.
 */
package com.beltetor.solo.common;

import android.content.Context;
import android.widget.BaseAdapter;

import com.beltetor.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TuoBaseAdapter<T> extends BaseAdapter {
    protected ArrayList<T> data = new ArrayList();
    protected Context context;
    public int singleItemHeight = 0;

    public TuoBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, so edits made through it change the adapter's rows.
     */
    public List<T> getData() {
        return data;
    }

    public void addData(List<T> appendData) {
        if(!ListUtils.isEmpty(appendData)) {
            data.addAll(appendData);
        }
    }

    public void addData(T appendData) {
        data.add(appendData);
    }

    public void insertData(T insertData) {
        data.add(0, insertData);
    }

    public void insertData(List<T> insertData) {
        // Walks from the last element to the first and puts each at index 0, so order holds:
        // inserting [a, b] into [x] gives [b, x] and then [a, b, x].
        for (int i = insertData.size(); i > 0; i--) {
            insertData(insertData.get(i - 1));
        }
    }

    public void clearData() {
        data.clear();
    }

    public void initData(List<T> data) {
        this.data.clear();
        if(ListUtils.isNotEmpty(data)) {
            this.data.addAll(data);
        }
    }

    public int getSingleItemHeight(){
        return 0;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }
}
