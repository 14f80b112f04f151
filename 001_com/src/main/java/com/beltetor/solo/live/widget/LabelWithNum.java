/*
 * A box that shows a label beside a count, inflated from a layout by either constructor. Callers
 * fill it with setLabelAndNum and switch its look with setSelected, which gives a red background
 * with white text, and setUnselected, which restores the stroked background with secondary-colour
 * text. Both switches also replace the count text.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class LabelWithNum extends RelativeLayout{

    private TextView tv_label_name;
    private TextView tv_label_num;

    public LabelWithNum(Context context) {
        super(context);
        initView(context);
    }

    public LabelWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Shared by both constructors; the starting background matches the one setUnselected restores.
     */
    private void initView(Context context) {
        inflate(context, R.layout.self_label_with_num, this);
        tv_label_name= (TextView) findViewById(R.id.tv_label_name);
        tv_label_num=(TextView)findViewById(R.id.tv_label_num);

        setBackgroundResource(R.drawable.cor_rect_2_stroke);
    }

    public void setLabelAndNum(String labelName,String labelNum){
        tv_label_name.setText(labelName);
        tv_label_num.setText(labelNum);
    }

    /**
     * The index is stored as the view tag so one shared click listener can tell which label was
     * tapped through getTag. Concatenating with an empty string turns a null count into the text
     * "null".
     */
    public void setLabelAndNum(String labelName, String labelNum, int index, OnClickListener listener){
        tv_label_name.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        tv_label_num.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        tv_label_name.setText(labelName);
        tv_label_num.setText(labelNum+"");
        setOnClickListener(listener);
        setTag(index);
    }

    /**
     * Only the count text is replaced; the label name keeps its text and changes only colour.
     */
    public void setSelected(String labelNum){
        setBackgroundResource(R.drawable.cor_rec_2_red);
        tv_label_num.setText(labelNum);
        tv_label_num.setTextColor(getContext().getResources().getColor(R.color.white));
        tv_label_name.setTextColor(getContext().getResources().getColor(R.color.white));


    }

    public void setUnselected(String labelNum){
        setBackgroundResource(R.drawable.cor_rect_2_stroke);
        tv_label_num.setText(labelNum);
        tv_label_name.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        tv_label_num.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));

    }
}
