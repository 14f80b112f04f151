/*
 * A dialog that shows a progress bar and a caption, both updated from outside through
 * setDownloadProgress and setDownloadText. onCreate runs initView, initListener and initData in
 * that order, and subclasses can override these hooks. The views exist only after onCreate, which
 * runs when the dialog is first shown.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class DownloadProgressDialog extends Dialog {

    private Activity context;
    private int res_contentView = R.layout.dg_download_progress;

    //region 视图
    private ProgressBar pb_apkDownload;
    private TextView tv_apkDownload;
    //endregion

    //region 事件监听
    public interface OnConfirmListener {
        boolean onConfirmClicked(DownloadProgressDialog dg, View view);
    }

    public interface OnCancelListener {
        boolean onCancelClicked(DownloadProgressDialog dg, View view);
    }

    /**
     * Listeners are held in protected fields that subclasses can reach.
     */
    protected OnConfirmListener onConfirmListener;
    protected OnCancelListener onCancelListener;
    //endregion

    //region 生命周期

    public DownloadProgressDialog(Activity context, int customDialogTheme) {
        super(context, customDialogTheme);
        this.context = context;
        // Together with the empty onBackPressed, this keeps the dialog open until code dismisses
        // it.
        this.setCanceledOnTouchOutside(false);
    }

    public DownloadProgressDialog(Activity activity) {
        this(activity, R.style.customDialogTheme);
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }
    //endregion

    //region 内部函数

    protected void initView() {
        // res_contentView is read here, so setRes_contentView only takes effect if called before
        // the dialog is first shown; a replacement layout needs the same two view ids.
        setContentView(res_contentView);

        pb_apkDownload = (ProgressBar) findViewById(R.id.pb_apkDownload);
        tv_apkDownload = (TextView) findViewById(R.id.tv_apkDownload);
    }

    protected void initListener() {
    }

    protected void initData() {

    }

    //endregion

    //region 外部函数

    public void setOnConfirmListener(OnConfirmListener onBtnClickListener) {
        this.onConfirmListener = onBtnClickListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setRes_contentView(int res_contentView) {
        this.res_contentView = res_contentView;
    }

    /**
     * Works only after the dialog has been created, since pb_apkDownload is assigned in initView;
     * this applies to setDownloadText too.
     */
    public void setDownloadProgress(int downloadProgress) {
        pb_apkDownload.setProgress(downloadProgress);
    }

    public void setDownloadText(String text) {
        tv_apkDownload.setText(text);
    }
    //endregion
}
