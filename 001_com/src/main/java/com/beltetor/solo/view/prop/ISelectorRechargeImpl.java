/*
 * A text-view chip for one recharge template that implements ISelector, so a selector group can
 * toggle it and read its data. It shows the template amount's price text at a fixed size. On
 * select and deselect it swaps between two backgrounds and records the state in isSelect, which
 * isSelect() returns.
 */
package com.beltetor.solo.view.prop;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.InAppBuyPurseTemplateResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class ISelectorRechargeImpl extends AppCompatTextView implements ISelector {


    private boolean isSelect = false;

    private InAppBuyPurseTemplateResponse mData;

    public ISelectorRechargeImpl(Context context, InAppBuyPurseTemplateResponse data) {
        super(context);
        mData = data;

        // data and its getAmount() must be non-null, or this throws during construction.
        setText(data.getAmount().getCourseItemPrice(true));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.blackColor));
        setBackgroundResource(R.drawable.vh_training_category_item_gb);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the parent's measure specs and always measures exactly dp_93 by dp_44.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_93), View.MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_44), View.MeasureSpec.EXACTLY));
    }

    @Override
    public Object getData() {
        return mData;
    }


    @Override
    public void onSelect() {
        isSelect = true;
        setBackgroundResource(R.drawable.vh_reward_select_bg);
    }

    @Override
    public void onNormal() {
        isSelect = false;

        setBackgroundResource(R.drawable.vh_training_category_item_gb);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onEnable() {

    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The chip always reports enabled, and onDisable and onEnable change nothing.
     */
    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public void bindData(Object o) {

    }


}
