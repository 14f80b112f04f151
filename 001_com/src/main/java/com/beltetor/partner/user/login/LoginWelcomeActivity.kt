/*
 * Shows the login welcome screen: a bundled splash video plays in a loop behind a hint pager that
 * a Handler advances every 3 seconds, with buttons for mobile login, password login, QR scanning
 * and sound on or off. The playback position is saved in onPause and restored in onResume. The
 * scan path runs from the button through the camera permission check to QrActivity, and then to
 * onActivityResult, which routes the scanned URI. The activity registers with the event bus in
 * onCreate and unregisters in onDestroy. A LoginCompleteEvent releases the players, clears the
 * mobile-network play flag and finishes the screen.
 */
package com.beltetor.partner.user.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.media.PlayerFactory
import com.beltetor.media.TuoMediaSource
import com.beltetor.media.storage.Tuo4GPlayWhiteList
import com.beltetor.media.utils.VolumeUtil
import com.beltetor.partner.R
import com.beltetor.partner.event.LoginCompleteEvent
import com.beltetor.partner.utils.DeviceUtils
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.plugin.qrscan.QrActivity
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_login_welcome.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@Route(path = "/user/login")
@RuntimePermissions
class LoginWelcomeActivity : Activity() {
    /**
     * Drives the hint carousel: its callback posts message 1 again every 3000 ms, so the loop
     * keeps running until onDestroy removes all messages.
     */
    private var mHandler: Handler? = null
    /**
     * Page index set on vp_hint at each tick; it starts at 0 and only increases.
     */
    private var mTimer: Int = 0
    /**
     * Position saved in onPause; 0 means there is nothing to restore, so onResume skips the seek
     * on first launch.
     */
    private var mPlayProgress: Long = 0
    /**
     * Time of the last back press, used by the double-press exit.
     */
    private var mLastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG_TASK", "onCreate")
        EventBusUtil.register(this)
        setContentView(R.layout.activity_login_welcome)
        initView()
    }

    private fun initView() {
        // Allows playback on the mobile network for every player; onEvent sets it back to false.
        Tuo4GPlayWhiteList.getInstance().isCanAllPlayWith4G = true
        val videoUrl = "file:///android_asset/splash_mv.mp4"
        tvv_video.player = PlayerFactory.getExoPlayerProxyInstance(this, true, false)
        tvv_video.setGestureEnable(false)
        tvv_video.isAllowPlayWithMobileNet = true
        tvv_video.setMediaSource(TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(this, videoUrl), videoUrl))
        tvv_video.setResizeMode(4)
        tvv_video.setAutoPlay(true)
        tvv_video.setAutoReplay(true)
        tvv_video.useController = false

        vp_hint.offscreenPageLimit = 3
        vp_hint.adapter = WelcomeHintVPAdapter(this)
        vp_hint.currentItem = 0
        vp_hint.isEnabled = false

        tv_version.text = String.format("当前版本:\tV%s", DeviceUtils.getVersionName())

        btn_scan.setOnClickListener {
            getCameraPermissionWithPermissionCheck()
        }

        // Selected means sound on at full volume, unselected means volume 0; onResume applies the
        // same state again.
        btn_audio.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                VolumeUtil.setVolume(this, VolumeUtil.getMaxVolume(this))
            } else {
                VolumeUtil.setVolume(this, 0)
            }
        }

        btn_mobile_login.setOnClickListener {
            // isFastClick drops rapid repeat taps, so the login screen is not started twice.
            if (!ClickUtils.isFastClick()) {
                startActivity(LoginOptionActivity.createMobileLoginIntent(this@LoginWelcomeActivity))
            }
        }

        btn_pwd_login.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                startActivity(LoginOptionActivity.createPwdLoginIntent(this@LoginWelcomeActivity, ""))
            }
        }
        // 以下为欢迎界面轮播图部分
        mHandler = Handler(Handler.Callback {
            // Each tick moves one page forward and schedules the next one, so after 9 seconds the
            // pager is on page 3.
            mTimer++
            vp_hint.currentItem = mTimer
            if (mHandler != null) {
                mHandler!!.sendEmptyMessageDelayed(1, 3000)
            }
            true
        })
        // The first tick is posted 3 seconds after initView, and every later tick is posted by the
        // callback.
        if (mHandler != null) {
            mHandler!!.sendEmptyMessageDelayed(1, 3000)
        }
    }

    override fun onBackPressed() {
        val current = System.currentTimeMillis()
        // The first press, or a press more than 2000 ms after the last one, only shows the toast
        // and records the time. A second press within 2 seconds opens the home screen instead of
        // finishing, so this activity stays in its task.
        if (current - mLastClickTime > 2000) {
            ToastUtil.showNormalToast(this, "再按一次退出程序")
            mLastClickTime = current
        } else {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        }
    }

    override fun onPause() {
        super.onPause()
        tvv_video.pause()
        // Saved so that onResume can seek back to the same point in the video.
        mPlayProgress = tvv_video!!.player
                .currentPosition.toLong()// 存储当前进度
    }

    override fun onResume() {
        super.onResume()
        AnalyzeUtil.sendPagePath("Finger钢琴_【基础】登录界面", this, true)

        if (btn_audio.isSelected) {
            VolumeUtil.setVolume(this, VolumeUtil.getMaxVolume(this))
        } else {
            VolumeUtil.setVolume(this, 0)
        }
        // The seek and resume happen only when a non-zero position was saved.
        if (mPlayProgress != 0L) {
            tvv_video!!.player.seekTo(mPlayProgress.toInt())
            tvv_video.resume()
        }
    }

    /**
     * Delivered through the EventBusUtil registration once login completes; all players are paused
     * and released before the screen closes.
     */
    fun onEvent(event: LoginCompleteEvent) {
        PlayerFactory.pauseAllPlayers()
        PlayerFactory.release()
        Tuo4GPlayWhiteList.getInstance().isCanAllPlayWith4G = false
        finish()
    }

    override fun onDestroy() {
        EventBusUtil.unRegister(this)
        // Removing every pending message stops the self-posting loop, so no tick touches the pager
        // after destroy.
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code CODE_SCAN_RESULT for the scan request is handled, and any other result
        // is ignored. A missing extra, or a URI whose path is not /live/assist_live, shows the
        // error toast.
        if (resultCode == QrActivity.CODE_SCAN_RESULT) {
            if (requestCode == CODE_SCAN_REQUEST) {
                val result = if (data != null) data.getStringExtra("SCAN_RESULT") else null
                val uri = if (result != null) Uri.parse(result) else null
                if (uri != null && uri.path == "/live/assist_live") {
                    // The router handles the scanned deep link from here.
                    FRouter.build(uri).navigation()
                } else {
                    ToastUtil.showNormalToast(this, "参数非法")
                }
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun getCameraPermission() {
        val intent = QrActivity.createIntent(this, false, -1, false)
        startActivityForResult(intent, CODE_SCAN_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the dispatcher extension, which chooses between starting the scan and
        // showing one of the denial dialogs.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun deniedCameraPermission() {
        // The denied and never-ask cases show the same dialog, and its only button just closes it.
        DialogUtil.showNoAnyCancelDialog(this, "", "您未开启相机权限，请开启权限后重试", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun neverAskAgainCameraPermission() {
        DialogUtil.showNoAnyCancelDialog(this, "", "您未开启相机权限，请开启权限后重试", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
    }

    companion object {
        /**
         * Request code that onActivityResult must match before it reads the scan result.
         */
        private const val CODE_SCAN_REQUEST = 0x123

        @SuppressLint("WrongConstant")
        fun startLogin() {
            // NEW_TASK lets this run without an Activity context, and CLEAR_TASK removes the
            // existing stack so the login screen is left alone.
            FRouter.build("/user/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
        }
    }
}
