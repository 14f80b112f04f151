/*
 * A pass-through screen, routed at /finger/third_customer, that obtains write-storage permission
 * before opening the customer-service page. onCreate hands the request to the dispatcher, which
 * either calls getStoragePermission at once or asks the user and then routes the result to one of
 * three annotated methods. A grant opens the page through CustomerHelper and finishes this
 * activity. A denial and a "never ask again" both show the same non-cancellable dialog, whose
 * button closes the activity.
 */
package com.beltetor.solo.plugin.customer;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.widget.CommonDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description:三方客服中转页面
 */
@Route(path = "/finger/third_customer")
@RuntimePermissions
public class CustomerMiddlePageActivity extends AppCompatActivity {

    private CommonDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The activity shows no content of its own and finishes in each path: right after opening
        // the page, or when the dialog button is pressed.
        CustomerMiddlePageActivityPermissionsDispatcher.getStoragePermissionWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void getStoragePermission() {
        CustomerHelper.getInstance().toCustomerPage(this);
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is required; without it the dispatcher never sees the outcome, and
        // neither the page nor the dialog appears.
        CustomerMiddlePageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void DeniedStoragePermission() {
        showDialog();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgainStoragePermission() {
        showDialog();
    }

    private void showDialog() {
        // The dialog is built on the first call and reused if showDialog runs again.
        if (mDialog == null) {
            mDialog = new CommonDialog.Builder(this).setContent("获取存储权限失败，暂时无法使用该功能，请授予应用权限后重试")
                    .setPosTitle("确定")
                    .setPosClick(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.cancel();
                            CustomerMiddlePageActivity.this.finish();
                        }
                    }).setCanCancel(false)
                    .build();
        }
        mDialog.show();
    }

}
