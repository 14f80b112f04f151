/*
 * A fixed-size text block selector that restyles its text colour and background on each state
 * change and reports select and normal transitions to an optional check listener. Selection and
 * enabled flags are kept by the base text selector, and the constructor binds the label text as
 * the data, so getData returns the same string the block shows.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.gc.materialdesign.views.CheckBox;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

/**
 * 方块
 */
public class ISelectorBlockImpl extends ISelectorDefaultTextImpl {
    /**
     * The listener and checkbox are set together by setOnCheckListener; the checkbox is only
     * passed back as the first argument of the callback.
     */
    private CheckBox.OnCheckListener mListener;
    private CheckBox mCheckBox;

    public ISelectorBlockImpl(Context context, String text) {
        super(context);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setText(text);

        bindData(text);
    }

    public void setOnCheckListener(CheckBox checkBox, CheckBox.OnCheckListener listener) {
        mListener = listener;
        mCheckBox = checkBox;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only specs that are not EXACTLY are replaced, so a size the parent imposes exactly wins;
        // otherwise the block is forced to the dp_80 by dp_30 host dimensions.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_80), MeasureSpec.EXACTLY);
        }

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_30), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSelect() {
        super.onSelect();

        setTextColor(DisplayUtil.getHostColor(R.color.white));
        setBackgroundResource(R.drawable.cor_rect_1_red_fill);

        // The listener is told true here and false in onNormal, so it follows the block's state
        // without polling isSelect.
        if (mListener != null) {
            mListener.onCheck(mCheckBox, true);
        }
    }

    @Override
    public void onNormal() {
        super.onNormal();

        setTextColor(DisplayUtil.getHostColor(R.color.blackColor));
        setBackgroundResource(R.drawable.cor_rect_1_gray_model);

        if (mListener != null) {
            mListener.onCheck(mCheckBox, false);
        }
    }

    @Override
    public void onDisable() {
        super.onDisable();

        setTextColor(DisplayUtil.getHostColor(R.color.color_7));
        setBackgroundResource(R.drawable.cor_rect_1_gray_fill);
    }

    @Override
    public void onEnable() {
        super.onEnable();

        // Re-enabling also resets to the normal look and clears selection, which fires the
        // listener with false.
        onNormal();
    }
}
