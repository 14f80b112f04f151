/*
 * One tab cell: it inflates a layout holding an icon, a title and a notification dot, and fills
 * the icon and title from the standard android:text and android:src attributes. Its selected state
 * is copied onto the icon (as checked) and the title (as selected), so their state-dependent
 * images and colors follow the tab. An optional pre-click hook lets the owning TabBar cancel a
 * switch to this tab.
 */
package com.beltetor.solo.widgetlibrary.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.CheckableImageView;
import com.beltetor.solo.widgetlibrary.R;

/**
 * 介绍: 底部Tab的一个子item，代表一个tab
 */
public class TabItem extends RelativeLayout {

    /**
     * TabBar asks this hook before switching; returning true consumes the click and keeps the
     * current tab.
     */
    public interface TabItemClickPre {
        boolean preAction(View clickView);
    }

    private CheckableImageView iv_icon;
    private TextView tv_title;
    private View notify_view;
    private TabItemClickPre itemClickPre;

    public TabItem(Context context) {
        super(context);
        init(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon follows through its checked state, so its drawable should react to checked
        // rather than selected.
        iv_icon.setChecked(selected);
        tv_title.setSelected(selected);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_tab_item, this);
        iv_icon = (CheckableImageView) view.findViewById(R.id.iv_icon);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        notify_view = view.findViewById(R.id.notify_view);

        if (attrs != null) {
            // The text may be a resource reference or a literal; a resource id of 0 means no
            // reference, so the raw attribute string is used, which may be null.
            int textResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            tv_title.setText(textResId != 0 ? context.getText(textResId)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            // src is read only as a resource id, with 0 when absent.
            iv_icon.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
        }

    }

    public void showNotifyDot(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        notify_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setData(int iconResId, String title) {
        iv_icon.setImageResource(iconResId);
        tv_title.setText(title);
    }


    public TabItemClickPre getItemClickPre() {
        return itemClickPre;
    }

    public void setItemClickPre(TabItemClickPre itemClickPre) {
        this.itemClickPre = itemClickPre;
    }

    public CheckableImageView getIvIcon() {
        return iv_icon;
    }

    /**
     * Changes the title alone, keeping the current icon.
     */
    public void setContent(String content) {
        tv_title.setText(content);
    }

}
