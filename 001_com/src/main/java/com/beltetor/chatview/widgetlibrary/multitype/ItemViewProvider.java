/*
 * Pairs an item type C with a ViewHolder type V: subclasses inflate the holder in
 * onCreateViewHolder and fill it from an item in onBindViewHolder.
 */
package com.beltetor.chatview.widgetlibrary.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 数据对象到View的绑定
 * C表示Item，也就是注册的Bean类型
 * V表示ViewHolder，也就是通过onCreateViewHolder方法创建的类型
 * 提供了生成ViewHolder以及数据到View的绑定
 */

public abstract class ItemViewProvider<C, V extends RecyclerView.ViewHolder> {
    @NonNull
    protected abstract V onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull V holder, @NonNull C item);
}
