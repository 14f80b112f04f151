/*
 * A reusable settings row with a left icon, a label, an optional status dot, an optional status
 * text with a colour or trailing drawable, a new-message count badge and a right arrow. init
 * inflates the row and pads it by 15dp on all sides. The XML constructor then reads the label,
 * icon, arrow and badge attributes and passes them through the same setters callers use, so each
 * flag field changes together with its child's visibility. The one-argument constructor reads no
 * attributes, so those children stay as the layout declares them.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 设置项目布局
 */
public class SettingItemView extends RelativeLayout {
    private boolean isShowArrow;    //是否显示右边箭头
    private ImageView iv_icon;      //左边图标
    private TextView tv_label;      //文本内容
    private SimpleDraweeView sdvNotificationDot;      //新状态的圆点
    private TextView tvNotificationText;//新状态的文案
    private NotificationNumView notificationNumView;    //新消息数小红点
    private ImageView iv_arrow_right;   //右边箭头图标
    private CharSequence label;         //文本内容
    private boolean isShowNotificationNum;  //是否显示新消息数小红点
    private boolean isShowNotificationDot;  //是否显示新状态小红点
    private boolean isShowNotificationString;//是否显示新状态String
    private int iconResId;//左边图片的ID

    public void setLabel(CharSequence label) {
        this.label = label;
        tv_label.setText(label);
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        // Id 0 is also the attribute default. It hides the icon with GONE, so the icon takes no
        // space, unlike the INVISIBLE arrow and badge.
        if (iconResId == 0) {
            iv_icon.setVisibility(GONE);
        } else {
            iv_icon.setImageResource(iconResId);
            iv_icon.setVisibility(VISIBLE);
        }
    }

    public void setIsShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
        iv_arrow_right.setVisibility(isShowArrow ? VISIBLE : INVISIBLE);
    }

    public void setIsShowNotificationNum(boolean isShowNotificationNum) {
        this.isShowNotificationNum = isShowNotificationNum;
        notificationNumView.setVisibility(isShowNotificationNum ? VISIBLE : INVISIBLE);
    }

    public void setIsShowNotificationDot(boolean isShowNotificationDot) {
        this.isShowNotificationDot = isShowNotificationDot;
        sdvNotificationDot.setVisibility(isShowNotificationDot ? VISIBLE : GONE);
    }
    //传入颜色值R.color形式
    public void setIsShowNotificationStringWithColor(boolean isShowNotificationString, String notificationString,int color) {
        this.isShowNotificationString = isShowNotificationString;
        tvNotificationText.setVisibility(isShowNotificationString ? VISIBLE : GONE);
        // When hidden, the old text and colour are left in place and only the visibility changes.
        if(isShowNotificationString){
            tvNotificationText.setText(notificationString);
            // color is a resource id resolved through getResources().getColor, so an
            // already-resolved ARGB value would be looked up as an id.
            tvNotificationText.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setIsShowNotificationString(boolean isShowNotificationString, String notificationString) {
        this.isShowNotificationString = isShowNotificationString;
        tvNotificationText.setVisibility(isShowNotificationString ? VISIBLE : GONE);
        if(isShowNotificationString){
            tvNotificationText.setText(notificationString);
        }
    }

    public void setIsShowNotificationString(boolean isShowNotificationString, String notificationString,int DrawableID) {
        this.isShowNotificationString = isShowNotificationString;
        tvNotificationText.setVisibility(isShowNotificationString ? VISIBLE : GONE);
        if(isShowNotificationString){
            tvNotificationText.setText(notificationString);
            // The drawable goes to the right of the text at its minimum intrinsic size with a dp_5
            // gap. It stays through later calls to the other overloads until
            // clearTvNotificationTextDrawable removes it.
            Drawable arrow = DisplayUtilDoNotUseEverAgin.getDrawable(getContext(),DrawableID);
            arrow.setBounds(0,0,arrow.getMinimumWidth(),arrow.getMinimumHeight());
            tvNotificationText.setCompoundDrawablePadding(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_5));
            tvNotificationText.setCompoundDrawables(null, null, arrow, null);
        }
    }

    public void clearTvNotificationTextDrawable(){
        tvNotificationText.setCompoundDrawables(null, null, null, null);
    }

    public TextView getTvNotificationText() {
        return tvNotificationText;
    }

    public void setTvNotificationText(TextView tvNotificationText) {
        // This only replaces the field. Later setters then act on the TextView passed in, not on
        // the one inflated in the row.
        this.tvNotificationText = tvNotificationText;
    }

    public NotificationNumView getNotificationNumView() {
        return notificationNumView;
    }

    public SettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        label = attr.getString(R.styleable.SettingItemView_label);
        iconResId = attr.getResourceId(R.styleable.SettingItemView_itemIcon, 0);
        // Arrow and badge default to shown when their attributes are absent.
        isShowArrow = attr.getBoolean(R.styleable.SettingItemView_isShowArrow, true);
        isShowNotificationNum = attr.getBoolean(R.styleable.SettingItemView_isShowNotificationNum, true);
        // Passing the values through the setters applies visibility to the children as well as
        // storing the flags.
        setLabel(label);
        setIconResId(iconResId);
        setIsShowArrow(isShowArrow);
        setIsShowNotificationNum(isShowNotificationNum);
        attr.recycle();

    }

    public void setNotificationNumViewNum(long number) {
        notificationNumView.setNumber(number);
    }

    private void init(Context context) {
        // Attached directly to this layout, so the findViewById calls below search this widget's
        // own children.
        View view = LayoutInflater.from(context).inflate(R.layout.self_setting_item, this);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_label = (TextView) view.findViewById(R.id.tv_label);
        sdvNotificationDot = (SimpleDraweeView) view.findViewById(R.id.sdv_notification_dot);
        tvNotificationText = (TextView) view.findViewById(R.id.tv_notification_text);
        notificationNumView = (NotificationNumView) view.findViewById(R.id.notificationNumView);
        iv_arrow_right = (ImageView) view.findViewById(R.id.iv_arrow_right);
        // This runs after the superclass has read the XML attributes, so the 15dp padding replaces
        // any padding set on the element.
        int padding = dp2px(context,15);
        this.setPadding(padding,padding,padding,padding);
    }
    /**
     * Converts dp to px with rounding. 15dp at density 2.0 gives 30px; at density 1.5, 22.5 rounds
     * up to 23.
     */
    private static int dp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
    }
    public void setTvLabelPadding(int left,int top,int right,int bottom){
        tv_label.setPadding(left, top, right, bottom);
    }

    /**
     * Caps the label's visible lines; otherwise the label keeps what the layout sets.
     */
    public void seTvLabelMaxLine(int maxLine) {
        tv_label.setMaxLines(maxLine);
    }
}
