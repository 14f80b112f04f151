/*
 * Static helpers that inflate the shared empty-state layout with no parent and fill in its
 * description text. The icon variant also sets the image on the same layout. Each call returns a
 * new view for the caller to attach.
 */
package com.beltetor.solo.plugin.partner.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.plugin.partner.R;

public class EmptyViewFactory {
  public static final View createEmptyView(Context context, String desc) {
    // With no parent passed, the root element's layout parameters are dropped, so the caller's
    // container decides the size.
    View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_common, null);
    TextView tvViewEmptyCommonDesc = (TextView) emptyView.findViewById(R.id.tv_view_empty_common_desc);
    tvViewEmptyCommonDesc.setText(desc);
    return emptyView;
  }

  /**
   * iconResID must be a drawable resource id; it is applied with setImageResource before the text
   * is set.
   */
  public static final View createEmptyViewWithIcon(Context context, int iconResID, String desc) {
    View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_common, null);
    ImageView ivViewEmptyCommonIcon = (ImageView) emptyView.findViewById(R.id.iv_view_empty_common_icon);
    TextView tvViewEmptyCommonDesc = (TextView) emptyView.findViewById(R.id.tv_view_empty_common_desc);
    ivViewEmptyCommonIcon.setImageResource(iconResID);
    tvViewEmptyCommonDesc.setText(desc);
    return emptyView;
  }
}
