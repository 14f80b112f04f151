package com.beltetor.solo.utils;

import android.util.SparseArray;
import android.view.View;

import com.beltetor.solo.host.R;

/**
 * 列表 convertView 的子 View 缓存: 第一次 findViewById 后存进 convertView 的 tag
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T getAdapterView(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag(R.id.view_holder_tag);
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(R.id.view_holder_tag, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
