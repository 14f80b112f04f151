/*
 * A two-item text tab bar that tracks which side is selected and recolours the two labels.
 * Clicking a label that is already selected does nothing. Otherwise changeTab recolours both
 * labels, notifies the listener and flips the stored side. changeTab can also be called directly,
 * and it then notifies even if that side is already selected.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class TrainingWideSelectTab extends LinearLayout implements View.OnClickListener {
    private TextView tv_left;
    /**
     * Starts with the left side selected, which is how onClick decides which clicks are real
     * changes.
     */
    boolean isLeftSelect = true;
    private TextView tv_right;
    int selectColor = DisplayUtil.getHostColor(R.color.white);
    /**
     * White at alpha 68 out of 255.
     */
    int unSelectColor = Color.argb(68,255,255,255);
    private String args[] = {"专题训练", "单项训练"};

    public TrainingWideSelectTab(Context context) {
        this(context, null);
    }

    public TrainingWideSelectTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.training_wide_select_tab, this);
        setOrientation(LinearLayout.HORIZONTAL);

        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Both labels start in the select colour. They only look different after
        // setTextSelectAndUnSelectColor or changeTab runs.
        tv_left.setTextColor(selectColor);
        tv_right.setTextColor(selectColor);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * Always paints the left label as selected and the right as unselected, whatever isLeftSelect
     * currently holds.
     */
    public void setTextSelectAndUnSelectColor(int selectColor, int unSelectColor){
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        tv_left.setTextColor(selectColor);
        tv_right.setTextColor(unSelectColor);
    }

    public boolean needIndicator() {
        return false;
    }

    /**
     * The array needs at least two entries; only index 0 and index 1 are read.
     */
    public void setTabText(String args[]) {
        this.args = args;
        tv_left.setText(args[0]);
        tv_right.setText(args[1]);
    }

    public void setTabViewCenter(){
        // One params object is given to both labels, so both get weight 1 with MATCH_PARENT width
        // and split the row evenly. The cast relies on the labels sitting directly in a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LayoutParams) tv_left.getLayoutParams();
        params.weight = 1f;
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        tv_left.setLayoutParams(params);
        tv_left.setGravity(Gravity.CENTER);

        tv_right.setLayoutParams(params);
        tv_right.setGravity(Gravity.CENTER);
    }

    public interface TrainingTabSelectListener{
        void onLeftSelect();
        void onRightSelect();
    }

    private TrainingTabSelectListener selectListener;

    public void setSelectListener(TrainingTabSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        // Only a click on the side that is not selected calls changeTab, so repeated taps do not
        // notify the listener again.
        if (v == tv_left){
            if (!isLeftSelect){
                changeTab(true);
            }
        } else if(v == tv_right){
            if (isLeftSelect){
                changeTab(false);
            }
        }
    }

    public void changeTab(boolean left){
        if(left){
            tv_left.setTextColor(selectColor);
            tv_right.setTextColor(unSelectColor);
            // The listener has to be set before any tab change. It runs before isLeftSelect is
            // updated.
            selectListener.onLeftSelect();
            isLeftSelect = true;
        } else{
            tv_right.setTextColor(selectColor);
            tv_left.setTextColor(unSelectColor);
            selectListener.onRightSelect();
            isLeftSelect = false;
        }
    }
}
