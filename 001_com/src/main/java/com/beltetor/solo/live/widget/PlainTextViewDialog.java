/*
 * Shows a full-screen dialog with one block of text, and tapping that text dismisses it.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class PlainTextViewDialog extends FullScreenDialog {

    private TextView tv_content;

    public PlainTextViewDialog(Context context, String content) {
        super(context);
        setContentView(R.layout.dlg_plain_text_view);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // The content is shown exactly as given, with no emptiness check.
        tv_content.setText(content);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
