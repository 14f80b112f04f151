/*
 * Runs the settings screen, where each row is a labeled entry with an icon and a click action. The
 * switch reflects the cached profile flag onOff and posts each change to the server. A failed post
 * flips the switch back without sending another request. The log upload shows a progress indicator
 * that stays up until an EventLogPublishFinish event arrives on the event bus. For that reason the
 * activity registers with the bus in afterCreate and unregisters in onDestroy.
 */
package com.beltetor.partner.user.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.OkHttpRequestCallBackBase
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.DeviceUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.browser.PartnerWebActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.login.LoginOptionActivity
import com.beltetor.partner.user.login.LoginWelcomeActivity
import com.beltetor.partner.user.mine.upload.event.EventLogPublishFinish
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import kotlinx.android.synthetic.main.piano_activity_setting.*
import java.util.Locale

@Route(path = "/user/setting")
class SettingActivity : PBaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_setting
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        EventBusUtil.register(this)
        initializeHeader("设置")

        // A null or 0 value means off and any other value means on, so an onOff of 2 shows the
        // switch checked.
        val btnStatus = AccountManagerPartner.getInstance().userProfile.onOff
        sb_btn.isChecked = btnStatus != null && btnStatus != 0
        // The listener is attached after the initial isChecked is set, so loading the screen never
        // sends a POST.
        sb_btn.setOnCheckedChangeListener { buttonView, isChecked -> postMessageStatus(isChecked) }

        ic_protocol.setHintIv(ContextCompat.getDrawable(this, R.drawable.piano_ic_protocol))
        ic_protocol.setOnClickListener {
            // The URL is the server base plus a role-specific path: the student protocol string
            // for students, otherwise the teacher one.
            val url = EnvironmentUtils.getHttpServerUrl() + if (AccountManagerPartner.getInstance().isStudent()) resources.getString(R.string.protocol_url) else resources.getString(R.string.protocol_url_teacher)
            PartnerWebActivity.createPWebView(url, false)
        }

        ic_log_publish.setHintIv(ContextCompat.getDrawable(this, R.drawable.piano_log_publish))
        ic_log_publish.setOnClickListener {
            // The progress shown here is hidden only in onEventMainThread, when the
            // report-finished event is posted.
            showProgress()
            LogPartner.logReport(false)
        }
        ic_version.setHintIv(ContextCompat.getDrawable(this, R.drawable.piano_ic_version))
        // The text shows "V", then a tab, then the version name.
        ic_version.setContent(String.format("V\t" + DeviceUtils.getVersionName()))

        ic_change_pwd.setHintIv(ContextCompat.getDrawable(this, R.drawable.piano_ic_change_pwd))
        ic_change_pwd.setOnClickListener { startActivity(LoginOptionActivity.createFindPwdIntent(this, AccountManagerPartner.getInstance().userProfile.userInfo.mobilePhone, true)) }

        ic_about_us.setHintIv(ContextCompat.getDrawable(this, R.drawable.piano_ic_about_us))
        ic_about_us.setOnClickListener {
            val url = EnvironmentUtils.getHttpServerUrl() + resources.getString(R.string.about_us)
            FRouter.build("/app/h5").withString("url", url).navigation()
        }

        ic_logout.setHintIv(ContextCompat.getDrawable(this, R.drawable.piano_ic_exit))
        ic_logout.setOnClickListener {
            DialogUtil.showCommonDialog(this@SettingActivity, "确定退出当前账号？", "", "确定", object : PianoCommonDialog.PCDialogInterface {
                override fun onClick(dialog: Dialog) {
                    // Logout runs in this order: server logout, then local account logout, then
                    // the login screen is opened. After that the dialog is dismissed and the
                    // Flutter side is told the login state changed.
                    LoaderService.logout()
                    AccountManagerPartner.getInstance().logoutOption(this@SettingActivity)
                    LoginWelcomeActivity.startLogin()
                    dialog.dismiss()
                    AccountManagerPartner.getInstance().updateFlutterDataForLoginStatusChanges()
                }
            }, "取消", object : PianoCommonDialog.PCDialogInterface {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            }, true)
        }
    }

    override fun onDestroy() {
        // Unregistering here stops event delivery to a destroyed activity.
        EventBusUtil.unRegister(this)
        super.onDestroy()
    }

    private fun postMessageStatus(isChecked: Boolean) {
        val url: String
        // Locale.US keeps the user id in ASCII digits whatever the device locale is. The %d
        // pattern needs an integer userId.
        url = EnvironmentUtils.getHttpServerUrl() + String.format(Locale.US, "/api/v1.0/users/%d/updateUserProfile", AccountManagerPartner.getInstance().userId)

        val param = HashMap<String, Any>()
        // The server flag is 1 for on and 0 for off, matching how the check above reads it.
        param.set("onOff", if (isChecked) 1 else 0)

        showProgress()
        OkHttpUtils.getInstance().sendAsync("POST", url, param, object : OkHttpRequestCallBackBase<TuoResult<String>>() {
            override fun handleFailedResponse(url: String?, code: Int, msg: String?) {
                hideProgress()
                ToastUtil.showNormalToast(this@SettingActivity, "修改失败")
                // Passing !isChecked restores the state the switch had before the tap. For
                // example, a failed attempt to turn it on sets it back to off, and the cached
                // profile is left unchanged.
                restoreSwitch(!isChecked)
            }

            override fun handleSuccessResponse(url: String?, result: TuoResult<*>?) {
                hideProgress()
                ToastUtil.showNormalToast(this@SettingActivity, "修改成功")
                // The cached profile is updated only on success, so reopening the screen reads the
                // value the server accepted.
                AccountManagerPartner.getInstance().userProfile!!.setOnOff(if (isChecked) 1 else 0)
            }

            override fun handleSystemFailure(url: String?, e: Exception?) {
                hideProgress()
                ToastUtil.showNormalToast(this@SettingActivity, "修改失败")
                restoreSwitch(!isChecked)
            }
        }, null, object : TypeReference<TuoResult<Void>>() {

        })
    }


    /**
     * The listener is detached while setting the value so the revert does not fire
     * postMessageStatus and send another request. It is then reattached with the same behavior set
     * up in afterCreate.
     */
    private fun restoreSwitch(checked: Boolean) {
        sb_btn.setOnCheckedChangeListener(null)
        sb_btn.isChecked = checked
        sb_btn.setOnCheckedChangeListener { buttonView, isChecked -> postMessageStatus(isChecked) }
    }

    /**
     * Invoked through the event bus on the main thread when the log report started from
     * ic_log_publish finishes, successful or not.
     */
    fun onEventMainThread(event: EventLogPublishFinish) {
        hideProgress()
        if (event.isSuccess) {
            ToastUtil.showNormalToast(this, "上报成功")
        } else {
            ToastUtil.showErrorToast(this, "上报失败，请重试")
        }
    }
}
