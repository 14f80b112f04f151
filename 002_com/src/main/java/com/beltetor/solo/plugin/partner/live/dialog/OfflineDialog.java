/*
 * Full-screen offline notice. Its return button only dismisses it, and outside taps do not close
 * it.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltetor.solo.live.widget.FullScreenDialog;
import com.beltetor.solo.plugin.partner.R;

public class OfflineDialog extends FullScreenDialog {
    public OfflineDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_live_offline);
        setCanceledOnTouchOutside(false);
        bindReturnButton();
    }

    /**
     * Must run after setContentView, since findViewById searches the content just set. A layout
     * without tv_return_live would make the setOnClickListener call throw.
     */
    private void bindReturnButton() {
        findViewById(R.id.tv_return_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
