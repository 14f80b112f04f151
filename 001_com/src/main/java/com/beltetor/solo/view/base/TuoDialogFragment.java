/*
 * Dialog fragment base that shows one custom loading dialog over its host activity, reuses it
 * across calls, and dismisses and drops it when the fragment is destroyed.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class TuoDialogFragment extends DialogFragment {
    private Dialog customLoadinDialog;

    public void showProgress() {
        showProgress("正在加载");
    }

    /**
     * Built on first use with the host activity as context, so the fragment must be attached.
     * Later calls only change the message and show the dialog if it is hidden.
     */
    public void showProgress(String message) {
        if (customLoadinDialog == null) {
            customLoadinDialog = new Dialog(getActivity(), R.style.customDialogTheme);
            customLoadinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customLoadinDialog.setContentView(R.layout.custom_loading_dialog);
            customLoadinDialog.setCanceledOnTouchOutside(false);
        }
        TextView textView = ((TextView) customLoadinDialog.findViewById(R.id.tv_dialog_message));
        textView.setText(message);
        if (!customLoadinDialog.isShowing()) {
            customLoadinDialog.show();
        }
    }

    public void hideProgress() {
        if (customLoadinDialog != null && customLoadinDialog.isShowing()) {
            customLoadinDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed and set to null before super.onDestroy, so a later showProgress builds a new
        // dialog.
        hideProgress();
        customLoadinDialog = null;
        super.onDestroy();
    }
}
