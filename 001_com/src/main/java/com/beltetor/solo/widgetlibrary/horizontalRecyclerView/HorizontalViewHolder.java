package com.beltetor.solo.widgetlibrary.horizontalRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * HorizontalRecyclerViewWidget 的条目。子类需有一个 (View) 构造方法，并用
 * {@link HorizontalLayoutId} 指明布局。
 */
public abstract class HorizontalViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public HorizontalViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public abstract void bindData(int position, Object data, Context context);
}
