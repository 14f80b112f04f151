package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.rockerhieu.emojicon.EmojiconEditText;

/**
 * 可插入 @用户、链接的评论输入框。插入的片段整体显示为一个带颜色的块，删除时整块删除；
 * getTextWithDataText 把这些块换成发给服务器的文字。
 */
public class RichCommentEditText extends EmojiconEditText {

    private static final int SPAN_COLOR = 0xff5b8fb5;

    public RichCommentEditText(Context context) {
        super(context);
    }

    public RichCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichCommentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 在光标处插入一段富文本，后面跟一个空格
     */
    public void addRichCommentSpan(RichCommentSpan span) {
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        String show = span.getShowText();
        editable.insert(start, show + " ");
        editable.setSpan(new DataSpan(span), start, start + show.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + show.length() + 1);
    }

    /**
     * 输入框文字，其中插入的片段替换为它们的 dataText
     */
    public String getTextWithDataText() {
        Editable editable = getText();
        StringBuilder sb = new StringBuilder(editable.toString());
        DataSpan[] spans = editable.getSpans(0, editable.length(), DataSpan.class);
        // 从后往前替换，前面的位置不受影响
        java.util.Arrays.sort(spans, new java.util.Comparator<DataSpan>() {
            @Override
            public int compare(DataSpan a, DataSpan b) {
                return getText().getSpanStart(b) - getText().getSpanStart(a);
            }
        });
        for (DataSpan span : spans) {
            int s = editable.getSpanStart(span);
            int e = editable.getSpanEnd(span);
            if (s >= 0 && e > s && editable.subSequence(s, e).toString().equals(span.data.getShowText())) {
                sb.replace(s, e, span.data.getDataText());
            }
        }
        return sb.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == getSelectionEnd()) {
            Editable editable = getText();
            int cursor = getSelectionStart();
            DataSpan[] spans = editable.getSpans(cursor, cursor, DataSpan.class);
            for (DataSpan span : spans) {
                if (editable.getSpanEnd(span) == cursor) {
                    // 光标紧跟在片段后面时整块删除
                    int s = editable.getSpanStart(span);
                    editable.removeSpan(span);
                    editable.delete(s, cursor);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private static class DataSpan extends ForegroundColorSpan {
        final RichCommentSpan data;

        DataSpan(RichCommentSpan data) {
            super(SPAN_COLOR);
            this.data = data;
        }
    }
}
