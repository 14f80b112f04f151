/*
 * One activity serves five account screens, chosen by a page-type extra: code login, password
 * login, find or modify password, set new password, and change mobile number. The companion's
 * create…Intent factories put the page type and an optional account, SMS key and modify flag into
 * the intent. afterCreate reads them in handleIntent, then initView sets up the shared widgets for
 * that type and wires their listeners. The main button goes through handleBtnOption to the request
 * for the current type, and a Handler runs the 60-second resend countdown on the code button.
 * Screens close on EventBus events, so a find-password page finishes once the set-password page it
 * opened posts PwdSetCompleteEvent.
 */
package com.beltetor.partner.user.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.SpannableUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.event.LoginCompleteEvent
import com.beltetor.partner.event.PwdSetCompleteEvent
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.LoginHelper
import com.beltetor.partner.user.dto.CheckCodeInfo
import com.beltetor.partner.user.dto.OAuthUserResponse
import com.beltetor.partner.user.register.dto.CheckVerifyCodeRequest
import com.beltetor.partner.user.register.dto.MobileLoginRequest
import com.beltetor.partner.user.register.dto.PwdLoginRequest
import com.beltetor.partner.user.register.dto.ResetPwdRequest
import com.beltetor.partner.user.register.dto.UpdateMobileRequest
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.TextWatcherAdapter
import com.beltetor.partner.view.WithClearEditText
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText
import com.youzan.spiderman.utils.StringUtils

import java.util.Locale

/**
 * Every screen shares one layout: et_phone holds the number, wcet_content holds either a code or a
 * password, btn_option is the action button and tv_desc is a secondary link. initView decides
 * which of these show and what they say.
 */
class LoginOptionActivity : PBaseActivity() {

    /**
     * 获取验证码按钮的倒计时秒数
     */
    private var mCountdown = 60
    /**
     * Created in afterCreate after initView. It only handles message what 1, the countdown tick.
     * Calls go through ?. so nothing is sent while it is null.
     */
    private var mHandler: Handler? = null

    /**
     * handleIntent overwrites this before initView runs, so a screen never uses this initial
     * value.
     */
    private var mPageType = PageType.PAGE_MOBILE_LOGIN

    /**
     * Phone number passed in by the factory methods. It is prefilled into et_phone, and on the
     * set-password page resetPwd sends it as the account with spaces removed.
     */
    private var mAccount: String? = null
    /**
     * Set only for the set-password page, from the CheckCodeInfo.uniqueSmsKey returned after a
     * passed code check. resetPwd sends it as uniqueSmsKey.
     */
    private var mSmsKey: String? = null
    /**
     * Read only on the find-password page and in hintDescOption. When true, the phone field is
     * locked, the page is retitled and the contact link is shown instead of hiding tv_desc.
     */
    private var mIsModify = false

    /** 手机号输入框的清除按钮是否显示 */
    private var mShowPhoneEtClearBtn: Boolean = false

    /**
     * Time of the last accepted btn_verify click. Clicks within 500 ms of it are ignored, so one
     * tap cannot start two sends.
     */
    private var mLastVerifyBtnClickTime: Long = 0L

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_login_option
    }

    /**
     * Registration comes first so the onEvent handlers can run while the page is open.
     * handleIntent must run before initView, because initView branches on mPageType, mAccount and
     * mIsModify.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        hideActionbarBottomLine()
        EventBusUtil.register(this)
        handleIntent()
        initView()
        // Each message 1 lowers mCountdown and re-posts itself one second later. From 60, the
        // immediate first tick shows 59s and the tick 58 seconds later shows 1s. The next tick
        // finds 1 and calls resetGetCode, so the label counts for about 59 seconds before the
        // button is usable again.
        mHandler = Handler { msg ->
            when (msg.what) {
                1 -> {
                    if (mCountdown > 1) {
                        mCountdown--
                        findViewById<TextView>(R.id.btn_verify).text = String.format(Locale.getDefault(), "重新获取(%ds)", mCountdown)
                        findViewById<TextView>(R.id.btn_verify).setTextColor(ContextCompat.getColor(this@LoginOptionActivity, R.color.pinkish_grey_two))
                        mHandler?.sendEmptyMessageDelayed(1, 1000)
                    } else {
                        resetGetCode()
                    }
                }
            }
            // Returning true marks the message as handled by this callback.
            true
        }
    }


    private fun handleIntent() {
        // A missing page type falls back to the find-password page, not to the field's initial
        // value. A missing account leaves mAccount null and the phone field empty.
        mPageType = intent.getIntExtra(EXTRA_PAGE_TYPE, PageType.PAGE_FIND_PWD)
        mAccount = intent.getStringExtra(EXTRA_ACCOUNT)
        mSmsKey = intent.getStringExtra(EXTRA_SMS_KEY)
        mIsModify = intent.getBooleanExtra(EXTRA_IS_MODIFY, false)
    }

    private fun initView() {
        // Each branch sets the title, hint, input type and labels for one page. Every branch
        // leaves btn_option disabled, and the text listeners below enable it once the required
        // fields have text.
        when (mPageType) {
            PageType.PAGE_MOBILE_LOGIN -> {
                AnalyzeUtil.sendPagePath("Finger钢琴_【基础】手机号登录", this, true)
                findViewById<TextView>(R.id.tv_title).text = "手机号登录"
                findViewById<TextView>(R.id.btn_verify).visibility = View.VISIBLE
                findViewById<WithClearEditText>(R.id.wcet_content).setHintContent("输入验证码")
                findViewById<WithClearEditText>(R.id.wcet_content).setInputType(WithClearEditText.EtInputType.TYPE_NUMBER)
                findViewById<WithClearEditText>(R.id.wcet_content).setInputLength(6)
                // On pages that show btn_verify, btn_clear gets a 95 dp right margin converted to
                // pixels. The same three lines repeat in the find-password and change-mobile
                // branches.
                var lp = findViewById<ImageView>(R.id.btn_clear).layoutParams as RelativeLayout.LayoutParams
                lp.setMargins(0, 0, DensityUtil.dip2px(this@LoginOptionActivity, 95f), 0)
                findViewById<ImageView>(R.id.btn_clear).layoutParams = lp
                findViewById<ImageView>(R.id.btn_pwd).visibility = View.GONE
                findViewById<TextView>(R.id.btn_option).text = "登录"
                findViewById<TextView>(R.id.btn_option).isEnabled = false
                findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_desc).text = "密码登录"
            }
            PageType.PAGE_PWD_LOGIN -> {
                AnalyzeUtil.sendPagePath("Finger钢琴_【基础】密码登录", this, true)
                findViewById<TextView>(R.id.tv_title).text = "密码登录"
                findViewById<TextView>(R.id.btn_verify).visibility = View.GONE
                findViewById<WithClearEditText>(R.id.wcet_content).setHintContent("输入密码")
                findViewById<WithClearEditText>(R.id.wcet_content).setInputType(WithClearEditText.EtInputType.TYPE_TEXT_PWD_HIDE)
                findViewById<ImageView>(R.id.btn_pwd).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_option).text = "登录"
                findViewById<TextView>(R.id.btn_option).isEnabled = false
                findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_desc).text = "忘记密码?"
            }
            PageType.PAGE_FIND_PWD -> {
                // In modify mode the number is fixed: the phone field is disabled and no page path
                // is sent to AnalyzeUtil.
                if (mIsModify) {
                    findViewById<TextView>(R.id.tv_title).text = "修改密码"
                    findViewById<PhoneEditText>(R.id.et_phone).isEnabled = false
                } else {
                    AnalyzeUtil.sendPagePath("Finger钢琴_【基础】找回密码", this, true)
                    findViewById<TextView>(R.id.tv_title).text = "找回密码"
                    findViewById<PhoneEditText>(R.id.et_phone).isEnabled = true
                }
                findViewById<TextView>(R.id.btn_verify).visibility = View.VISIBLE
                findViewById<WithClearEditText>(R.id.wcet_content).setHintContent("输入验证码")
                findViewById<WithClearEditText>(R.id.wcet_content).setInputType(WithClearEditText.EtInputType.TYPE_NUMBER)
                findViewById<WithClearEditText>(R.id.wcet_content).setInputLength(6)
                var lp = findViewById<ImageView>(R.id.btn_clear).layoutParams as RelativeLayout.LayoutParams
                lp.setMargins(0, 0, DensityUtil.dip2px(this@LoginOptionActivity, 95f), 0)
                findViewById<ImageView>(R.id.btn_clear).layoutParams = lp
                findViewById<ImageView>(R.id.btn_pwd).visibility = View.GONE
                findViewById<TextView>(R.id.btn_option).text = "下一步"
                findViewById<TextView>(R.id.btn_option).isEnabled = false
                // The contact span only takes taps because LinkMovementMethod is set on tv_desc.
                // getServiceCall supplies the span's click action.
                if (mIsModify) {
                    findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_desc).movementMethod = LinkMovementMethod.getInstance()
                    findViewById<TextView>(R.id.tv_desc).text = SpannableUtil.getBuilder("旧手机号无法使用？点击")
                            .append(this@LoginOptionActivity, "联系我们")
                            .setForegroundColor(ContextCompat.getColor(this@LoginOptionActivity, R.color.piano_color_primary))
                            .setClickSpan(getServiceCall())
                            .create(this@LoginOptionActivity)
                } else {
                    findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
                }
            }
            // The account row is hidden here. The number arrives in mAccount and only resetPwd
            // uses it.
            PageType.PAGE_RESET_PWD -> {
                AnalyzeUtil.sendPagePath("Finger钢琴_【基础】设置新密码", this, true)
                findViewById<TextView>(R.id.tv_title).text = "设置新密码"
                findViewById<RelativeLayout>(R.id.rl_account_container).visibility = View.GONE
                findViewById<WithClearEditText>(R.id.wcet_content).setHintContent("输入密码")
                findViewById<WithClearEditText>(R.id.wcet_content).setInputType(WithClearEditText.EtInputType.TYPE_TEXT_PWD_HIDE)
                findViewById<ImageView>(R.id.btn_pwd).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_option).text = "完成"
                findViewById<TextView>(R.id.btn_option).isEnabled = false
                findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
            }
            // createChangeMobileIntent sets no account, so the phone field starts empty and the
            // user types the new number.
            PageType.PAGE_CHANGE_MOBILE -> {
                findViewById<TextView>(R.id.tv_title).text = "修改手机号"
                findViewById<PhoneEditText>(R.id.et_phone).hint = "输入新的手机号"
                findViewById<TextView>(R.id.btn_verify).visibility = View.VISIBLE
                findViewById<WithClearEditText>(R.id.wcet_content).setHintContent("输入验证码")
                findViewById<WithClearEditText>(R.id.wcet_content).setInputType(WithClearEditText.EtInputType.TYPE_NUMBER)
                findViewById<WithClearEditText>(R.id.wcet_content).setInputLength(6)
                var lp = findViewById<ImageView>(R.id.btn_clear).layoutParams as RelativeLayout.LayoutParams
                lp.setMargins(0, 0, DensityUtil.dip2px(this@LoginOptionActivity, 95f), 0)
                findViewById<ImageView>(R.id.btn_clear).layoutParams = lp
                findViewById<ImageView>(R.id.btn_pwd).visibility = View.GONE
                findViewById<TextView>(R.id.btn_option).text = "提交"
                findViewById<TextView>(R.id.btn_option).isEnabled = false
                findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
            }
        }

        // setText runs before the text watcher is added below, so prefilling does not enable
        // btn_option. mShowPhoneEtClearBtn is seeded from the prefilled text instead.
        findViewById<PhoneEditText>(R.id.et_phone).setText(mAccount)
        mShowPhoneEtClearBtn = StringUtil.isNotEmpty(findViewById<PhoneEditText>(R.id.et_phone).text.toString())
        findViewById<PhoneEditText>(R.id.et_phone).setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (StringUtil.isNotEmpty(findViewById<PhoneEditText>(R.id.et_phone).text.toString())
                        && findViewById<PhoneEditText>(R.id.et_phone).isEnabled) {
                    findViewById<ImageView>(R.id.btn_clear).visibility = View.VISIBLE
                }
            } else {
                findViewById<ImageView>(R.id.btn_clear).visibility = View.GONE
            }
        }
        findViewById<WithClearEditText>(R.id.wcet_content).setBottomLineShow(false)
        // Initial clear-button state: shown only for a prefilled account outside modify mode,
        // where the phone field can be edited.
        findViewById<ImageView>(R.id.btn_clear).visibility = if (StringUtil.isNotEmpty(mAccount) && !mIsModify) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.btn_verify).setOnClickListener {
            if (System.currentTimeMillis() - mLastVerifyBtnClickTime > 500) {
                sendVerifyCode()
                mLastVerifyBtnClickTime = System.currentTimeMillis()
            }
        }
        findViewById<ImageView>(R.id.btn_pwd).setOnClickListener {
            // A true result from ClickUtils.isFastClick drops the click. The same guard protects
            // btn_option and tv_desc below.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            findViewById<ImageView>(R.id.btn_pwd).isSelected = !findViewById<ImageView>(R.id.btn_pwd).isSelected
            // The selected state switches the content field between TYPE_TEXT_PWD and
            // TYPE_TEXT_PWD_HIDE. TYPE_TEXT_PWD_HIDE is the one the password pages start with, so an unselected btn_pwd matches the initial
            // state.
            findViewById<WithClearEditText>(R.id.wcet_content).setInputType(if (findViewById<ImageView>(R.id.btn_pwd).isSelected) {
                WithClearEditText.EtInputType.TYPE_TEXT_PWD
            } else {
                WithClearEditText.EtInputType.TYPE_TEXT_PWD_HIDE
            })
        }
        findViewById<TextView>(R.id.btn_option).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            handleBtnOption()
        }
        findViewById<TextView>(R.id.tv_desc).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            hintDescOption()
        }
        findViewById<ImageView>(R.id.btn_clear).setOnClickListener {
            // Clearing fires the text watcher, which disables btn_option and hides btn_clear
            // again.
            findViewById<PhoneEditText>(R.id.et_phone).text.clear()
        }

        // Keeps btn_option enabled only while both fields have text. It also keeps btn_clear and
        // mShowPhoneEtClearBtn in step with whether the phone field is empty.
        findViewById<PhoneEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                findViewById<TextView>(R.id.btn_option).isEnabled = (StringUtil.isNotEmpty(s.toString())
                        && StringUtil.isNotEmpty(findViewById<WithClearEditText>(R.id.wcet_content).content))
                findViewById<ImageView>(R.id.btn_clear).visibility = if (!StringUtil.isNotEmpty(s.toString())) View.GONE else View.VISIBLE
                mShowPhoneEtClearBtn = StringUtil.isNotEmpty(s.toString())
            }
        })
        // When the phone field gains focus, btn_clear reappears only if mShowPhoneEtClearBtn says
        // the field has text. Losing focus always hides it.
        findViewById<PhoneEditText>(R.id.et_phone).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mShowPhoneEtClearBtn) {
                    findViewById<ImageView>(R.id.btn_clear).visibility = View.VISIBLE
                }
            } else {
                findViewById<ImageView>(R.id.btn_clear).visibility = View.GONE
            }
        }
        // On the set-password page only the password counts, since the phone row is hidden. Every
        // other page also needs a phone number. Example: on the code-login page, six digits with
        // an empty phone field leave btn_option disabled.
        findViewById<WithClearEditText>(R.id.wcet_content).setAfterTextChangedListener(object : WithClearEditText.AfterTextChangedListener {
            override fun afterTextChanged(s: Editable?) {
                if (mPageType == PageType.PAGE_RESET_PWD || mPageType == PageType.PAGE_PWD_LOGIN) {
                    findViewById<ImageView>(R.id.btn_pwd).visibility = View.VISIBLE
                }
                if (mPageType == PageType.PAGE_RESET_PWD) {
                    findViewById<TextView>(R.id.btn_option).isEnabled = StringUtil.isNotEmpty(s?.toString())
                } else {
                    findViewById<TextView>(R.id.btn_option).isEnabled = (StringUtil.isNotEmpty(s.toString())
                            && (StringUtil.isNotEmpty(findViewById<PhoneEditText>(R.id.et_phone).text.toString())))
                }

            }
        })

    }


    private fun sendVerifyCode() {
        // Spaces are removed before sending, as in every request built from et_phone in this
        // class.
        val mobileStr = findViewById<PhoneEditText>(R.id.et_phone).text.toString().replace(" ", "")
        if (StringUtils.isEmpty(mobileStr)) {
            ToastUtil.showErrorToast("请先输入手机号")
        } else {
            // The countdown starts and the button is disabled before the request returns. A
            // failure undoes both through resetGetCode, while success lets the countdown keep
            // running.
            mHandler?.sendEmptyMessage(1)
            findViewById<TextView>(R.id.btn_verify).isEnabled = false
            showProgress()
            LoaderService.sendPhoneNumberVerify(mobileStr, object : OkHttpRequestCallBack<String>() {
                // Success only hides progress and shows a toast. The returned string is not used
                // here.
                override fun onBizSuccess(verifyCode: String) {
                    hideProgress()
                    Toast.makeText(this@LoginOptionActivity, "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show()
                    MLog.d("TAG_LOGIN", "verify code sent")
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    hideProgress()
                    resetGetCode()
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    hideProgress()
                    resetGetCode()
                }
            }, this@LoginOptionActivity)
        }
    }

    /**
     * Restores the code button. mCountdown goes back to 60 for the next send, and pending ticks
     * are removed so no stale message lowers the new count. The button is then re-enabled with its
     * primary color and the 重新获取 label.
     */
    private fun resetGetCode() {
        mCountdown = 60
        mHandler?.removeCallbacksAndMessages(null)
        findViewById<TextView>(R.id.btn_verify).isEnabled = true
        findViewById<TextView>(R.id.btn_verify).text = "重新获取"
        findViewById<TextView>(R.id.btn_verify).setTextColor(ContextCompat.getColor(this@LoginOptionActivity, R.color.piano_color_primary))
    }


    /**
     * Routes btn_option by page type. Both login pages share optionLogin, the find-password page
     * checks the code, the set-password page saves the password and the change-mobile page submits
     * the new number.
     */
    private fun handleBtnOption() {
        when (mPageType) {
            PageType.PAGE_MOBILE_LOGIN -> {
                optionLogin(true)
            }
            PageType.PAGE_PWD_LOGIN -> {
                optionLogin(false)
            }
            PageType.PAGE_FIND_PWD -> {
                handleNext()
            }
            PageType.PAGE_RESET_PWD -> {
                resetPwd()
            }
            PageType.PAGE_CHANGE_MOBILE -> {
                updateMobile()
            }
        }
    }

    /**
     * Shows progress before either request. On success both paths store the OAuth response with
     * initOauth and pass it to LoginHelper.login. Progress is hidden here only on failure or a
     * local check error.
     */
    private fun optionLogin(isMobileLogin: Boolean) {
        showProgress()
        if (isMobileLogin) { // 验证码登录
            var mobileRequest = MobileLoginRequest()
            mobileRequest.providerId = findViewById<PhoneEditText>(R.id.et_phone).text.toString().replace(" ", "")
            mobileRequest.verifyCode = findViewById<WithClearEditText>(R.id.wcet_content).content
            // The user cache is cleared before the request is sent, so a failed login also leaves
            // it cleared.
            AccountManagerPartner.getInstance().removeUserCache()
            LoaderService.mobileLogin(mobileRequest, object : OkHttpRequestCallBack<OAuthUserResponse>() {
                override fun onBizSuccess(oAuthUserResponse: OAuthUserResponse) {
                    AccountManagerPartner.getInstance().initOauth(oAuthUserResponse)
                    val loginHelper = LoginHelper()
                    loginHelper.login(this@LoginOptionActivity, oAuthUserResponse, true)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    hideProgress()
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    hideProgress()
                }
            }, this@LoginOptionActivity)
        } else {
            var pwdRequest = PwdLoginRequest()
            pwdRequest.username = findViewById<PhoneEditText>(R.id.et_phone).text.toString().replace(" ", "")
            pwdRequest.password = findViewById<WithClearEditText>(R.id.wcet_content).content
            AccountManagerPartner.getInstance().removeUserCache()
            // A non-empty checkStr() result is used as the error text. It is shown and no request
            // is sent, so progress is hidden first.
            if (StringUtil.isNotEmpty(pwdRequest.checkStr())) {
                hideProgress()
                ToastUtil.showErrorToast(pwdRequest.checkStr())
            } else {
                LoaderService.pwdLogin(pwdRequest, object : OkHttpRequestCallBack<OAuthUserResponse>() {
                    override fun onBizSuccess(response: OAuthUserResponse) {
                        AccountManagerPartner.getInstance().initOauth(response)
                        val loginHelper = LoginHelper()
                        loginHelper.login(this@LoginOptionActivity, response, true)
                    }

                    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                        super.onSystemFailure(requestUrl, errorMsg)
                        hideProgress()
                    }

                    override fun onBizFailure(tuoResult: TuoResult<*>?) {
                        super.onBizFailure(tuoResult)
                        hideProgress()
                    }
                }, this@LoginOptionActivity)
            }
        }
    }


    /**
     * Checks the code without a progress indicator. A pass opens the set-password page with the
     * stripped number and uniqueSmsKey, and this page stays open until that page posts
     * PwdSetCompleteEvent. A failed check only shows a toast.
     */
    private fun handleNext() {
        var checkVerifyCodeRequest = CheckVerifyCodeRequest()
        checkVerifyCodeRequest.accountNo = findViewById<PhoneEditText>(R.id.et_phone).text.toString().replace(" ", "")
        checkVerifyCodeRequest.verifyCode = findViewById<WithClearEditText>(R.id.wcet_content).content
        if (StringUtil.isNotEmpty(checkVerifyCodeRequest.checkStr())) {
            ToastUtil.showErrorToast(checkVerifyCodeRequest.checkStr())
        } else {
            LoaderService.checkVerifyCode(checkVerifyCodeRequest, object : OkHttpRequestCallBack<CheckCodeInfo>() {
                override fun onBizSuccess(checkCodeInfo: CheckCodeInfo) {
                    if (checkCodeInfo.pass) {
                        startActivity(createSetPwdIntent(this@LoginOptionActivity,
                                checkVerifyCodeRequest.accountNo,
                                checkCodeInfo.uniqueSmsKey))
                    } else {
                        ToastUtil.showErrorToast("验证码错误")
                    }
                }
            }, this@LoginOptionActivity)
        }
    }

    /**
     * mAccount and mSmsKey come from createSetPwdIntent, so this sends what the find-password page
     * verified. Only emptiness and a minimum length of 6 are checked here. Example: a 5-character
     * entry shows the toast and sends nothing.
     */
    private fun resetPwd() {
        var resetPwdRequest = ResetPwdRequest()
        resetPwdRequest.accountNo = mAccount?.replace(" ", "")
        resetPwdRequest.uniqueSmsKey = mSmsKey
        if (StringUtil.isEmpty(findViewById<WithClearEditText>(R.id.wcet_content).content)
                || findViewById<WithClearEditText>(R.id.wcet_content).content.length < 6) {
            ToastUtil.showErrorToast("密码要求为6~16位数字或字母")
        } else {
            resetPwdRequest.newPassword = findViewById<WithClearEditText>(R.id.wcet_content).content
            // The page has one password field, so the same text fills both newPassword and
            // repeatPassword.
            resetPwdRequest.repeatPassword = findViewById<WithClearEditText>(R.id.wcet_content).content
            LoaderService.resetPwd(resetPwdRequest, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(aVoid: Void?) {
                    ToastUtil.showNormalToast(this@LoginOptionActivity, "设置成功")
                    // Every registered LoginOptionActivity receives the event. A find-password
                    // page finishes and a password-login page clears its password, while this page
                    // finishes itself on the next line.
                    EventBusUtil.post(PwdSetCompleteEvent())
                    finish()
                }
            }, this@LoginOptionActivity)
        }
    }

    /**
     * Sends the stripped number, the typed code and the current user id from
     * AccountManagerPartner, with no local check.
     */
    private fun updateMobile() {
        var updateMobileRequest = UpdateMobileRequest()
        updateMobileRequest.mobilePhone = findViewById<PhoneEditText>(R.id.et_phone).text.toString().replace(" ", "")
        updateMobileRequest.userId = AccountManagerPartner.getInstance().getUserId().toString()
        updateMobileRequest.verifyCode = findViewById<WithClearEditText>(R.id.wcet_content).content
        LoaderService.updateMobile(updateMobileRequest, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(aVoid: Void?) {
                ToastUtil.showNormalToast(this@LoginOptionActivity, "修改成功")
                val intent = Intent()
                // The caller receives the stripped number under new_mobile with RESULT_OK.
                intent.putExtra("new_mobile", updateMobileRequest.mobilePhone)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }, this@LoginOptionActivity)
    }


    /**
     * From code login, tv_desc opens password login with the phone text exactly as shown in the
     * field. From other pages it opens find-password unless modify mode is on, where the clickable
     * span handles taps instead. Pages that hide tv_desc never reach here.
     */
    private fun hintDescOption() {
        if (mPageType == PageType.PAGE_MOBILE_LOGIN) {
            startActivity(createPwdLoginIntent(this, findViewById<PhoneEditText>(R.id.et_phone).text.toString()))
        } else {
            if (!mIsModify) {
                startActivity(LoginOptionActivity.createFindPwdIntent(this, findViewById<PhoneEditText>(R.id.et_phone).text.toString(), false))
            }
        }
    }


    /**
     * The span opens DialogUtil.showServiceCallDialog with the service_phone string. It is
     * attached only in find-password modify mode.
     */
    private fun getServiceCall(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View?) {
                DialogUtil.showServiceCallDialog(this@LoginOptionActivity, getString(R.string.service_phone), "Finger钢琴_【基础】设置新密码")
            }
        }
    }

    /**
     * Pending countdown ticks are removed so none runs after the page is gone. The registration
     * made in afterCreate is undone before super.onDestroy.
     */
    override fun onDestroy() {
        mHandler?.removeCallbacksAndMessages(null)
        EventBusUtil.unRegister(this)
        super.onDestroy()
    }

    /**
     * 密码重置成功
     */
    fun onEvent(event: PwdSetCompleteEvent) {
        // Only find-password and password-login pages react to this event; other page types ignore
        // it.
        if (PageType.PAGE_FIND_PWD == mPageType) {
            finish()
        }
        if (PageType.PAGE_PWD_LOGIN == mPageType) {
            findViewById<WithClearEditText>(R.id.wcet_content).setContent("")
        }
    }

    /**
     *  登录成功，关闭页面
     */
    fun onEvent(event: LoginCompleteEvent) {
        // Every page type closes on login completion.
        finish()
    }

    companion object {

        private val WHAT_TIMER = 1

        /**
         * Extra keys shared by the factory methods below and handleIntent; both sides must use the
         * same strings.
         */
        private val EXTRA_PAGE_TYPE = "page_type"
        private val EXTRA_ACCOUNT = "account"
        private val EXTRA_SMS_KEY = "sms_key"
        private val EXTRA_IS_MODIFY = "is_modify"

        /**
         * Values stored under EXTRA_PAGE_TYPE. handleIntent falls back to PAGE_FIND_PWD when the
         * extra is absent.
         */
        private object PageType {
            const val PAGE_MOBILE_LOGIN = 0
            const val PAGE_PWD_LOGIN = 1
            const val PAGE_FIND_PWD = 2
            const val PAGE_RESET_PWD = 3
            const val PAGE_CHANGE_MOBILE = 4
        }

        /**
         * Sets no account, so the phone field starts empty and btn_clear starts hidden.
         */
        fun createMobileLoginIntent(context: Context): Intent {
            return Intent(context, LoginOptionActivity::class.java)
                    .putExtra(EXTRA_PAGE_TYPE, PageType.PAGE_MOBILE_LOGIN)
        }

        /**
         * @param account 预填到手机号输入框的账号，可为null
         */
        fun createPwdLoginIntent(context: Context, account: String?): Intent {
            // A null account leaves the phone field empty, as on the code-login page.
            return Intent(context, LoginOptionActivity::class.java)
                    .putExtra(EXTRA_PAGE_TYPE, PageType.PAGE_PWD_LOGIN)
                    .putExtra(EXTRA_ACCOUNT, account)
        }

        /**
         * isModify true fixes the number and shows the contact link. hintDescOption always passes
         * false.
         */
        fun createFindPwdIntent(context: Context, account: String?, isModify: Boolean): Intent {
            return Intent(context, LoginOptionActivity::class.java)
                    .putExtra(EXTRA_PAGE_TYPE, PageType.PAGE_FIND_PWD)
                    .putExtra(EXTRA_ACCOUNT, account)
                    .putExtra(EXTRA_IS_MODIFY, isModify)
        }

        /**
         * Used by handleNext after a passed code check. smsKey is not nullable, unlike account.
         */
        fun createSetPwdIntent(context: Context, account: String?, smsKey: String): Intent {
            return Intent(context, LoginOptionActivity::class.java)
                    .putExtra(EXTRA_PAGE_TYPE, PageType.PAGE_RESET_PWD)
                    .putExtra(EXTRA_ACCOUNT, account)
                    .putExtra(EXTRA_SMS_KEY, smsKey)
        }

        /**
         * Sets no account. The user types the new number, which comes back through setResult.
         */
        fun createChangeMobileIntent(context: Context): Intent {
            return Intent(context, LoginOptionActivity::class.java)
                    .putExtra(EXTRA_PAGE_TYPE, PageType.PAGE_CHANGE_MOBILE)
        }

    }
}
