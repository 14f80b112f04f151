/*
 * Upgrade prompt dialog built on DownloadProgressDialog. initView inflates dg_upgrade_info and
 * finds its views, initListener wires the two buttons and the ignore checkbox, and initData copies
 * the stored text into the views. The setters only store values, so each takes effect only if it
 * is called before the init method that reads it runs. setForceUpgrade hides the cancel button and
 * turns off cancelling by an outside touch.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class UpgradeInfoDialog extends DownloadProgressDialog {
    private TextView tv_dgContent;
    private TextView tv_dgApkInfo;
    private CheckBox cb_dgIgnore;
    private Button v_dgCancel;
    private Button v_dgConfirm;
    private String content;
    private String apkInfo;
    /**
     * Read only in initView; set through setForceUpgrade.
     */
    private boolean isForceUpgrade = false;
    private CompoundButton.OnCheckedChangeListener changeListener;

    public UpgradeInfoDialog(Activity context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    protected void initView() {
        setContentView(R.layout.dg_upgrade_info);
        tv_dgContent = (TextView) findViewById(R.id.tv_dgContent);
        tv_dgApkInfo = (TextView) findViewById(R.id.tv_dgApkInfo);
        cb_dgIgnore = (CheckBox) findViewById(R.id.cb_dgIgnore);
        v_dgCancel = (Button) findViewById(R.id.v_dgCancel);
        v_dgConfirm = (Button) findViewById(R.id.v_dgConfirm);
        if (isForceUpgrade) {
            findViewById(R.id.v_dgCancel).setVisibility(View.GONE);
        }

        // The ignore checkbox is hidden in every case, whatever isForceUpgrade or changeListener
        // hold.
        cb_dgIgnore.setVisibility(View.GONE);
    }

    protected void initListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true keeps the dialog open; with no listener, or a false
                // result, the dialog dismisses after either button.
                boolean preventAutoDismiss = false;
                if (v == v_dgCancel) {
                    preventAutoDismiss = onCancelListener != null && onCancelListener.onCancelClicked(UpgradeInfoDialog.this, v);
                } else if (v == v_dgConfirm) {
                    preventAutoDismiss = onConfirmListener != null && onConfirmListener.onConfirmClicked(UpgradeInfoDialog.this, v);
                }
                if (!preventAutoDismiss) {
                    UpgradeInfoDialog.this.dismiss();
                }
            }
        };
        findViewById(R.id.v_dgCancel).setOnClickListener(clickListener);
        findViewById(R.id.v_dgConfirm).setOnClickListener(clickListener);

        // Only a listener set before initListener runs is attached.
        if (changeListener != null) {
            cb_dgIgnore.setOnCheckedChangeListener(changeListener);
        }
    }

    protected void initData() {
        tv_dgContent.setText(content);
        tv_dgApkInfo.setText(apkInfo);
    }

    public void setDgContent(String content) {
        this.content = content;
    }

    public void setApkInfo(String apkInfo) {
        this.apkInfo = apkInfo;
    }

    /**
     * Reverses the constructor's setCanceledOnTouchOutside(true).
     */
    public void setForceUpgrade() {
        isForceUpgrade = true;
        setCanceledOnTouchOutside(false);
    }

    public void setCheckBoxChangedListener(CompoundButton.OnCheckedChangeListener changedListener) {
        this.changeListener = changedListener;
    }
}
