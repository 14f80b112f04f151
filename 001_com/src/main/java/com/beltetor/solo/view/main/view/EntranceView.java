/*
 * Inflates one menu entrance view with an icon and a title, fills it from a MenuDO and forwards
 * click listeners to its root.
 */
package com.beltetor.solo.view.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class EntranceView {

    public View rootView;

    public SimpleDraweeView icon;
    public TextView title;

    public EntranceView(Context context) {
        // Inflated without a parent, so it carries no layout params of its own; the caller
        // supplies them when adding rootView to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.vh_entraince_view, null);
        icon = (SimpleDraweeView)rootView.findViewById(R.id.rl_entrance_icon);
        title = (TextView)rootView.findViewById(R.id.rl_entrance_title);
    }

    public void init(MenuDO entranceDO) {
        FrescoUtil.displayImage(icon, entranceDO.getImageUrl(), "?imageView2/2/w/160");
        title.setText(entranceDO.getTitle());

    }

    public void setOnClickListener(View.OnClickListener lis) {
        rootView.setOnClickListener(lis);
    }

}
