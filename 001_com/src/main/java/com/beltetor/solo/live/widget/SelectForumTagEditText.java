/*
 * Single-line tag input configured entirely in code: hint, colours, 13sp text, dashed background
 * and padding, with focus requested at construction. When the keyboard action finishes input, the
 * current text goes to the single registered InputListener. Only the Context constructor exists,
 * so the view is created from code rather than inflated from XML.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

import java.util.ArrayList;
import java.util.List;

public class SelectForumTagEditText extends EditText {

    private long lastSearch = System.currentTimeMillis();

    private List<SpannableString> filterList = new ArrayList<SpannableString>();

    private ArrayAdapter filterAdapter = new ArrayAdapter(getContext(), R.layout.view_filter_text, filterList);

    private PopupWindow completePop;

    public SelectForumTagEditText(Context context) {
        super(context);
        setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Search, done and the raw action ids 4 and 2 all finish input. The action is
                // reported as handled even with no listener, and any other id falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == 4 || actionId == 2) {
                    if (mListener != null)
                        mListener.onInputFinished(getText().toString());
                    handled = true;
                }
                return handled;
            }
        });
        setHint("输入标签");
        setHintTextColor(DisplayUtil.getHostColor(R.color.grayFillColor));
        setTextColor(DisplayUtil.getHostColor(R.color.blackColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // This limits the width to about seven ems, not the number of characters.
        setMaxEms(7);
        setBackgroundResource(R.drawable.rect_dash_corner_gray_model);
        setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_6), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_6));
        setSingleLine();
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // Makes the keyboard show a done action, which the listener above treats as finishing
        // input.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public interface InputListener {
        void onInputFinished(String input);
    }

    private InputListener mListener;


    /**
     * Keeps a single listener. A later call replaces it, and null stops reporting.
     */
    public void registerInputListener(InputListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Does nothing while completePop is null.
     */
    public void clearPop() {
        if (completePop != null) {
            completePop.dismiss();
        }

    }
}
