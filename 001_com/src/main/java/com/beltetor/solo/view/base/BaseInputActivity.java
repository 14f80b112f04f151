/*
 * Single-field text editor screen built in code. It reads a title, description, initial text,
 * hint, character limit and an index from intent extras. "完成" hides the keyboard and returns the
 * text under "defaultInput" together with the same index, with RESULT_OK. "取消" finishes without
 * setting a result.
 */
package com.beltetor.solo.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.EditTextWithTextCount;
import com.beltetor.solo.live.widget.LiveActionBar;

public class BaseInputActivity extends LiveActionBar {
    private EditTextWithTextCount editText;

    private FrameLayout background;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDescription(getIntent().getStringExtra("extra_key_description"));
        // A plain FrameLayout in the split colour serves as the content view, and the edit field
        // is added to it in code.
        background = new FrameLayout(this);
        background.setBackgroundColor(DisplayUtil.getHostColor(R.color.splitColor));
        setContentView(background);
        setCenterText(getIntent().getStringExtra("title"));
        editText = new EditTextWithTextCount(this);
        editText.setText(getIntent().getStringExtra("defaultInput"));
        editText.setHint(getIntent().getStringExtra("defaultHint"));
        editText.setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        editText.setTextColor(DisplayUtil.getHostColor(R.color.blackColor));
        editText.setHintTextColor(DisplayUtil.getHostColor(R.color.grayFillColor));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        // When the caller omits "inputLimit", 0 is passed to the field.
        editText.setInputLimit(getIntent().getIntExtra("inputLimit", 0));
        background.addView(editText);
        // Read after addView, which gives the child FrameLayout.LayoutParams, so the cast holds
        // and the changes below apply to the attached view.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editText.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_100);
        layoutParams.setMargins(0, 0, 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));

        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseInputActivity.this.finish();
            }
        });

        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed before finishing so it does not remain over the calling
                // screen.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                Intent intent = new Intent();
                intent.putExtra("defaultInput", editText.getText().toString());
                // The index is echoed back, defaulting to 0, so the caller can tell which of its
                // fields was edited.
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                setResult(RESULT_OK, intent);
                BaseInputActivity.this.finish();
            }
        });
    }
}
