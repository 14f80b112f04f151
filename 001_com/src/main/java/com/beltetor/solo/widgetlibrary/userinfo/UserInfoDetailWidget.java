/*
 * Shows a user's avatar, nickname, a description line, a tag icon, an optional sex icon and a view
 * that the caller supplies on the right. init inflates the layout and reads nick, desc and padding
 * from XML. receiveData later overwrites the texts and images from a UserInfoWidgetVO, which is
 * kept for setIsShowLevelIcon. canRefre trims the nick and desc widths to the space left beside
 * the icons and the right part, and runs on window focus only while maxWidth is above 2.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 用户信息详细的信息
 */
public class UserInfoDetailWidget extends RelativeLayout {

    protected EmojiconTextView etv_desc;
    protected EmojiconTextView etv_nick;
    protected String strNick;
    protected String strDesc;
    protected SimpleDraweeView lv_icon;
    protected UserIconWidget userIcon;
    /**
     * Reused for two attribute reads in init and recycled after each.
     */
    protected TypedArray typedArray;
    protected Context context;
    protected int dp15;
    protected RelativeLayout right_part_view;
    protected ImageView ivSex;

    /**
     * Last data passed to receiveData; null until then, which makes setIsShowLevelIcon change
     * nothing visible.
     */
    private UserInfoWidgetVO infoWidgetVO;
    private boolean isShowLevelIcon = true;

    public UserInfoDetailWidget(Context context) {
        super(context);
        init(context, null);
    }

    public UserInfoDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // Runs after init, so maxWidth is 0 and onWindowFocusChanged does not call canRefre until
        // something sets it above 2.
        maxWidth = 0;
    }

    protected void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_user_info_detail, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dp15 = DisplayUtilDoNotUseEverAgin.dp2px(context, 15);

        int leftPadding = dp15;
        int topPadding = dp15;
        int rightPadding = dp15;
        int bottomPadding = dp15;

        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        lv_icon = (SimpleDraweeView) findViewById(R.id.lv_icon);
        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        etv_desc = (EmojiconTextView) findViewById(R.id.etv_desc);
        ivSex = (ImageView) findViewById(R.id.iv_sex);

        right_part_view = (RelativeLayout) findViewById(R.id.right_part_view_detail);
        // Without attrs (the one-argument constructor) nick and desc stay null and the padding
        // stays 15dp on all sides.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoWidget);

            strNick = typedArray.getString(R.styleable.UserInfoWidget_info_nick);
            strDesc = typedArray.getString(R.styleable.UserInfoWidget_info_desc);
            typedArray.recycle();

            typedArray = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.paddingLeft, android.R.attr.paddingTop,
                            android.R.attr.paddingRight, android.R.attr.paddingBottom});
            // -1 marks an absent attribute, so only the sides given in XML replace the 15dp
            // default; e.g. paddingLeft="8dp" alone changes only the left side.
            if (typedArray.getDimensionPixelSize(0, -1) != -1) {
                leftPadding = typedArray.getDimensionPixelSize(0, -1);
            }
            if (typedArray.getDimensionPixelSize(1, -1) != -1) {
                topPadding = typedArray.getDimensionPixelSize(1, -1);
            }
            if (typedArray.getDimensionPixelSize(2, -1) != -1) {
                rightPadding = typedArray.getDimensionPixelSize(2, -1);
            }
            if (typedArray.getDimensionPixelSize(3, -1) != -1) {
                bottomPadding = typedArray.getDimensionPixelSize(3, -1);
            }

            typedArray.recycle();
        }

        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        etv_nick.setText(strNick);
        etv_desc.setText(strDesc);

        // Placeholder text appears only in the layout editor, and only for values the XML left
        // blank.
        if (isInEditMode()) {
            if (StringUtils.isBlank(strNick)) {
                etv_nick.setText("测试昵称");
            }

            if (StringUtils.isBlank(strDesc)) {
                etv_desc.setText("描述信息");
            }
        }
    }

    public void receiveData(UserInfoWidgetVO infoVO) {
        this.infoWidgetVO = infoVO;
        etv_nick.setText(infoVO.getNick());
        userIcon.showIcon(infoVO);
        etv_desc.setText(infoVO.getDesc());
        // Loads the tag icon, not the level icon, into lv_icon; the level icon replaces it only
        // through setIsShowLevelIcon(true) after data has arrived.
        FrescoUtil.displayImageWidthWarpContent(context, lv_icon, infoVO.getTagIconPath(), 14, "?imageView2/1/w/100");
    }

    public void setIsShowLevelIcon(boolean isShowLevelIcon) {
        this.isShowLevelIcon = isShowLevelIcon;
        if (infoWidgetVO == null) {
            return;
        }
        // Showing loads the level icon image into lv_icon, replacing the tag icon loaded by
        // receiveData.
        if (isShowLevelIcon) {
            lv_icon.setVisibility(VISIBLE);
            FrescoUtil.displayImage(lv_icon, infoWidgetVO.getLevelIconPath(), "?imageView2/1/w/100");
        } else {
            // The view is hidden here; showing the level icon again sets it back to VISIBLE
            // before loading the image.
            lv_icon.setVisibility(GONE);
        }
    }

    public void setRightPart(View view) {
        // Replaces any earlier right-side view. After addView the child carries RelativeLayout
        // params, which the next line casts in order to set a 15dp left margin.
        right_part_view.removeAllViews();
        right_part_view.addView(view);
        ((LayoutParams) view.getLayoutParams()).leftMargin = dp15;
    }

    public void setTimeTextSize() {
        // TextView.setTextSize(float) takes sp, so this is 10sp.
        etv_desc.setTextSize(10);
    }

    public UserIconWidget getUserIcon() {
        return userIcon;
    }

    public EmojiconTextView getEtv_nick() {
        return etv_nick;
    }

    public EmojiconTextView getEtv_desc() {
        return etv_desc;
    }

    /**
     * Package-private and 0 from construction; canRefre overwrites it with the width it computes,
     * and onWindowFocusChanged calls canRefre only while it is above 2.
     */
    int maxWidth = 0;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && maxWidth > 2) {
            canRefre();
        }

    }

    protected void canRefre() {
        // Space left for text is the widget width minus the level icon, user icon and right part
        // widths and 25dp; e.g. 1080 - 42 - 120 - 200 - 75 (25dp at density 3) = 643px.
        maxWidth = getWidth() - lv_icon.getLayoutParams().width - userIcon.getLayoutParams().width
                - DisplayUtilDoNotUseEverAgin.caculateViewWidth(right_part_view)
                - DisplayUtilDoNotUseEverAgin.dp2px(context, 25);
        int nickNeedWidth = DisplayUtilDoNotUseEverAgin.caculateViewWidth(etv_nick);
        int descNeedWidth = DisplayUtilDoNotUseEverAgin.caculateViewWidth(etv_desc);
        ViewGroup.LayoutParams nickLayout = etv_nick.getLayoutParams();
        ViewGroup.LayoutParams dateLayout = etv_desc.getLayoutParams();
        // A nick needing 800px is cut to 643px; one needing 300px keeps 300px.
        nickLayout.width = nickNeedWidth > maxWidth ? maxWidth : nickNeedWidth;
        etv_nick.setLayoutParams(nickLayout);
        // desc gets the same cap as nick.
        if (descNeedWidth > maxWidth) {
            descNeedWidth = maxWidth;
        }
        dateLayout.width = descNeedWidth;
    }

    @Deprecated
    public void setTeacherTagVisible(boolean visible) {
    }

    public void setSex(boolean isMan, int drawableId) {
        ivSex.setImageResource(drawableId);
        ivSex.setVisibility(View.VISIBLE);
    }

    public void setSexVisible(boolean visible) {
        if (visible) {
            ivSex.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, so hiding it does not shift the
            // other views.
            ivSex.setVisibility(View.INVISIBLE);
        }
    }
}
