/*
 * Shows a full-screen dialog that ignores touches outside it and offers a tv_return_live button
 * that dismisses it, using findViewById instead of bound fields.
 */
package com.beltetor.partner.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.solo.live.widget.FullScreenDialog;

public class OfflineDialog extends FullScreenDialog {

    public OfflineDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_live_offline);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_return_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
