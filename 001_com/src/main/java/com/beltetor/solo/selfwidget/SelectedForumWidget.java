package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.beltetor.solo.dto.ContentTypeForumResponse;

/**
 * 发帖时已选中的一个版块标签：“版块名 ×”，点击由调用方处理（一般为取消选择）
 */
public class SelectedForumWidget extends TextView {

    private ContentTypeForumResponse data;

    public SelectedForumWidget(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(0xffff6b4f);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(14 * density);
        bg.setStroke((int) density, 0xffff6b4f);
        setBackground(bg);
    }

    public void setData(ContentTypeForumResponse data) {
        this.data = data;
        String name = data == null || data.getForum() == null ? "" : data.getForum().getName();
        setText(name + " ×");
    }

    public ContentTypeForumResponse getData() {
        return data;
    }
}
