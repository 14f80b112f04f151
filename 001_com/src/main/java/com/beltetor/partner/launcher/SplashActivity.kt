/*
 * Launch screen that first shows a one-time permission explanation. It then uses
 * PermissionsDispatcher to request phone-state permission and, after that is granted, storage
 * permission. Once both are granted it opens the Flutter screen for students or the main screen
 * for other logged-in users, and the welcome login screen otherwise. A preference flag records
 * that the explanation was accepted, so later launches go straight into the permission chain. A
 * denial, or a never-ask-again answer, for either permission shows an alert whose only action
 * exits the app.
 */
package com.beltetor.partner.launcher

import android.Manifest
import android.os.Bundle
import android.content.Intent
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import com.beltetor.library.utils.MLog
import com.beltetor.partner.InitUtil
import com.beltetor.partner.main.MainActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.login.LoginWelcomeActivity
import com.beltetor.solo.utils.DialogUtil
import com.beltetor.solo.utils.PrefUtils
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.CustomAlertDialog
import com.beltetor.solo.view.welcome.AppStatusManager

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class SplashActivity : AppCompatActivity() {

    companion object {

        /**
         * Preference key. It is set to true only when the user confirms the hint dialog.
         */
        const val EXTRA_HAS_SHOW_PERMISSION_DESC = "has_show_permission_desc"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppStatusManager.getInstance().status = 1
        InitUtil.initAnalyze(application, EnvironmentUtils.isTestServer())

        // On first launch, or if the flag is missing, the hint dialog is posted on this thread's
        // looper and shown 250 ms later.
        if (!PrefUtils.getBoolean(EXTRA_HAS_SHOW_PERMISSION_DESC, false)) {
            Handler().postDelayed({
                //延迟加载
                showPermissionHintDialog()
            }, 250)
        } else {
            onReadPhonePermissionGotWithPermissionCheck()
        }
    }

    /**
     * Holding the dialog here means repeated calls reuse one instance and skip show() while it is
     * already visible.
     */
    private var mPermissionHintDialog: PermissionHintDialog? = null

    private fun showPermissionHintDialog() {
        if (mPermissionHintDialog == null) {
            mPermissionHintDialog = PermissionHintDialog(this).also {
                it.setOnCloseBtnClickListener {
                    // Closing the hint exits the app without setting the flag, so the hint appears
                    // again on the next launch.
                    AppStatusManager.killApp(this)
                }
                it.setOnSureBtnClickListener {
                    // The flag is saved before the permission chain starts, so a later denial does
                    // not bring the hint back.
                    PrefUtils.setBoolean(EXTRA_HAS_SHOW_PERMISSION_DESC, true)
                    onReadPhonePermissionGotWithPermissionCheck()
                }
            }
        }
        if (mPermissionHintDialog?.isShowing == false) {
            mPermissionHintDialog?.show()
        }
    }


    /**
     * Reached only after both permissions are granted. The launching intent's extras are forwarded
     * only on the logged-in path. finish() removes the splash from the back stack.
     */
    private fun handleToNext() {
        if (AccountManagerPartner.getInstance().isLogin()) {
            val nextActivityCls = if (AccountManagerPartner.getInstance().isStudent) PPFlutterActivity::class.java else MainActivity::class.java
            with(Intent(this, nextActivityCls)) {
                putExtras(intent)
                startActivity(this)
            }
            MLog.d("TAG_SPLASH", "SplashActivity -> intentToMainActivity")
        } else {
            startActivity(Intent(this, LoginWelcomeActivity::class.java))
        }
        finish()
    }

    /**
     * Both permission failures use this dialog. Its single button kills the app, and the cancel
     * handler does nothing.
     */
    private fun showErrorDialog(permissionDesc: String) {
        MLog.d("TAG_PERMISSION", "SplashActivity -> showErrorDialog 获取" + permissionDesc + "失败")
        DialogUtil.createAlertDialogWithNoCancel(this, "权限警告", "获取" + permissionDesc + "失败" + "，将导致应用异常，请授予应用权限后重试",
                null, "退出", object : CustomAlertDialog.OnBtnClickListener {
            override fun onConfirmClicked(customAlertDialog: CustomAlertDialog) {
                AppStatusManager.killApp(this@SplashActivity)
            }

            override fun onCancelClicked(customAlertDialog: CustomAlertDialog) {
            }
        }).show()
    }

    /**
     * Hands the result to the generated PermissionsDispatcher helper, which calls the matching
     * granted, denied or never-ask-again method below.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Granting phone state chains into the storage request, so storage is only asked for after
     * phone state is granted.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun onReadPhonePermissionGot() {
        onStoragePermissionGotWithPermissionCheck()
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onReadPhonePermissionDenied() {
        showErrorDialog("手机状态权限")
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    fun onReadPhonePermissionNeverAskedAgain() {
        showErrorDialog("手机状态权限")
    }

    /**
     * The final grant in the chain, which moves on to navigation.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStoragePermissionGot() {
        handleToNext()
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStoragePermissionDenied() {
        showErrorDialog("存储权限")
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStoragePermissionNeverAskedAgain() {
        showErrorDialog("存储权限")
    }
}
