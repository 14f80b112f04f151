/*
 * A single-row user bar with an avatar, an emoji-capable nickname, a level icon and an optional
 * view on the right. The constructor inflates the layout and reads the nick and left padding from
 * XML. receiveData fills the bar from a UserInfoWidgetVO, which setIsShowLevelIcon reuses to
 * toggle the level icon. onMeasure caps the nickname width once, using the width left after the
 * icons, right part, padding and fixed spacing, and then measures again with that cap.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 用户信息显示条
 */
public class UserInfoWidget extends RelativeLayout {
    protected EmojiconTextView etv_nick;
    protected SimpleDraweeView lv_icon;
    protected String strNick;
    protected String strDesc;
    protected UserIconWidget userIcon;
    protected TypedArray typedArray;
    protected Context context;
    protected int dp15;
    protected RelativeLayout right_part_view;

    private UserInfoWidgetVO infoWidgetVO;
    /**
     * Read by receiveData, so it may be set before data arrives; setting it after data updates the
     * icon at once.
     */
    protected boolean isShowLevelIcon = true;

    public UserInfoWidget(Context context) {
        this(context, null);
    }

    public UserInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_user_info, this);
        dp15 = DisplayUtilDoNotUseEverAgin.dp2px(context, 15);

        // With null attrs from the one-argument constructor the defaults apply, so the nick is
        // null and all padding is 15dp.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoWidget);
        strNick = typedArray.getString(R.styleable.UserInfoWidget_info_nick);
        strDesc = typedArray.getString(R.styleable.UserInfoWidget_info_desc);
        // Only the left side can be set from XML here; top, right and bottom are always 15dp.
        setPadding(typedArray.getDimensionPixelSize(R.styleable.UserInfoWidget_paddingLeft, dp15),
                dp15, dp15, dp15);
        typedArray.recycle();

        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        right_part_view = (RelativeLayout) findViewById(R.id.right_part_view);
        lv_icon = (SimpleDraweeView) findViewById(R.id.sdv_lv);

        etv_nick.setText(strNick);
    }

    public void setIsShowLevelIcon(boolean isShowLevelIcon) {
        this.isShowLevelIcon = isShowLevelIcon;
        // Before receiveData there is no icon path, so only the flag is stored.
        if (infoWidgetVO == null) {
            return;
        }
        if (isShowLevelIcon) {
            lv_icon.setVisibility(VISIBLE);
            FrescoUtil.displayImageWidthWarpContent(context, lv_icon, infoWidgetVO.getLevelIconPath(), 14, "?imageView2/1/w/100");
        } else {
            lv_icon.setVisibility(GONE);
        }
    }

    public void receiveData(UserInfoWidgetVO infoVO) {
        this.infoWidgetVO = infoVO;
        etv_nick.setText(infoVO.getNick());
        userIcon.showIcon(infoVO);
        if (isShowLevelIcon) {
            lv_icon.setVisibility(VISIBLE);
            FrescoUtil.displayImageWidthWarpContent(context, lv_icon, infoVO.getLevelIconPath(), 14, "?imageView2/1/w/100");
        } else {
            lv_icon.setVisibility(GONE);
        }
    }
    public void setNick(String nick){
        etv_nick.setText(nick);
    }
    public EmojiconTextView getEtvNick(){
        return etv_nick;
    }
    /**
     * 右边布局
     */
    public void setRightPart(View view) {
        right_part_view.removeAllViews();
        // A null view just clears the right side.
        if(view != null) {
            right_part_view.addView(view);
            ((LayoutParams) right_part_view.getLayoutParams()).leftMargin = dp15;
            // The 15dp left margin was set on the right_part_view container itself; requestLayout
            // makes the new content get measured.
            requestLayout();
        }
    }

    public void setNickColor(@ColorRes int colorRes) {
        etv_nick.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, colorRes));
    }

    public void setNickSingleLine(boolean singleLine) {
        etv_nick.setSingleLine(singleLine);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // TextView starts with Integer.MAX_VALUE as its max width, so the cap is computed only on
        // the first measure; later changes to the right part or to the width do not recompute it.
        if(etv_nick.getMaxWidth() == Integer.MAX_VALUE) {
            int widthm = MeasureSpec.getSize(widthMeasureSpec);
            // e.g. a width spec of 1080, level icon 42, user icon 120, right part 200, padding 45
            // + 45 and two 10dp gaps of 30 at density 3 give 1080 - 42 - 120 - 200 - 90 - 60 =
            // 568px.
            int maxWidth = widthm - lv_icon.getLayoutParams().width - userIcon.getLayoutParams().width
                    - DisplayUtilDoNotUseEverAgin.caculateViewWidth(right_part_view)
                    - getPaddingLeft() - getPaddingRight()
                    - DisplayUtilDoNotUseEverAgin.dp2px(context, 10)
                    - DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
            etv_nick.setMaxWidth(maxWidth);
        }

        // Measures again so the new nick cap applies in this pass; the first call measured before
        // the cap existed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
