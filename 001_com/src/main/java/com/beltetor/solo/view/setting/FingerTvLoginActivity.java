/*
 * Runs a camera-permission-gated QR scan and acts on the scanned text. onCreate first attaches an
 * after-callback to the TV login callback, then asks the permissions dispatcher to check camera
 * access; once it is granted, the scanner is started for a result. The result handler pulls
 * oauthId and deviceType values out of the text. With both it sends a QR code login, with only
 * oauthId a TV login, and with neither it routes the text as a link. The screen finishes itself
 * after any scan result, and after a permission denial once the dialog button is pressed.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.protocol.qrscan.QrScanProviderService;
import com.beltetor.solo.dto.QrCodeLoginRequest;
import com.beltetor.solo.dto.TVLoginResponse;
import com.beltetor.solo.event.LiveScanEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Description(
        name = "【我的】扫一扫"
)
@Route(path = "/scan/main")
@RuntimePermissions
public class FingerTvLoginActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = UserInfoManager.getInstance();
        // Registered before the scan starts, so that when tvLoginCallback has handled a TV login
        // response the screen also posts LiveScanEvent and closes.
        tvLoginCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                EventBusUtil.post(new LiveScanEvent());
                finish();
            }
        });
        // Either opens the scanner at once, or requests camera permission and continues from
        // onRequestPermissionsResult.
        FingerTvLoginActivityPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code combined with the scanner's own result code counts as a scan; a
        // cancel or any other code just logs. The scanned text is read from the SCAN_RESULT extra.
        if (requestCode == QrScanProviderService.CODE_SCAN_REQUEST && resultCode == QrScanProviderService.CODE_SCAN_RESULT) {
            String result = data.getStringExtra("SCAN_RESULT");
            MLog.d("TAG_QR", "FingerTvLoginActivity->onActivityResult 拿到扫码结果" + result);
            handleScanResult(result);
            EventBusUtil.post(new LiveScanEvent());
        } else {
            MLog.d("TAG_QR", "FingerTvLoginActivity->onActivityResult 扫码结果出错");
        }
        // Reached on every path, so the screen closes as soon as the scanner returns, whether or
        // not the scan was usable.
        finish();
    }

    private final String DEVICE_TYPE_TAG = "deviceType=";
    private final String OAUTH_TAG = "oauthId=";

    private void handleScanResult(String result) {
        int tagEnd;
        String oauthId = null;
        String deviceType = null;
        // Each value runs from just after its tag up to the next "&" or to the end of the text.
        // For example, in "x?oauthId=ab12&deviceType=3" oauthId becomes "ab12" because an "&"
        // follows it, and deviceType becomes "3" because none does. Matching is by plain
        // substring, so the tags may appear anywhere in the text.
        int oauth_index = result.indexOf(OAUTH_TAG);
        if (oauth_index != -1) {
            tagEnd = oauth_index + OAUTH_TAG.length();
            if (result.indexOf("&", tagEnd) != -1) {
                oauthId = result.substring(tagEnd, result.indexOf("&", tagEnd));
            } else {
                oauthId = result.substring(tagEnd, result.length());
            }
        }
        int deviceType_index = result.indexOf(DEVICE_TYPE_TAG);
        if (deviceType_index != -1) {
            tagEnd = deviceType_index + DEVICE_TYPE_TAG.length();
            if (result.indexOf("&", tagEnd) != -1) {
                deviceType = result.substring(tagEnd, result.indexOf("&", tagEnd));
            } else {
                deviceType = result.substring(tagEnd, result.length());
            }
        }
        // An oauthId selects a login; without one, the text is treated as a link to open.
        if (oauthId != null) {
            showProgress();
            if (deviceType != null) {
                QrCodeLoginRequest qrCodeLoginRequest = new QrCodeLoginRequest();
                qrCodeLoginRequest.setDeviceId(oauthId);
                try {
                    // A non-numeric deviceType, such as "tv", lands in the catch, which hides the
                    // progress, shows the failure toast and sends no request.
                    qrCodeLoginRequest.setDeviceType(Integer.parseInt(deviceType));
                } catch (NumberFormatException e) {
                    hideProgress();
                    ToastUtil.showBigToast(R.drawable.pay_success_toast, "扫描失败", "好像扫到了奇怪的东西");
                    return;
                }
                qrCodeLoginRequest.setUserId(AccountManager.getInstance().getUserId());
                // The QR login is sent with a null callback, unlike the TV login below, which goes
                // through tvLoginCallback.
                manager.qrcodeLogin(this, qrCodeLoginRequest, null);
            } else {
                manager.fingerTVLogin(this, oauthId, tvLoginCallback, this);
            }
        } else {
            // Text beginning with "http" (which also covers "https") opens the H5 page route with
            // the text as its url extra. Anything else is parsed as a URI and handed to the router
            // directly.
            if (result.startsWith("http")) {
                FRouter.build("/app/h5").withString("url", result).navigation();
            } else {
                Uri uri = Uri.parse(result);
                FRouter.build(uri).navigation();
            }
        }
    }

    private UserInfoManager manager;

    /**
     * Hides the progress that handleScanResult showed and reports the outcome with a toast. The
     * after-callback listener added in onCreate then posts the event and closes the screen.
     */
    private OkHttpRequestCallBack<TVLoginResponse> tvLoginCallback = new OkHttpRequestCallBack<TVLoginResponse>(this) {

        @Override
        public void onBizSuccess(TVLoginResponse data) {
            FingerTvLoginActivity.this.hideProgress();
            ToastUtil.showBigToast(R.drawable.pay_success_toast, "登录成功", "Finger TV版已连接");
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            FingerTvLoginActivity.this.hideProgress();
            ToastUtil.showBigToast(R.drawable.pay_success_toast, "扫描失败", "好像扫到了奇怪的东西");
        }
    };

    //【相机的拍照权限】
    @NeedsPermission(android.Manifest.permission.CAMERA)
    void onCameraGranted() {
        // Starts the scanner through an implicit intent by action name. Its result returns to
        // onActivityResult under CODE_SCAN_REQUEST.
        Intent intent = new Intent("com.beltetor.solo.plugin.qrscan.QrActivity");
        startActivityForResult(intent, QrScanProviderService.CODE_SCAN_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls onCameraGranted or onCameraDenied for
        // the camera request code.
        FingerTvLoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(android.Manifest.permission.CAMERA)
    void onCameraDenied() {
        // The dialog has no cancel option. Only its confirm button, labelled "退出", closes the
        // activity; onCancelClicked does nothing.
        DialogUtil.createAlertDialogWithNoCancel(this, "权限警告", "获取相机权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                FingerTvLoginActivity.this.finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {

            }
        }).show();
    }
}
