/*
 * A settings-style row with an optional leading icon, a title, a content text with a trailing
 * arrow, and a bottom divider. The XML attributes are read once in initAttr to set up all four
 * children, and a grey hint and a red tag can be appended to the title as styled spans. The row is
 * forced to a 56dp height unless the parent gives it an exact height. The public setters then
 * change the children directly. setTitleHint and setTitleTag rebuild the title from the stored
 * title text, so each call replaces whatever hint or tag was appended before.
 */
package com.beltetor.partner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.Px;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.finger.util.StringUtil;
import com.beltetor.partner.R;

/**
 * 选择条目带图标
 */

public class ItemChoose extends RelativeLayout {
    /**
     * Title text read from XML. setTitleHint and setTitleTag reset the title to this value before
     * appending. setTitle does not update it.
     */
    private String title;

    /**
     * 标题图标
     */
    private ImageView mHintIv;
    /**
     * 标题文字
     */
    private TextView mTitleTxt;

    /**
     * 内容文字
     */
    private TextView mContentTxt;
    /**
     * Bottom divider. Its left and right padding insets the line from the row edges.
     */
    private ImageView mBottomLine;

    public ItemChoose(Context context) {
        this(context, null);
    }

    public ItemChoose(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemChoose(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // With this view as root, the layout's children are attached here. bindView must run
        // before initAttr, which writes to those children.
        View view = inflate(context, R.layout.view_item_choose, this);
        bindView(view);
        initAttr(context, attrs);
        // Called after the attributes are applied, so this selector replaces any background set in
        // XML.
        setBackgroundResource(R.drawable.selector_item_bg);
    }

    private void bindView(View view) {
        mHintIv = (ImageView) view.findViewById(R.id.hint_iv);
        mTitleTxt = (TextView) view.findViewById(R.id.tv_title);
        mContentTxt = (TextView) view.findViewById(R.id.tv_content);
        mBottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);

    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemChoose);
        // -1 means the attribute is absent, and then the icon is hidden. The resource is applied
        // as the icon's background, not its image.
        int titleImgRes = typedArray.getResourceId(R.styleable.ItemChoose_title_icon, -1);
        if (titleImgRes == -1) {
            mHintIv.setVisibility(GONE);
        } else {
            mHintIv.setVisibility(VISIBLE);
            mHintIv.setBackgroundResource(titleImgRes);
        }
        title = typedArray.getString(R.styleable.ItemChoose_title_txt);

        mTitleTxt.setText(title);
        String titleHint = typedArray.getString(R.styleable.ItemChoose_title_hint);
        // The hint goes after two spaces, in grey at 13dp, because the true flag makes
        // AbsoluteSizeSpan use dp.
        if (StringUtil.isNotEmpty(titleHint)){
            SpannableString sp = new SpannableString(titleHint);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_AFAFAF)), 0, titleHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(13, true), 0, titleHint.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTxt.append("  ");
            mTitleTxt.append(sp);
        }

        String titleTag = typedArray.getString(R.styleable.ItemChoose_title_tag);
        // The tag is appended after the hint when both are present, in red at 15dp.
        if (StringUtil.isNotEmpty(titleTag)){
            SpannableString sp = new SpannableString(titleTag);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_FF5B2C)), 0, titleTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(15, true), 0, titleTag.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTxt.append("  ");
            mTitleTxt.append(sp);
        }

        mContentTxt.setText(typedArray.getString(R.styleable.ItemChoose_content_txt));
        mContentTxt.setHint(typedArray.getString(R.styleable.ItemChoose_content_hint_txt));
        // 0 (the default) is right, 1 is left and 2 is centre. Any other value leaves the
        // TextView's own gravity.
        int gravity = typedArray.getInt(R.styleable.ItemChoose_content_gravity_type, 0);
        switch (gravity) {
            case 0:
                mContentTxt.setGravity(Gravity.RIGHT);
                break;
            case 1:
                mContentTxt.setGravity(Gravity.LEFT);
                break;
            case 2:
                mContentTxt.setGravity(Gravity.CENTER);
                break;
        }
        // The default of 3 falls to the default branch, which is END. Any value other than 0, 1, 2
        // or 4 also gives END.
        int ellipsize = typedArray.getInt(R.styleable.ItemChoose_content_ellipize_type, 3);
        switch (ellipsize) {
            case 0:
                mContentTxt.setEllipsize(null);
                break;
            case 1:
                mContentTxt.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                mContentTxt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 4:
                mContentTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
            default:
                mContentTxt.setEllipsize(TextUtils.TruncateAt.END);
        }
        int resourceId = typedArray.getResourceId(R.styleable.ItemChoose_content_drawable_right, R.drawable.arrow_right_grey);
        boolean isShowArrow = typedArray.getBoolean(R.styleable.ItemChoose_content_is_show_arrow,true);
        // A custom drawable or the grey arrow is shown unless is_show_arrow is false, and a
        // resource id of 0 clears the right drawable.
        mContentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, !isShowArrow ? 0 : resourceId, 0);

        boolean isLineShow = typedArray.getBoolean(R.styleable.ItemChoose_bottom_line_isShow,true);
        mBottomLine.setVisibility(isLineShow ? VISIBLE : GONE);
        // Pixel sizes that become horizontal padding on the divider, with no vertical padding.
        int left = typedArray.getDimensionPixelSize(R.styleable.ItemChoose_bottom_line_left, 0);
        int right = typedArray.getDimensionPixelSize(R.styleable.ItemChoose_bottom_line_right, 0);
        mBottomLine.setPadding(left, 0, right, 0);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For wrap_content or unspecified heights the row is fixed at 56dp, rounded to the nearest
        // pixel. For example, at density 3.0 that is 56 × 3 + 0.5 = 168.5, giving 168px. The width
        // spec passes through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float reSize = getContext().getResources().getDisplayMetrics().density;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (56 * reSize + 0.5), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setArrowVisible(boolean visible) {
        if (visible) {
            // Always uses the grey arrow, not any custom drawable from the content_drawable_right
            // attribute.
            mContentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_grey, 0);
        } else {
            mContentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Takes pixels. Vertical padding stays 0.
     */
    public void setBottomLinePadding(@Px int left, @Px int right) {
        mBottomLine.setPadding(left, 0, right, 0);
    }

    public void setContent(String content) {
        mContentTxt.setText(content);
    }

    public String getContent() {
        return mContentTxt.getText().toString();
    }

    /**
     * Takes a Gravity constant, not the 0/1/2 values used by the XML attribute.
     */
    public void setContentGravity(int gravity) {
        mContentTxt.setGravity(gravity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passing the state on lets the content text's state-dependent colours and drawables
        // follow the row.
        mContentTxt.setEnabled(enabled);
    }

    /**
     * The watcher also fires for text set through setContent.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        mContentTxt.addTextChangedListener(textWatcher);
    }


    /**
     * Unlike initAttr, the hint is appended with no leading spaces, and any tag is dropped. A null
     * or empty hint leaves just the stored title.
     */
    public void setTitleHint(String titleHint){
        mTitleTxt.setText(title);
        if (StringUtil.isNotEmpty(titleHint)){
            SpannableString sp = new SpannableString(titleHint);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.grey_AFAFAF)), 0, titleHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(13, true), 0, titleHint.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTxt.append(sp);
        }
    }

    /**
     * Works like setTitleHint: any hint is dropped and the tag follows the title with no spaces.
     */
    public void setTitleTag(String titleTag){
        mTitleTxt.setText(title);
        if (StringUtil.isNotEmpty(titleTag)){
            SpannableString sp = new SpannableString(titleTag);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_FF5B2C)), 0, titleTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(15, true), 0, titleTag.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTxt.append(sp);
        }
    }


    /**
     * Null or empty titles are ignored. The stored title field is unchanged, so a later
     * setTitleHint or setTitleTag brings the XML title back.
     */
    public void setTitle(String title){
        if (StringUtil.isNotEmpty(title)){
            mTitleTxt.setText(title);
        }
    }

    /**
     * A null drawable is ignored and does not hide the icon. A non-null one is set as the image,
     * while initAttr sets a background.
     */
    public void setHintIv(Drawable d) {
        if (d != null) {
            mHintIv.setVisibility(VISIBLE);
            mHintIv.setImageDrawable(d);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTxt;
    }

    /**
     * Expects a colour resource id, which is resolved through the context.
     */
    public void setContentTxtCol(@ColorRes int color) {
        mContentTxt.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. For example, 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public int dip2px(float dipValue) {
        float reSize = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * reSize + 0.5);
    }
}
