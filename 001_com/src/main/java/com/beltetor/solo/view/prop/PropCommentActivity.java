/*
 * A screen that edits a reward note. It pre-fills the field from the prop_comment extra, caps
 * input at 512 characters and shows a live count against that cap. Tapping the complete text posts
 * a RewardCommentEvent with the trimmed note and closes the screen. The activity is the click
 * listener for both the edit field and the right text.
 */
package com.beltetor.solo.view.prop;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.RichCommentEditText;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.prop.event.RewardCommentEvent;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class PropCommentActivity extends CommonActionBar implements TextWatcher {

    private RichCommentEditText eet_send_content;
    //打赏备注
    private final int TEXT_MAX_LENGTH = 512;

    /**
     * With the count filled in and the cap appended, 12 characters show as "12/512".
     */
    private final String watcher = "%d/";

    private TextView tv_watcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prop_comment );
        setCenterText(getString(R.string.reward_comment));
        supportReturn();
        setRightText(getString(R.string.complete), this);

        rightText.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.color_5));

        tv_watcher = (TextView) findViewById(R.id.tv_watcher);
        eet_send_content = (RichCommentEditText) findViewById(R.id.eet_send_content);

        String lastComment = getIntent().getStringExtra("prop_comment");
        // The text is set before the watcher is added, so the counter is refreshed by hand here.
        if (lastComment != null) {
            eet_send_content.setText(lastComment);
            changeTextWatcher();
        }
        eet_send_content.requestFocus();

        eet_send_content.addTextChangedListener(this);
        eet_send_content.setOnClickListener(this);

        // The filter is added after the pre-fill, so it limits later edits rather than the text
        // already placed.
        eet_send_content.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(TEXT_MAX_LENGTH)
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeTextWatcher();
    }

    private void changeTextWatcher() {
        StringBuffer sb = new StringBuffer();
        // Trimming drops leading and trailing spaces from the count; "  hi " shows as "2/512".
        sb.append(String.format(watcher, eet_send_content.getText().toString().trim().length()));
        sb.append(TEXT_MAX_LENGTH);
        tv_watcher.setText(sb.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        // Identity checks pick which view was tapped; the edit field opens the soft keyboard.
        if (eet_send_content == v) {
            showSoftKeyboard(eet_send_content);
        } else if (rightText == v) {
            // Posts the trimmed text from getTextWithDataText, not plain getText, then closes.
            EventBusUtil.post(new RewardCommentEvent(eet_send_content.getTextWithDataText().trim()));
            finish();
        }
    }
}
