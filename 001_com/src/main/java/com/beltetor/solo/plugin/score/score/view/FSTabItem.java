/*
 * Builds a tab button from an icon, a title and a marker image inflated into this layout. Title
 * and icon come from the standard android:text and android:src attributes in XML, or later from
 * setData. Selecting the tab checks the icon, selects the title and shows the marker.
 */
package com.beltetor.solo.plugin.score.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.widgetlibrary.CheckableImageView;

public class FSTabItem extends RelativeLayout {

    private CheckableImageView iv_icon;
    private TextView tv_title;
    private ImageView fsIvItemMark;

    public FSTabItem(Context context) {
        super(context);
        init(context,null);
    }

    public FSTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iv_icon.setChecked(selected);
        tv_title.setSelected(selected);
        if (selected) {
            fsIvItemMark.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so the tab does not change size as selection
            // moves.
            fsIvItemMark.setVisibility(INVISIBLE);
        }
    }

    private void init(Context context,AttributeSet attrs) {
        // Passing this as the root attaches the inflated views to the tab, so the lookups below
        // find them in this view.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_fs_tab_item, this);
        iv_icon = (CheckableImageView) view.findViewById(R.id.iv_icon);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        fsIvItemMark = (ImageView) findViewById(R.id.fs_iv_item_mark);
        if(attrs!=null){
            // A text given as a resource id is loaded from resources; otherwise the raw attribute
            // string is used, which is null if the attribute is missing.
            int textResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","text",0);
            tv_title.setText(textResId != 0 ? context.getText(textResId)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android","text"));
            // The icon resource id falls back to 0 when android:src is absent.
            iv_icon.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","src",0));
        }
    }
    /**
     * Replaces whatever icon and title the XML attributes set.
     */
    public void setData(int iconResId, String title){
        iv_icon.setImageResource(iconResId);
        tv_title.setText(title);
    }
}
