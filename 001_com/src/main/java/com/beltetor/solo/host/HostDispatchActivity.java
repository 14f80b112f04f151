/*
 * Launch activity, routed at /app/splash_activity, that gets storage permission before showing a
 * splash screen. onCreate requests read and write external storage under code 110, and the result
 * returns through onRequestPermissionsResult to PermissionHelper. The annotations bind the two
 * handlers to that code. Denial shows a warning that can kill the app, and a grant loads plugins
 * and puts their splash fragment in fl_container.
 */
package com.beltetor.solo.host;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.R;
import com.beltetor.solo.permission.PermissionHelper;
import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;
import com.beltetor.solo.plugin.FPluginActionCallback;
import com.beltetor.solo.plugin.PluginManager;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.welcome.AppStatusManager;
import com.beltetor.solo.view.welcome.SplashFragment;
import com.beltetor.solo.view.welcome.WelcomeHelper;

/**
 * 这是每个应用开始启动时首先要进入的Activity，这一层只负责：
 * 1. 动态权限申请
 * 2. 进行产品的区分分发
 */

@Route(path = "/app/splash_activity")
public class HostDispatchActivity extends TuoActivity {
    /**
     * Ties the request in onCreate to the annotated handlers; all three read this constant, so
     * changing it keeps them in step.
     */
    public static final int CODE_REQUEST_STORAGE = 110;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status and the welcome helper are set before super.onCreate runs TuoActivity's
        // setup.
        AppStatusManager.getInstance().setStatus(1);
        WelcomeHelper.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_host_dispatch);
        PermissionHelper.with(this).requestCode(CODE_REQUEST_STORAGE).
                permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("TAG_PERMISSION", "HostDispatchActivity->onRequestPermissionsResult ");
        // PermissionHelper gets the result before the superclass does; it is the path by which the
        // annotated grant or denial method for this code is reached.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Plain denial and never-ask-again both land here, so the user gets the same warning in either
     * case.
     */
    @OnMPermissionDenied(CODE_REQUEST_STORAGE)
    @OnMPermissionNeverAskAgain(CODE_REQUEST_STORAGE)
    public void showErrorDialog() {
        Logger.log("TAG_PERMISSION", "HostDispatchActivity->showErrorDialog " + "获取权限失败");
        DialogUtils.createAlertDialog(this,
                "权限警告",
                "获取存储权限失败，将导致应用异常，请授予应用权限后重试",
                null,
                "退出",
                new CustomAlertDialog.OnBtnClickListener() {
                    // Confirming ends the app; the cancel callback below does nothing.
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        AppStatusManager.killApp(HostDispatchActivity.this);
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    }
                }).show();
    }

    @OnMPermissionGranted(CODE_REQUEST_STORAGE)
    public void dispatchSplash() {
        Logger.log("TAG_HOST", "HostDispatchActivity->dispatchSplash ");
        // Fixed to "partner", so the plugin branch below is the one taken.
        String productName = "partner";
        if (productName.equals("finger")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new SplashFragment()).commit();
        } else if (productName.equals("partner")) {
            // Plugins load with the context from ActivityHolder rather than with this activity.
            PluginManager.getInstance().loadPlugins(ActivityHolder.getContext(), new FPluginActionCallback() {
                @Override
                public void finish(boolean result) {
                    Logger.log("TAG_START", "HostDispatchActivity->finish " + "陪练加载插件结束，成功：" + result);
                    // Looked up whatever the load result is; if it is null, nothing is placed in
                    // fl_container.
                    Fragment splashFragment = PluginManager.getInstance().getFragment("flavor_splash_fragment");
                    if (splashFragment != null) {
                        Logger.log("TAG_START", "HostDispatchActivity->begin to add fragment");
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, splashFragment).commit();
                    }
                }
            });
        }
    }
}
