/*
 * Dialog that shows a circular progress widget and a title while an upload runs. Its cancel button
 * asks for confirmation before calling the owner's OnCancelListener. The views are bound in
 * onCreate, so progress updates sent before the dialog is first shown are dropped by the null
 * checks.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.widgetlibrary.cycleprogress.CycleProgressWidget;

public class UploadProgressDialog extends Dialog {
    private CycleProgressWidget widget_upload_progress;
    private TextView btn_cancel;
    /**
     * Confirmation prompt, built on the first cancel click and reused after that.
     */
    private Dialog cancelDialig;
    private OnCancelListener onCancelListener;

    private String title;
    private TextView tv_title;

    public interface OnCancelListener {
        void onCancel();
    }

    public UploadProgressDialog(Activity context, String title, OnCancelListener onCancelListener) {
        super(context, R.style.customDialogTheme);
        this.title = title;
        this.onCancelListener = onCancelListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_deploy_course_progress);
        widget_upload_progress = (CycleProgressWidget) findViewById(R.id.widget_upload_progress);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDialig == null) {
                    cancelDialig = DialogUtil.createAlertDialog(getContext(), "提示", "确认取消上传", new CustomAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                            cancelDialig.dismiss();
                            // The prompt is closed before the owner is told, and the owner then
                            // stops the upload and dismisses this dialog.
                            onCancelListener.onCancel();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                            cancelDialig.dismiss();
                        }
                    });
                }
                cancelDialig.show();
            }
        });
    }

    /**
     * Shows the sub task's total uploaded progress, which the uploader reports after each update.
     */
    public void uploadProgress(UploadSubTask uploadSubTask) {
        if (widget_upload_progress != null) {
            widget_upload_progress.setProgress(uploadSubTask.getTotalUploadedProgress());
        }
    }

    public void uploadProgress(int progress) {
        if (widget_upload_progress != null) {
            widget_upload_progress.setProgress(progress);
        }
    }

}
