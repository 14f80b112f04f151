/*
 * Shows the teaching-material centre, with MaterialLibCenterFragment.instance as the page body and
 * a scan button in the title bar's right text. Tapping the button goes through the permission
 * check. That check either opens the QR scanner at once or requests the camera permission, and the
 * outcome is routed back to getCameraPermission or to one of the two refusal dialogs. The scanner
 * is started for a result with CODE_SCAN_REQUEST. onActivityResult routes the scanned link through
 * FRouter only when both the request code and the scanner's success code match.
 */
package com.beltetor.partner.score.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.R
import com.beltetor.partner.score.temp.MaterialLibCenterFragment
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.plugin.qrscan.QrActivity
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class MaterialLibCenterActivity : SimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setRightTextColor(R.color.piano_text_color_primary)
        setRightText("扫一扫", View.OnClickListener {
            getCameraPermissionWithPermissionCheck()
        })
        // Puts the scan icon to the left of the text, with a 4 dp gap converted to pixels for the
        // current screen density.
        rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.piano_ic_scan_black, 0, 0, 0)
        rightText.compoundDrawablePadding = DensityUtil.dip2px(this, 4f)
    }

    override fun getCenterText(): String {
        return "教材中心"
    }

    override fun getFragment(): Fragment {
        return MaterialLibCenterFragment.instance
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 112 is the result code returned by the QR scanner on a successful scan
        if (resultCode == QrActivity.CODE_SCAN_RESULT && requestCode == CODE_SCAN_REQUEST) {
            // A missing intent or extra gives null and skips navigation. Only text containing
            // "ttpl" is parsed as a URI and routed, so any other scanned text is silently ignored.
            val result = data?.getStringExtra("SCAN_RESULT")
            if (result != null && result.contains("ttpl")) {
                FRouter.build(Uri.parse(result)).navigation()
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun getCameraPermission() {
        val intent = QrActivity.createIntent(this, false, -1, false)
        // onActivityResult checks this request code again to tell the scan result apart from other
        // results.
        startActivityForResult(intent, CODE_SCAN_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument extension receives the result here, and that is the only way a grant or
        // refusal reaches the annotated methods. Without this call, a first-time grant would never
        // open the scanner.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Both refusal paths show the same one-button dialog, whose button only closes it. The user
     * has to grant the permission and tap scan again.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun deniedCameraPermission() {
        DialogUtil.showNoAnyCancelDialog(this@MaterialLibCenterActivity, "", "您未开启相机权限，请开启权限后重试", "确定",
                object : PianoCommonDialog.PCDialogInterface {
                    override fun onClick(dialog: Dialog) {
                        dialog.cancel()
                    }
                })
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun neverAskAgainCameraPermission() {
        DialogUtil.showNoAnyCancelDialog(this@MaterialLibCenterActivity, "", "您未开启相机权限，请开启权限后重试", "确定",
                object : PianoCommonDialog.PCDialogInterface {
                    override fun onClick(dialog: Dialog) {
                        dialog.cancel()
                    }
                })
    }

    companion object {

        private const val CODE_SCAN_REQUEST = 291

        fun createIntent(context: Context): Intent {
            return Intent(context, MaterialLibCenterActivity::class.java)
        }
    }
}
