package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * 通用ViewHolder(OnlyTextViewHolder、OnlyPicViewHolder、ShortCutViewHolder等)的处理器,
 * 通过参数传入ViewHolder,由它决定View的样式、数据绑定和点击行为
 */
public interface CommonViewHolderHandler {

    /**
     * 设置ViewHolder中View的基本(通用)属性
     */
    void onCreate(View itemView, Context context);

    /**
     * itemView被点击
     */
    void onClick(View itemView, Object data, Context context);

    /**
     * 绑定数据, params为ViewHolder的参数
     */
    void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params);
}
