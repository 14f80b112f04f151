/*
 * A settings row with an avatar, a name, a date, a content line and a red new-message count.
 * Construction inflates the row into this view first, then reads the itemAvatar and itemName
 * attributes and applies them, so the child views must exist before any setter runs. Callers set
 * the date, content, count and badge visibility later.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class SettingItemNotifyView extends RelativeLayout {
    private ImageView iv_avatar;        //头像图片
    private TextView tv_name;   //项目名字
    private TextView tv_date;   //项目日期
    private TextView tv_content;    //项目内容
    private NotificationNumView notificationNumView;    //新消息数小红点
    private boolean isShowNotificationNum;  //是否显示新消息数小红点
    private int avatarIconId;
    private View view;
    private String itemName;    //用于名字的文本

    public SettingItemNotifyView(Context context) {
        this(context, null);
    }

    public SettingItemNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must come before the attribute reads below, because setAvatarIcon and setItemName
        // write into the inflated children.
        init(context);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SettingItemNotifyView);
        // A missing itemAvatar attribute gives 0, which setAvatarIcon treats as no avatar.
        avatarIconId = attr.getResourceId(R.styleable.SettingItemNotifyView_itemAvatar, 0);
        itemName = attr.getString(R.styleable.SettingItemNotifyView_itemName);
        setAvatarIcon(avatarIconId);
        setItemName(itemName);
        attr.recycle();
    }

    private void setAvatarIcon(int avatarIconId) {
        this.avatarIconId = avatarIconId;
        // Id 0 means no avatar. INVISIBLE rather than GONE keeps the avatar's space in the layout.
        if (avatarIconId == 0) {
            iv_avatar.setVisibility(INVISIBLE);
        } else {
            iv_avatar.setImageResource(avatarIconId);
            iv_avatar.setVisibility(VISIBLE);
        }
    }

    private void init(Context context) {
        // Inflating with this as root attaches the row's children directly to this layout, so the
        // returned view is this widget itself.
        view = LayoutInflater.from(context).inflate(R.layout.self_setting_item_notify, this);

        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        notificationNumView = (NotificationNumView) view.findViewById(R.id.notify_num_view);
    }

    public void setItemName(String itemName) {
        tv_name.setText(itemName);
    }

    public void setItemDate(String itemDate) {
        tv_date.setText(itemDate);
    }

    public void setItemContent(String itemContent) {
        tv_content.setText(itemContent);
    }

    public void setIsShowNotificationNum(boolean isShowNotificationNum) {
        this.isShowNotificationNum = isShowNotificationNum;
        // INVISIBLE keeps the badge's space even when it is hidden.
        notificationNumView.setVisibility(isShowNotificationNum ? VISIBLE : INVISIBLE);
    }

    public void setNotificationNumViewNum(long number) {
        notificationNumView.setNumber(number);
    }

    public NotificationNumView getNotificationNumView() {
        return notificationNumView;
    }
}
