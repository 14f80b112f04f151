package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框：可按“中文算几个字符”统计输入长度
 */
public class TuoEditText extends EditText {

    public TuoEditText(Context context) {
        super(context);
    }

    public TuoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param chineseWeight 一个中文（非 ASCII）字符算作几个字符
     * @return 输入内容的长度，ASCII 字符各算 1
     */
    public int getInputLength(int chineseWeight) {
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : chineseWeight;
        }
        return length;
    }
}
