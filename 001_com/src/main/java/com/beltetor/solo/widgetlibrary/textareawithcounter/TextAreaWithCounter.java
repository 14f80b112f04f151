/*
 * An emoji-capable text area with a counter of the current length. The counter reads "length/max"
 * when a maximum length is set and the bare length otherwise. A text watcher refreshes it after
 * each edit, and init and setText refresh it through updateCounter. XML sets the counter's size
 * and color through the widget's own styleable. Standard android attributes set the inner field's
 * text size, color, hint color, hint, line spacing and maximum length. The maximum also installs a
 * length filter, so typing stops at the same limit the counter shows.
 */
package com.beltetor.solo.widgetlibrary.textareawithcounter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class TextAreaWithCounter extends RelativeLayout {

    private EmojiconEditText etv_content;
    private TextView tv_counter;

    /**
     * Zero (no attributes) or -1 (attribute absent) means no limit; only positive values appear in
     * the counter.
     */
    private int maxLength;
    private int counterTextSize;
    private int counterTextColor;

    public TextAreaWithCounter(Context context) {
        super(context);
        init(context, null);
    }

    public TextAreaWithCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.text_area_with_counter, this);
        etv_content = (EmojiconEditText) rootView.findViewById(R.id.etv_content);
        tv_counter = (TextView) rootView.findViewById(R.id.tv_counter);
        etv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With 12 characters and a maximum of 140 this shows "12/140"; with no limit it
                // shows "12".
                if (maxLength > 0) {
                    tv_counter.setText(String.format("%d/%d", editable.length(), maxLength));
                } else {
                    tv_counter.setText(String.valueOf(editable.length()));
                }
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextAreaWithCounter);
            // Defaults are the textSecond color and 12sp converted to pixels.
            counterTextColor = a.getColor(R.styleable.TextAreaWithCounter_tawc_counter_textColor, DisplayUtilDoNotUseEverAgin.getColor(context, R.color.textSecond));
            counterTextSize = a.getDimensionPixelSize(R.styleable.TextAreaWithCounter_tawc_counter_textSize, DisplayUtilDoNotUseEverAgin.sp2px(context, 12));
            a.recycle();
            // The size is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
            // second time as sp.
            tv_counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, counterTextSize);
            tv_counter.setTextColor(counterTextColor);
            // This sets maxLength, so it must run before the updateCounter call below.
            setAttrForContent(attrs, context);
        }
        // The watcher fires only on later edits, so the counter gets its first value here.
        updateCounter();
    }

    private void updateCounter() {
        if (isInEditMode()) {
            // In the layout preview with no limit set, a 100 placeholder limit is shown, for
            // example "0/100".
            tv_counter.setText(getText().length() + "/" + (maxLength > 0 ? maxLength : 100));
        } else {
            tv_counter.setText(getText().length() + (maxLength > 0 ? "/" + maxLength : ""));
        }
    }

    private void setAttrForContent(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.textColorHint,
                android.R.attr.maxLength,
                android.R.attr.lineSpacingMultiplier
        });
        // Indices 0 to 4 follow the order of the attribute array above. -1 marks a size, length or
        // multiplier that was not given; colors are checked with hasValue.
        int textSize = a.getDimensionPixelSize(0, -1);
        // Colors cannot use -1 as a marker, since -1 is the valid color 0xFFFFFFFF; they are
        // checked with hasValue below.
        int textColor = a.getColor(1, -1);
        maxLength = a.getInteger(3, -1);
        float lineSpacingMultiplier = a.getFloat(4, -1);
        int textColorHint = a.getColor(2, -1);
        // The hint is not in the styled array, so it is read directly: a resource reference first,
        // then the literal string.
        int hintResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        String hint = hintResId != 0 ? context.getString(hintResId)
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

        if (textSize != -1) {
            etv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (a.hasValue(1)) {
            etv_content.setTextColor(textColor);
        }
        if (maxLength != -1) {
            // setFilters replaces every filter already on the field, not just the length limit.
            etv_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (lineSpacingMultiplier != -1) {
            // The extra spacing is 0, so line height is scaled purely by the multiplier, for
            // example 1.5 gives one and a half lines.
            etv_content.setLineSpacing(0f, lineSpacingMultiplier);
        }
        if (a.hasValue(2)) {
            etv_content.setHintTextColor(textColorHint);
        }
        // A null or blank hint leaves whatever hint the inflated layout set.
        if (StringUtils.isNotBlank(hint)) {
            etv_content.setHint(hint);
        }
        a.recycle();
    }

    public void append(String content) {
        // Appended text goes through the text watcher, so the counter updates without calling
        // updateCounter.
        etv_content.append(content);
    }

    public void setText(String content) {
        etv_content.setText(content);
        updateCounter();
    }

    public Editable getText() {
        return etv_content.getText();
    }
}
