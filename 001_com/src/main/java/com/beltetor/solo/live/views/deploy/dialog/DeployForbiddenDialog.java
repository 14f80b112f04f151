/*
 * Shows a one-button alert with the given message that closes on confirm. The builder is created
 * on the first show and then reused, so later calls keep the first context and message, and each
 * call builds and shows a new dialog from that builder.
 */
package com.beltetor.solo.live.views.deploy.dialog;

import android.content.Context;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

public class DeployForbiddenDialog {
    private PlainCustomAlertDialog.Builder builder;

    public void show(Context context, CharSequence message) {
        if (null == builder) {
            builder = new PlainCustomAlertDialog.Builder(context);
            builder.setCanceledOnTouchOutside(false).setMessage(message).setShowCancelBtn(false).
                    setCancelTextColor(R.color.color_13).setConfirmText("知道了").setConfirmTextColor(R.color.color_1).
                    setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(PlainCustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        // A fresh dialog is built on every call, even while an earlier one is still showing.
        builder.build().show();
    }
}
