package com.beltetor.solo.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 弹出列表
 */
public class PopupUtils {

    /**
     * 创建一个显示 adapter 内容的下拉列表弹窗，宽度充满，高度随内容。
     * withHeader 为 true 时列表顶部有一个空白头部，点击位置因此比 adapter 下标大 1。
     */
    public static PopupWindow createPopup(Context context, ListAdapter adapter, AdapterView.OnItemClickListener listener, boolean withHeader) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        if (withHeader) {
            View header = new View(context);
            header.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (context.getResources().getDisplayMetrics().density * 4)));
            listView.addHeaderView(header, null, false);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // 不抢输入框的焦点，输入时列表跟着刷新
        popupWindow.setFocusable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        return popupWindow;
    }
}
