/*
 * A quantity stepper: two image buttons around an editable number field, keeping an integer
 * between minValue and maxValue. Every change, whether from a click, a range setter or a direct
 * call, goes through setCurrentValue(int, boolean). That method clamps the value, may notify
 * beforeChangeListener, can be stopped by interceptOnChange, then stores and shows the value and
 * notifies onChangeListener. Button enabled states change only in onClick, the range setters and
 * onNotEdition.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.math.BigDecimal;

public class TuoOrderItemCounter extends LinearLayout implements View.OnClickListener {

    private int stepLength = 1;
    /**
     * When true, every external setCurrentValue call stops after beforeChangeListener and leaves
     * the value and text unchanged, including calls from clicks and the range setters.
     */
    private boolean interceptOnChange;
    /**
     * Both bounds start at 0, so until they are set any value clamps to 0.
     */
    private int maxValue;
    private int minValue;
    private View widget;
    private ImageView increase;
    private ImageView decrease;
    private EditText count;
    private BeforeChangeListener beforeChangeListener;
    private OnChangeListener onChangeListener;
    private int currentValue;

    public TuoOrderItemCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TuoOrderItemCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setInterceptOnChange(boolean interceptOnChange) {
        this.interceptOnChange = interceptOnChange;
    }

    public boolean isInterceptOnChange() {
        return interceptOnChange;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Lowering the bound below the value clamps it through the external path, so listeners fire; a
     * bound equal to the value leaves the button state alone.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (maxValue > currentValue) {
            increase.setEnabled(true);
        } else if (maxValue < currentValue) {
            this.setCurrentValue(maxValue);
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (minValue < currentValue) {
            decrease.setEnabled(true);
        } else if (minValue > currentValue) {
            this.setCurrentValue(minValue);
        }
    }

    public int getCurrentValue() {
        // While the field is editable, this returns the typed text, not the stored value, unless the
        // text is not a number. It is
        // not clamped, and fractions are truncated by intValue: "2.7" gives 2.
        if (count.isEnabled()) {
            try {
                BigDecimal bigDecimal = new BigDecimal(count.getText().toString());
                return bigDecimal.intValue();
            } catch (NumberFormatException e) {
                return this.currentValue;
            }
        } else {
            return this.currentValue;
        }
    }

    public void setBeforeChangeListener(BeforeChangeListener beforeChangeListener) {
        this.beforeChangeListener = beforeChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setCurrentValue(int value) {
        setCurrentValue(value, false);
    }

    /**
     * currentValue is set first so the range setters compare against the new value. Example
     * initValue(10, 1, 0): setMinValue(1) moves 0 to 1 through the external path and notifies
     * listeners, then the silent final call keeps 1.
     */
    public void initValue(int maxValue, int minValue, int value) {
        this.currentValue = value;
        this.setMaxValue(maxValue);
        this.setMinValue(minValue);
        this.setCurrentValue(value, true);
    }

    /**
     * Clamps to maxValue first and minValue second, so minValue wins if it exceeds maxValue.
     * Within this class inner is true only from initValue, and it skips both listeners and
     * interception. Example with range 1..10 and current 3: setCurrentValue(15) stores 10, calls
     * beforeChange(10), then onChange(10); repeating the call changes nothing and calls neither
     * listener.
     */
    public void setCurrentValue(int value, boolean inner) {
        boolean changedValue = false;
        int temCurrentValue = value;
        if (value > this.maxValue) {
            temCurrentValue = this.maxValue;
        }
        if (temCurrentValue < this.minValue) {
            temCurrentValue = this.minValue;
        }
        if (this.currentValue != temCurrentValue) {
            changedValue = true;
        }
        if (!inner && changedValue) {
            //外部修改 数值变化了
            if (this.beforeChangeListener != null) {
                this.beforeChangeListener.beforeChange(temCurrentValue);
            }
        }
        if (!inner && this.interceptOnChange) {
            return;
        }
        this.currentValue = temCurrentValue;
        // The text is rewritten even when the value is unchanged, replacing whatever was typed.
        this.count.setText(String.valueOf(temCurrentValue));
        if (inner) {
            return;
        }
        if (this.onChangeListener != null && changedValue) {
            this.onChangeListener.onChange(this.currentValue);
        }
    }

    public void setEnableEdit(boolean isEdit) {
        this.count.setEnabled(isEdit);
    }

    /**
     * Inflating with this as root adds the layout's views straight into the counter. The text size
     * is read in pixels from android:textSize, falling back to the sp_12 dimension.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.widget = inflater.inflate(R.layout.self_order_item_counter, this);
        this.increase = (ImageView) this.widget.findViewById(R.id.iv_order_item_counter_increase);
        this.decrease = (ImageView) this.widget.findViewById(R.id.iv_order_item_counter_decrease);
        this.count = (EditText) this.widget.findViewById(R.id.tv_order_item_counter_count);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tuo_order_item_counter);
        int textSize = a.getDimensionPixelSize(R.styleable.tuo_order_item_counter_android_textSize, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.sp_12));
        a.recycle();

        this.count.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        this.increase.setOnClickListener(this);
        this.decrease.setOnClickListener(this);

        this.setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);
        increase.getLayoutParams().width = containerHeight;
        decrease.getLayoutParams().width = containerHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (v == this.decrease) {
            decrease.setEnabled(this.currentValue - this.stepLength > this.minValue);
            increase.setEnabled(this.currentValue - this.stepLength >= this.maxValue ? false : true);
            if (this.currentValue > this.minValue) {
                this.setCurrentValue(Math.max(this.minValue, this.currentValue - this.stepLength));
            }
        } else if (v == this.increase) {
            decrease.setEnabled(this.currentValue + this.stepLength > this.minValue);
            increase.setEnabled(this.currentValue + this.stepLength >= this.maxValue ? false : true);
            if (this.currentValue < this.maxValue) {
                this.setCurrentValue(Math.min(this.maxValue, this.currentValue + this.stepLength));
            }
        }

    }

    /**
     * A later setMaxValue or setMinValue can enable a button again.
     */
    public void onNotEdition() {
        decrease.setEnabled(false);
        increase.setEnabled(false);
        count.setEnabled(false);
    }

    /**
     * Gets the clamped value before it is stored, only for external calls that would change it.
     */
    public interface BeforeChangeListener {
        void beforeChange(int changedValue);
    }

    /**
     * Called after the value is stored and shown, only for external calls that changed it.
     */
    public interface OnChangeListener {
        void onChange(int changedValue);
    }
}
