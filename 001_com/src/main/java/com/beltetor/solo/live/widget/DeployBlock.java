/*
 * A tile view with an icon, a main text and a hint, plus an optional cover image, close icon,
 * corner mark, corner hint and description that the show methods make visible. initView inflates
 * the layout and sets the gray background. The three-argument constructor then applies the XML
 * attributes for icon, text, hint, icon size and square mode. setNormalStatus and
 * setCompleteStatus swap background, icon and text colors together, and setEnableStatus dims the
 * main parts. onMeasure can make the tile square or pin it to fixed layout-param sizes.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class DeployBlock extends RelativeLayout {
    private ImageView iv_icon;
    private ImageView iv_close;
    private TextView tv_hint;
    private TextView tv_desc;
    private TextView tv_text;
    private TextView tv_corner_hint;
    private CornerMark corner_mark;
    private SimpleDraweeView sdv_cover;

    /**
     * Read only in the three-argument constructor, so a block created with the one-argument
     * constructor is never square.
     */
    private boolean isSquare = false;

    /**
     * Reads no attributes, so the icon keeps the size given in the layout file.
     */
    public DeployBlock(Context context) {
        super(context);
        initView(context);
    }

    public DeployBlock(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor so XML attributes are applied.
        this(context, attrs, 0);
    }

    public DeployBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // initView must run first, since the attribute values are applied to the views it looks
        // up.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeployBlock);
        Drawable icon = a.getDrawable(R.styleable.DeployBlock_blockIcon);
        String text = a.getString(R.styleable.DeployBlock_blockText);
        String hint = a.getString(R.styleable.DeployBlock_blockHint);
        // Without blockIconSize the icon is 40 dp; the single value sets both width and height.
        int iconSize = a.getDimensionPixelSize(R.styleable.DeployBlock_blockIconSize, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_40));
        isSquare = a.getBoolean(R.styleable.DeployBlock_isSquare, false);
        // Recycled once every value is read; the TypedArray must not be used after this.
        a.recycle();

        setIconSize(iconSize, iconSize);

        // A missing attribute leaves the layout's own icon, text or hint untouched.
        if (icon != null) {
            iv_icon.setImageDrawable(icon);
        }

        if (text != null) {
            tv_text.setText(text);
        }

        if (hint != null) {
            tv_hint.setText(hint);
        }


    }

    private void initView(Context context) {
        inflate(context, R.layout.view_deploy_block, this);
        // The same gray that setNormalStatus restores.
        this.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.grayModelColor));

        this.iv_icon = (ImageView) findViewById(R.id.iv_icon);
        this.iv_close = (ImageView) findViewById(R.id.iv_close);

        this.tv_text = (TextView) findViewById(R.id.tv_text);
        this.tv_hint = (TextView) findViewById(R.id.tv_hint);
        this.tv_desc = (TextView) findViewById(R.id.tv_desc);
        this.tv_corner_hint = (TextView) findViewById(R.id.tv_corner_hint);

        this.sdv_cover = (SimpleDraweeView) findViewById(R.id.sdv_cover);

        this.corner_mark = (CornerMark) findViewById(R.id.corner_mark);
    }

    /**
     * Writes into the icon's existing layout params, so the icon must already have them from the
     * inflated layout.
     */
    public void setIconSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public void setIcon(Drawable icon) {
        this.iv_icon.setImageDrawable(icon);
    }

    public void setText(String text) {
        this.tv_text.setText(text);
    }

    public void setHint(String hint) {
        this.tv_hint.setText(hint);
    }

    public void setTextColor(@ColorInt int color) {
        this.tv_text.setTextColor(color);
    }

    public void setHintColor(@ColorInt int color) {
        this.tv_hint.setTextColor(color);
    }

    public void setCornerHintColor(@ColorInt int color) {
        this.tv_corner_hint.setTextColor(color);
    }

    /**
     * A null opus leaves the cover as it was. Local content loads from its path and remote content
     * from its result, both at 168 by 95 dp.
     */
    public void showCover(final SimpleOpus coverOpus) {
        if (coverOpus != null) {
            this.sdv_cover.setVisibility(View.VISIBLE);

            int width = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this.getContext(), R.dimen.dp_168);
            int height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(this.getContext(), R.dimen.dp_95);
            if (coverOpus.isLocalContent()) {
                FrescoUtil.displayLocalImage(this.sdv_cover, coverOpus.getLocalPath(), width, height);
            } else {
                FrescoUtil.displayImage(this.sdv_cover, coverOpus.getOpusResult(), width, height);
            }
        }
    }

    /**
     * Hides the close icon along with the cover, so only another showClose call brings it back.
     */
    public void removeCover() {
        this.sdv_cover.setVisibility(View.GONE);
        this.iv_close.setVisibility(View.GONE);
    }

    public String getText() {
        return tv_text.getText().toString();
    }

    public void showCornerMark() {
        corner_mark.setVisibility(VISIBLE);
    }

    public void showCornerHint() {
        tv_corner_hint.setVisibility(VISIBLE);
    }

    /**
     * Takes a resource id, so it adds an overload next to View.setBackground(Drawable) rather than
     * replacing it.
     */
    public void setBackground(@DrawableRes int id) {
        this.setBackgroundResource(id);
    }

    /**
     * The caller's listener receives this block, not the close icon, so one listener shared by
     * several blocks can tell them apart.
     */
    public void showClose(final OnClickListener listener) {
        this.iv_close.setVisibility(View.VISIBLE);
        this.iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(DeployBlock.this);
            }
        });
    }

    public void showDesc(String desc) {
        tv_desc.setVisibility(VISIBLE);
        tv_desc.setText(desc);
    }

    /**
     * Square mode gives the height spec the width's size but keeps the height's mode. For example,
     * a 300 px width yields a 300 px height. Otherwise, when the width is not EXACTLY and layout
     * params exist, each side whose layout param is a fixed size is forced to it as EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;

        ViewGroup.LayoutParams lp = getLayoutParams();

        if (isSquare) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(heightMeasureSpec));
        } else {
            if (lp != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                // A value of 0 or more is a fixed size; MATCH_PARENT and WRAP_CONTENT are negative
                // and keep the parent's spec.
                if (lp.height >= 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }
                if (lp.width >= 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the icon, text and hint are dimmed to 30 percent; the cover, description and corner
     * views keep their alpha.
     */
    public void setEnableStatus(boolean enableStatus) {
        if (!enableStatus) {
            this.iv_icon.setAlpha(0.3f);
            this.tv_text.setAlpha(0.3f);
            this.tv_hint.setAlpha(0.3f);
        } else {
            this.iv_icon.setAlpha(1.0f);
            this.tv_text.setAlpha(1.0f);
            this.tv_hint.setAlpha(1.0f);
        }
    }

    /**
     * All three texts turn white on the given background; setNormalStatus reverses each of these
     * settings.
     */
    public void setCompleteStatus(@ColorInt int completeBgColor, @DrawableRes int completeIconId) {
        this.setBackgroundColor(completeBgColor);
        this.setIcon(DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), completeIconId));
        this.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.white));
        this.setHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.white));
        this.setCornerHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.white));
    }

    public void setNormalStatus(@DrawableRes int normalIconId) {
        this.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.grayModelColor));
        this.setIcon(DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), normalIconId));
        this.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.deepSplitColor));
        this.setHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.color_11));
        this.setCornerHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.deepSplitColor));
    }
}
