/*
 * A search bar that cannot be typed into. The constructor styles it as a white rounded box with a
 * hint, a left search icon and 13sp text, turns focus off and sets itself as its own click
 * listener. A tap therefore opens the general search route instead of the keyboard, with the
 * origin page passed along as the "fromPage" extra.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 不可编辑可点击的搜索框
 */
public class SearchEditTextWithClick extends SearchEditText implements View.OnClickListener {

    /**
     * Origin page sent with the click; it stays 0 unless setmFromPage is called before the tap.
     */
    private int mFromPage;

    public SearchEditTextWithClick(Context context) {
        this(context, null);
    }

    public SearchEditTextWithClick(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditTextWithClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOnClickListener(this);

        int padding = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_4);
        int size = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_24);
        this.setBackgroundResource(R.drawable.cor_rect_5_white);
        this.setHint(R.string.general_search_bar_hint);
        this.setHintTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.secondaryTextColor));
        this.setPadding(padding, 0, padding, 0);
        this.setMaxEms(1);

        Drawable drawable = DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), R.drawable.icon_search_min);
        // setCompoundDrawables needs explicit bounds, so the icon is forced to a dp_24 square.
        drawable.setBounds(0, 0, size, size);
        this.setCompoundDrawables(drawable, null, null, null);
        // With focus off, the keyboard does not open and a tap only triggers onClick.
        this.setFocusable(false);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        this.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_3));
        this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    public void setmFromPage(int mFromPage) {
        this.mFromPage = mFromPage;
    }

    @Override
    public void onClick(View v) {
        FRouter.build("/app/general_search").withInt("fromPage", mFromPage).navigation();
    }
}
