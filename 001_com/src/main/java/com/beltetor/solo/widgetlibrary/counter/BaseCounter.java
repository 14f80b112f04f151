package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 计数控件的公共部分：一个图标 + 一个数字。数字为空或 0 时显示 countText（未设置时显示 0）；
 * 上万显示为“x.x万”。图标和数字跟随 selected 状态变色。
 */
abstract class BaseCounter extends LinearLayout {

    private static final int COLOR_NORMAL = 0xff999999;
    private static final int COLOR_SELECTED = 0xffff6b4f;

    protected final TextView tvIcon;
    protected final TextView tvCount;
    protected Long count;
    private String countText;

    BaseCounter(Context context, AttributeSet attrs, boolean vertical, String iconGlyph) {
        super(context, attrs);
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL});
        int gap = (int) (3 * getResources().getDisplayMetrics().density);

        tvIcon = new TextView(context);
        tvIcon.setText(iconGlyph);
        tvIcon.setTextSize(14);
        tvIcon.setTextColor(colors);
        tvIcon.setDuplicateParentStateEnabled(true);
        addView(tvIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvCount = new TextView(context);
        tvCount.setTextSize(12);
        tvCount.setTextColor(colors);
        tvCount.setDuplicateParentStateEnabled(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (vertical) {
            lp.topMargin = gap;
        } else {
            lp.leftMargin = gap;
        }
        addView(tvCount, lp);
        showCount();
    }

    public void setCount(Long count) {
        this.count = count;
        showCount();
    }

    void setCountLabel(String countText) {
        this.countText = countText;
        showCount();
    }

    private void showCount() {
        long value = count == null ? 0 : count;
        if (value <= 0) {
            tvCount.setText(countText != null ? countText : "0");
        } else if (value >= 10000) {
            long tenth = value / 1000;
            tvCount.setText(tenth % 10 == 0 ? (tenth / 10) + "万" : (tenth / 10) + "." + (tenth % 10) + "万");
        } else {
            tvCount.setText(String.valueOf(value));
        }
    }

    /**
     * 点赞类计数的本地切换：选中状态取反，数字随之加一或减一
     */
    void toggleSelected() {
        boolean selected = !isSelected();
        setSelected(selected);
        long value = count == null ? 0 : count;
        value = selected ? value + 1 : Math.max(0, value - 1);
        setCount(value);
    }
}
