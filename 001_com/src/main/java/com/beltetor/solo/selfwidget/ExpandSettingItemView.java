/*
 * Settings row that puts a label on the left, a text on the right, an edit field in the centre, an
 * optional left icon, an optional right arrow and a bottom split line. Both constructors first
 * inflate the layout and look up the child views, then copy the XML attributes into the fields.
 * After that, refreshContent pushes every field onto the child views. setConfig fills the same
 * fields from a Config object and calls refreshContent again, so either path ends in the same
 * display. Single setters change one field and its view at once. dispatchTouchEvent turns each
 * release into a click on the row whenever a row listener is set.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 个人中心中个人资料用的Item View。
 * Item View的TextView的位置为在左边，TextView的位置为屏幕的最右边，
 * 中间为空出的空间
 */

public class ExpandSettingItemView extends RelativeLayout {
    // 左边的TextView
    private TextView tv_left;

    // 右边的Textview
    private TextView tv_right;

    /**
     * Centre edit field; its visibility is also switched by removeCenterHint and
     * prepareSetContent.
     */
    private TuoEditText etv_center;

    // View的左边的ICON
    private ImageView iv_left_icon;

    /**
     * Right-hand arrow image; shown or hidden through setShowArrow and setArrowRes.
     */
    private ImageView iv_arrow;

    //右边TV的右边的padding，默认为0
    private int rightMargin = 0;

    /**
     * Applied as the left layout margin of the left label; only values above 0 take effect.
     */
    private int leftMargin = 0;

    // 是否展示Item view的左边的ICON
    private boolean isShowIcon;

    // Item View 左TV的内容
    private String leftContent;

    // Item View 右TV的内容
    private String rightContent;

    /**
     * Last text given to the centre field; getCenterContent reads the live field text instead of
     * this value.
     */
    private String centerContent;

    private String centerHint;

    // 是否要显示最右边的向右箭头的样式
    private boolean isShowArrow;

    // view的右边箭头的图片资源
    private int arrowRes;

    //左图标
    private int leftIconRes;

    // 是否需要显示最底下的隔开的线
    private boolean isShowLine;

    /**
     * Text sizes are held in pixels and applied with COMPLEX_UNIT_PX, so no second sp scaling
     * happens.
     */
    private float rightTextSize;

    private float leftTextSize;

    private float centerTextSize;

    /**
     * Colours are resolved colour ints, not resource ids.
     */
    private int rightTextColor;

    private int leftTextColor;

    private int centerTextColor;

    /**
     * Gravity flags for the right text; the XML default is Gravity.RIGHT.
     */
    private int rightTextGravity;

    public ExpandSettingItemView(Context context, AttributeSet attrs) {
        // init must run before anything else here, because refreshContent and the setters use the
        // child views it looks up.
        super(context, attrs);
        // 初始化该视图，一定要执行，否则报NULL
        init(context);
        setBackgroundColor(Color.WHITE);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ExpandSettingItemView);
        isShowIcon = attr.getBoolean(R.styleable.ExpandSettingItemView_mIsShowIcon, false);
        leftContent = attr.getString(R.styleable.ExpandSettingItemView_leftContent);
        rightContent = attr.getString(R.styleable.ExpandSettingItemView_rightContent);
        centerContent = attr.getString(R.styleable.ExpandSettingItemView_centerContent);
        centerHint = attr.getString(R.styleable.ExpandSettingItemView_centerHint);
        isShowArrow = attr.getBoolean(R.styleable.ExpandSettingItemView_mIsShowArrow, false);
        arrowRes = attr.getResourceId(R.styleable.ExpandSettingItemView_arrowRes, R.drawable.arrow_right);
        leftIconRes = attr.getResourceId(R.styleable.ExpandSettingItemView_leftIconRes, R.drawable.arrow_left_white);
        isShowLine = attr.getBoolean(R.styleable.ExpandSettingItemView_mIsShowLine, true);

        // getDimensionPixelSize already returns pixels, so the sp2px defaults (14sp, 14sp, 13sp)
        // are converted to pixels the same way.
        rightTextSize = attr.getDimensionPixelSize(R.styleable.ExpandSettingItemView_rightTextSize, DisplayUtilDoNotUseEverAgin.sp2px(getContext(), 14));
        leftTextSize = attr.getDimensionPixelSize(R.styleable.ExpandSettingItemView_leftTextSize, DisplayUtilDoNotUseEverAgin.sp2px(getContext(), 14));
        centerTextSize = attr.getDimensionPixelSize(R.styleable.ExpandSettingItemView_centerTextSize, DisplayUtilDoNotUseEverAgin.sp2px(getContext(), 13));

        // The rightPadding and leftPadding attributes end up as layout margins on the two labels,
        // not as padding.
        rightMargin = attr.getDimensionPixelSize(R.styleable.ExpandSettingItemView_rightPadding, 0);
        leftMargin = attr.getDimensionPixelSize(R.styleable.ExpandSettingItemView_leftPadding, 0);

        rightTextColor = attr.getColor(R.styleable.ExpandSettingItemView_rightTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.primaryTextColor));
        leftTextColor = attr.getColor(R.styleable.ExpandSettingItemView_leftTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.primaryTextColor));
        centerTextColor = attr.getColor(R.styleable.ExpandSettingItemView_centerTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.deepSplitColor));

        this.rightTextGravity = attr.getInt(R.styleable.ExpandSettingItemView_rightTextGravity, Gravity.RIGHT);
        attr.recycle();

        // Called only after every attribute is read, since it applies all fields together.
        refreshContent();
        etv_center.setOnTouchListener(null);
    }


    public ExpandSettingItemView(Context context) {
        this(context, null);
    }

    /**
     * 更新View 内容的显示
     */
    private void refreshContent() {
        // Order matters. setRightContent may hide the centre field and recolour the right text
        // when the field is empty. The later setCenterContent and setCenterHint make the field
        // visible again, and setRightTextColor restores rightTextColor.
        setShowArrow(isShowArrow);
        setLeftContent(leftContent);
        setRightContent(rightContent);
        setShowArrow(isShowArrow);
        setCenterContent(centerContent);
        setCenterHint(centerHint);
        // 初始化View的值
        if (isShowArrow) {
            // setArrowRes also forces the arrow visible, so it runs only when the arrow is meant
            // to show.
            setArrowRes(arrowRes);
        }
        if (isShowIcon) {
            // With isShowIcon false nothing touches the icon here, so it keeps whatever visibility
            // it already has.
            setLeftIconRes(leftIconRes);
        }

        if (!isShowLine) {
            // The line is only ever hidden here; a later call with isShowLine true does not bring
            // it back.
            hideLine();
        }

        setLeftTextSize(leftTextSize);
        setRightTextSize(rightTextSize);
        setCenterTextSize(centerTextSize);

        setLeftTextColor(leftTextColor);
        setRightTextColor(rightTextColor);
        setCenterTextColor(centerTextColor);

        setRightGravity(rightTextGravity);

        setLeftMargin(leftMargin);
        setRightMargin(rightMargin);
    }

    private void init(Context context) {
        // 通过LayoutInflater加载布局文件，把ｕｉ文件里面的所有控件，加入到指定的ｒｏｏｔ里面（第二个参数传递this）
        // 将布局加入到系统指定的内容
        LayoutInflater.from(context).inflate(R.layout.extend_setting_view, this, true);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        etv_center = (TuoEditText) findViewById(R.id.etv_center);
        iv_left_icon = (ImageView) findViewById(R.id.iv_left);
        iv_arrow = (ImageView) findViewById(R.id.iv_right);
    }

    /**
     * 设置TextView填充数据时的预处理，默认把TextView设置成可见
     *
     * @param textView
     */
    private void prepareSetContent(View textView) {
        // Used by every content setter so that a view hidden earlier, for example by
        // removeCenterHint or changeViewStatus, shows again once it gets content.
        if (textView.getVisibility() != View.VISIBLE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void changeViewStatus(View v, boolean isSHowIcon) {
        // GONE, not INVISIBLE, so a hidden icon or arrow frees its space in the row.
        v.setVisibility(isSHowIcon ? View.VISIBLE : View.GONE);
    }

    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
        changeViewStatus(iv_left_icon, isShowIcon);
    }

    public void setLeftContent(String newLeftContent) {
        leftContent = newLeftContent;
        prepareSetContent(tv_left);
        this.tv_left.setText(newLeftContent);
    }

    public void setRightContent(String rightText) {
        rightContent = rightText;
        prepareSetContent(tv_right);
        this.tv_right.setText(rightText);

        //右边数据设置的时候同时,编辑状态的操作
        if (TextUtils.isEmpty(etv_center.getText())) {
            this.removeCenterHint();
            this.setRightTextColor(centerTextColor);
        }
    }

    public void setRightContent(String rightText, int drawablrId) {
        rightContent = rightText;
        prepareSetContent(tv_right);
        tv_right.setText(rightText);

        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // width and height before being placed to the right of the text.
        Drawable drawable = this.getResources().getDrawable(drawablrId);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tv_right.setCompoundDrawables(null, null, drawable, null);
        tv_right.setCompoundDrawablePadding((int) this.getResources().getDimension(R.dimen.dp_5));

        //右边数据设置的时候同时,编辑状态的操作
        if (TextUtils.isEmpty(etv_center.getText())) {
            this.removeCenterHint();
            this.setRightTextColor(centerTextColor);
        }
    }

    public void setRightClickListener(OnClickListener clickListener) {
        // This listener is on the right text only. While a row listener is set, dispatchTouchEvent
        // keeps the release from reaching this view, so it fires only when the row has no
        // listener.
        tv_right.setOnClickListener(clickListener);
    }

    public void setCenterHint(String centerText) {
        this.centerHint = centerText;
        prepareSetContent(etv_center);
        etv_center.setHint(centerHint);
    }

    public void removeCenterHint() {
        // The centre field is hidden as a whole, together with its text, not just its hint.
        if (etv_center.getVisibility() != View.GONE) {
            etv_center.setVisibility(View.GONE);
        }
    }

    public void setCenterContent(String centerText) {
        this.centerContent = centerText;
        prepareSetContent(etv_center);
        etv_center.setText(centerContent);
    }

    public void setShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
        changeViewStatus(iv_arrow, isShowArrow);
    }

    public void setArrowRes(int rid) {
        this.arrowRes = rid;
        prepareSetContent(iv_arrow);
        iv_arrow.setImageResource(rid);
    }

    public void setLeftIconRes(int rid) {
        this.leftIconRes = rid;
        prepareSetContent(iv_left_icon);
        iv_left_icon.setImageResource(rid);
    }

    /**
     * 友好对外的接口
     *
     * @param strText
     */
    public void setText(String strText) {
        // Same as setRightContent, including the fallback when the centre field is empty.
        this.setRightContent(strText);
    }

    public void setLabel(String strText) {
        this.setLeftContent(strText);
    }

    public String getLabelContent() {
        return leftContent;
    }

    public String getTextContent() {
        // Returns the last value passed to a setter or to setConfig, not text read back from the
        // view.
        return rightContent;
    }


    public void setRightTextSize(float rightTextSize) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    }

    public void setRightTextColor(int rightTextColor) {
        tv_right.setTextColor(rightTextColor);
    }

    public void setLeftTextSize(float leftTextSize) {
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
    }

    public void setCenterTextSize(float centerTextSize) {
        etv_center.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
    }

    public void setCenterTextColor(int centerTextColor) {
        etv_center.setTextColor(centerTextColor);
    }

    public void setLeftTextColor(int leftTextColor) {
        tv_left.setTextColor(leftTextColor);
    }

    public String getCenterContent() {
        // Reads the live field, so it includes what the user typed.
        return etv_center.getText().toString();
    }

    public void hideLine() {
        View view = findViewById(R.id.view_splitline);
        view.setVisibility(GONE);
    }

    public EditText getCenterEtv() {
        return etv_center;
    }

    public void enableCenterEtv() {
        // All three calls are needed for the field to take focus and input by touch. onNotEdition
        // only disables it and leaves focusability as is.
        etv_center.setEnabled(true);
        etv_center.setFocusable(true);
        etv_center.setFocusableInTouchMode(true);

    }

    public void setInputType(int inputType) {
        etv_center.setInputType(inputType);
    }

    public void setRightGravity(int rightTextGravity) {
        tv_right.setGravity(rightTextGravity);
    }

    public void setLeftMargin(int leftMarginIn) {
        // 0 or negative is ignored. Example: after setLeftMargin(20), a call with 0 leaves both
        // the layout margin and the field at 20.
        if (leftMarginIn > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_left.getLayoutParams();
            params.leftMargin = leftMarginIn;
            tv_left.setLayoutParams(params);
            leftMargin = leftMarginIn;
        }
    }

    public void setRightMargin(int rightMarginIn) {
        // Same rule as setLeftMargin; only positive values replace the current right margin.
        if (rightMarginIn > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_right.getLayoutParams();
            params.rightMargin = rightMarginIn;
            tv_right.setLayoutParams(params);
            rightMargin = rightMarginIn;
        }
    }

    /**
     * Values for setConfig. The defaults are resolved from the application when the object is
     * created, so an application must be available first. They differ from the XML defaults: the
     * line is hidden, the left text is 12sp, and the centre colour is a different one.
     */
    public static class Config {
        public boolean isShowLine = false;
        public boolean isShowArrow = false;
        public boolean isShowIcon = false;

        public int arrowRes = R.drawable.arrow_right;
        public int leftIconRes = R.drawable.arrow_left_white;

        public String leftContent;
        public String rightContent;
        public String centerContent;
        public String centerHint;
        //右边TV的右边的padding，默认为0
        public int rightMargin = 0;

        public int leftMargin = 0;

        public float rightTextSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(AppHolder.getApplication(), R.dimen.sp_14);
        public float leftTextSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(AppHolder.getApplication(), R.dimen.sp_12);
        public float centerTextSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(AppHolder.getApplication(), R.dimen.sp_13);

        public int rightTextColor = DisplayUtilDoNotUseEverAgin.getColor(AppHolder.getApplication(), R.color.primaryTextColor);
        public int leftTextColor = DisplayUtilDoNotUseEverAgin.getColor(AppHolder.getApplication(), R.color.primaryTextColor);
        public int centerTextColor = DisplayUtilDoNotUseEverAgin.getColor(AppHolder.getApplication(), R.color.grayFillColor);

        /**
         * Passed to the row's own setOnClickListener; null turns off the click-on-release
         * behaviour in dispatchTouchEvent.
         */
        public OnClickListener onClickListener = null;
    }

    public void setConfig(Config config) {
        this.isShowLine = config.isShowLine;
        this.isShowArrow = config.isShowArrow;
        this.isShowIcon = config.isShowIcon;

        this.arrowRes = config.arrowRes;
        this.leftIconRes = config.leftIconRes;

        this.leftContent = config.leftContent;
        this.rightContent = config.rightContent;
        this.centerContent = config.centerContent;

        this.rightMargin = config.rightMargin;
        this.leftMargin = config.leftMargin;

        this.leftTextColor = config.leftTextColor;
        this.rightTextColor = config.rightTextColor;
        this.centerTextColor = config.centerTextColor;

        this.leftTextSize = config.leftTextSize;
        this.rightTextSize = config.rightTextSize;
        this.centerTextSize = config.centerTextSize;

        // rightTextGravity is not in Config, so refreshContent reapplies the current gravity.
        this.centerHint = config.centerHint;

        this.setOnClickListener(config.onClickListener);

        refreshContent();
    }

    public TuoEditText getEditText() {
        return etv_center;
    }

    public void onNotEdition() {
        // Uses centerTextColor, not rightTextColor, on the right text as well, so both parts show
        // the read-only colour. Clearing the row listener brings touch dispatch back to normal.
        this.setCenterTextColor(centerTextColor);
        etv_center.setEnabled(false);
        this.setRightTextColor(centerTextColor);
        this.setShowArrow(false);
        this.setOnClickListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isDispatch = true;
        // While a row listener is set, every release fires it and returns true without reaching
        // the children. Example: press on the right text, release, and the row's listener runs
        // while the right text's own listener does not. Down and move events, and all events when
        // no listener is set, go through normally.
        if (ev.getAction() == MotionEvent.ACTION_UP && hasOnClickListeners()) {
            this.callOnClick();
        } else {
            isDispatch = super.dispatchTouchEvent(ev);
        }
        return isDispatch;
    }
}
