package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * 再次选中同一项也会回调的 Spinner
 */
public class ClickableSpinner extends Spinner {

    private AdapterView.OnItemSelectedListener mListenerEvenIfUnchanged;

    public ClickableSpinner(Context context) {
        super(context);
    }

    public ClickableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener) {
        mListenerEvenIfUnchanged = listener;
        setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same && mListenerEvenIfUnchanged != null) {
            mListenerEvenIfUnchanged.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same && mListenerEvenIfUnchanged != null) {
            mListenerEvenIfUnchanged.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
