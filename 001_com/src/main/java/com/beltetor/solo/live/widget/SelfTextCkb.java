/*
 * A row of a text label and a CheckBox inflated from self_text_ckb. The label comes from the
 * content XML attribute or from setContent. The row intercepts every touch, so the row itself
 * receives clicks rather than the CheckBox. The click listener reads the row position from the
 * view tag and must change the check state through setChecked.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class SelfTextCkb extends RelativeLayout{

    private String content;

    private TextView tv_content;
    private CheckBox ckb_choose;

    public SelfTextCkb(Context context) {
        this(context, null);
    }

    public SelfTextCkb(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * The position is stored as the view tag so one listener can serve many rows and read it from
     * the clicked view.
     */
    public void setListener(int position, OnClickListener listener) {
        setTag(position);
        setOnClickListener(listener);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.self_text_ckb, this);

        tv_content = (TextView) findViewById(R.id.tv_content);
        ckb_choose = (CheckBox) findViewById(R.id.ckb_choose);

        TypedArray attr = context.obtainStyledAttributes(attrs,R.styleable.SelfTextCkb);
        // The content field keeps only the XML value; setContent does not update it.
        content = attr.getString(R.styleable.SelfTextCkb_content);
        attr.recycle();//回收

        tv_content.setText(content);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setChecked(boolean isChecked) {
        ckb_choose.setChecked(isChecked);
    }

    public boolean getChecked() {
        return ckb_choose.isChecked();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
