package com.beltetor.chatview.selfwidget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据变化与布局不同步时 RecyclerView 会抛 IndexOutOfBoundsException，这里吞掉该异常
 */
public class ChatViewLinearLayoutManager extends LinearLayoutManager {

    public ChatViewLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
