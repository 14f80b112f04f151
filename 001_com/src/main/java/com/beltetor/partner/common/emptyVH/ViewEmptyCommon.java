package com.beltetor.partner.common.emptyVH;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.partner.R;

/**
 * 生成通用空视图
 */
public class ViewEmptyCommon {

    /**
     * Returns null when context is null, and callers must handle that. The view is inflated
     * without a parent, so the root's layout params are ignored until it is added.
     */
    public static final View getView(Context context, String hint) {
        View initEmptyView = null;
        if (context != null) {
            initEmptyView = LayoutInflater.from(context).inflate(R.layout.piano_vh_common_empty, null);
            TextView tvEmpty = (TextView) initEmptyView.findViewById(com.beltetor.solo.plugin.R.id.tv_empty_hint);
            tvEmpty.setText(hint);
        }
        return initEmptyView;
    }

    /**
     * Same as the two-argument version, but also sets the icon. iconRes must be a drawable
     * resource id.
     */
    public static final View getView(Context context, int iconRes, String hint) {
        View initEmptyView = null;
        if (context != null) {
            initEmptyView = LayoutInflater.from(context).inflate(R.layout.piano_vh_common_empty, null);
            ImageView ivIcon = (ImageView) initEmptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = (TextView) initEmptyView.findViewById(com.beltetor.solo.plugin.R.id.tv_empty_hint);
            ivIcon.setImageResource(iconRes);
            tvEmpty.setText(hint);
        }
        return initEmptyView;
    }
}
