/*
 * Runs the login screen, which offers SMS-code login, mobile-plus-password login, and third-party
 * login through Platform.Weibo, Platform.Wechat and Platform.QQ. onCreate wires the views, the
 * text and keyboard watchers, and the social LoginCallback; every text change calls
 * checkLoginEnable, which enables the login button according to loginType. onClick dispatches on
 * the clicked view: the password path calls mobileLogin and then getUserProfile, while the code
 * path runs checkVerifyCode and verifyLogin. After a social authorization the callback fills
 * mLoginRequest, socialCheck asks the server whether the account exists, and the
 * socialCheckResponse callback either logs in or routes to registration. Most success paths end in
 * toMainPage, which either posts a CommonStateEvent and finishes (when isFromNeedLogin) or calls
 * HostConfig.toMain.
 */
package com.beltetor.solo.view.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tauth.Tencent;
import com.beltetor.library.AppHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.action.LoginAction;
import com.beltetor.social.bean.LoginResponse;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.qq.QQHandler;
import com.beltetor.social.util.InstallUtil;
import com.beltetor.social.weibo.WBHandler;
import com.beltetor.solo.chat.ChatManager;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.keyboard.SoftKeyboardStateWatcher;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.social.SocialUtil;
import com.beltetor.solo.utils.BLog;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;
import com.beltetor.solo.widgetlibrary.AccountEditText.AccountPasswordEditText;

/**
 * Registered with the router under /user/main_login.
 */
@Description(name = "【登录注册】登录界面")
@Route(path = "/user/main_login")
public class MobileLoginActivity extends VerifyCodeMobileBaseActivity implements View.OnClickListener {

    private ImageView ivLogo;
    private UserInfoManager userInfoManager;
    private EditText mobile;
    private Button login;
    private TextView tvNewAccount, mForgotPassword,tvCheckoutPassword;
    private TextView tvRegister;
    private ImageView qqLogin;
    private ImageView weiboLogin;
    private ImageView weixinLogin;
    private ImageView ivLoginClose;
    private RelativeLayout rootView;
    private AccountPasswordEditText apetPassword;

    /**
     * Built by the social LoginCallback for each authorization, then changed by socialCheck and
     * initSocialCheck before it is sent or passed on to registration.
     */
    private CreateUserRequest mLoginRequest;
    private NewCommonServerManager commonServerManager;
    private LoginCallback mLoginCallback;
    private LoginAction mLoginAction;
    /**
     * Serves both existence checks of one social login, because the unionid retry passes this same
     * object again; socialCheck sets it to null so that each login gets a fresh callback.
     */
    private OkHttpRequestCallBack<Boolean> socialCheckResponse;
    private OkHttpRequestCallBack<OAuthUserResponse> loginCallback;
    /**
     * Holds the password-login callback; a new one is created on every login click.
     */
    OkHttpRequestCallBack<OAuthUserResponse> callback;

    /**
     * Prefilled from the "mobileNum" extra and copied into the mobile field by initView.
     */
    private String mobileNumber;
    private RelativeLayout rlLoginMsg, rlLoginPassword;
    /**
     * Chooses where closing or a successful login leads: back to the caller with the
     * NeedLoginAction target cleared, or on to the main screen. onCreate overwrites it from the
     * intent extra, defaulting to false.
     */
    @Autowired
    boolean isFromNeedLogin;

    /**
     * The two modes; loginType starts as LOGIN_TYPE_MSG, so the code form is the default and
     * checkLoginEnable checks inputCode until the user switches to password mode.
     */
    private final int LOGIN_TYPE_PASSWORD = 1001;
    private final int LOGIN_TYPE_MSG = 1002;

    private int loginType = LOGIN_TYPE_MSG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive DefaultEvent; onDestroy unregisters.
        EventBusUtil.register(this);
        this.mobileNumber = getIntent().getStringExtra("mobileNum");
        this.isFromNeedLogin = getIntent().getBooleanExtra("isFromNeedLogin", false);

        hideActionBar();
        initView();
        initSocial();
        userInfoManager = UserInfoManager.getInstance();
        // A passed-in number already fills the mobile field, so focus jumps to the password field;
        // this step needs apetPassword, which initView assigns.
        if (StringUtils.isNotEmpty(mobileNumber)) {
            apetPassword.getEdittext().requestFocus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_login;
    }

    private void initView() {
        ivLogo = (ImageView) findViewById(R.id.iv_login_logo);
        rootView = (RelativeLayout) findViewById(R.id.rl_root);
        login = (Button) findViewById(R.id.next_step);
        // Stays disabled until checkLoginEnable sees a non-empty mobile and an input of at least 6
        // characters for the current mode.
        login.setEnabled(false);

        mobile = (EditText) findViewById(R.id.input_mobile);
        qqLogin = (ImageView) findViewById(R.id.login_qq);
        // HostConfig can hide the QQ and Weibo buttons; the Wechat button has no such check here.
        if (!HostConfig.getInstance().isShowQQLogin()) {
            qqLogin.setVisibility(View.GONE);
        }
        mForgotPassword = (TextView) findViewById(R.id.forgot);
        weiboLogin = (ImageView) findViewById(R.id.login_weibo);
        if (!HostConfig.getInstance().isShowWeiboLogin()) {
            weiboLogin.setVisibility(View.GONE);
        }
        weixinLogin = (ImageView) findViewById(R.id.login_weixin);

        tvNewAccount = (TextView) findViewById(R.id.tv_new_account);
        ivLoginClose = (ImageView) findViewById(R.id.iv_login_close);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvRegister.setText(Html.fromHtml("<font  color=\"#969696\">还没有Finger账号？</font>" + "<u>立即注册</u>"));
        rlLoginPassword = (RelativeLayout) findViewById(R.id.rl_login_password);
        rlLoginMsg = (RelativeLayout) findViewById(R.id.ll_login_msg);
        tvCheckoutPassword = (TextView) findViewById(R.id.tv_checkout_password);
        tvCheckoutPassword.setOnClickListener(this);

        apetPassword = (AccountPasswordEditText) findViewById(R.id.apet_password);

        // When the extra is absent, setText(null) leaves the field empty.
        mobile.setText(mobileNumber);

        login.setOnClickListener(this);
        tvNewAccount.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        weiboLogin.setOnClickListener(this);
        weixinLogin.setOnClickListener(this);
        ivLoginClose.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

        // Neither field keeps focus on open; onCreate may then focus the password field.
        mobile.clearFocus();
        apetPassword.clearFocus();
        // Watchers attach after mobile.setText, so a prefilled number does not run
        // checkLoginEnable; the button enables only on the next edit of a watched field.
        addTextWatcher();
        addKeyBoardWatcher();
    }

    /**
     * 监听键盘状态
     */
    private void addKeyBoardWatcher() {
        // The logo is hidden while the soft keyboard is open and shown again when it closes.
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(rootView, this);
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int i) {
                ivLogo.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                ivLogo.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addTextWatcher() {
        // One watcher is shared by the mobile, code and password fields; only afterTextChanged
        // acts, by re-evaluating the login button.
        TextWatcher mobileTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginEnable();
            }
        };

        mobile.addTextChangedListener(mobileTextWatcher);
        // inputCode is inherited from VerifyCodeMobileBaseActivity; its text is also what the code
        // length check reads.
        inputCode.addTextChangedListener(mobileTextWatcher);
        apetPassword.getEdittext().addTextChangedListener(mobileTextWatcher);

    }


    /**
     * Enables login only when both parts pass. In password mode, mobile "1234567" with password
     * "abc12" (5 chars) stays disabled, and "abc123" enables it. In code mode only inputCode's
     * length counts and the password is ignored.
     */
    private void checkLoginEnable() {

        boolean isMobileNotEmpty;
        if (!TextUtils.isEmpty(mobile.getText().toString())) {
            isMobileNotEmpty = true;
        } else {
            isMobileNotEmpty = false;
        }

        boolean isInputNotEmpty;
        if (loginType == LOGIN_TYPE_PASSWORD) {
            if (!TextUtils.isEmpty(apetPassword.getPassword()) && apetPassword.getPassword().length() >= 6) {
                isInputNotEmpty = true;
            } else {
                isInputNotEmpty = false;
            }
        } else {
            if (!TextUtils.isEmpty(inputCode.getText().toString()) && inputCode.getText().toString().length() >= 6) {
                isInputNotEmpty = true;
            } else {
                isInputNotEmpty = false;
            }
        }
        if (isMobileNotEmpty && isInputNotEmpty) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    /**
     * Both hooks are overridden with empty bodies, so calling them changes nothing here; the
     * button state comes only from checkLoginEnable.
     */
    @Override
    protected void unlockButton() {
    }

    @Override
    protected void lockButton() {
    }

    /**
     * Switches to password mode by showing the password block, the forgot link and the
     * back-to-code link. It re-runs checkLoginEnable because the rule now reads a different field.
     */
    private void checkoutPasswordLogin() {
        mForgotPassword.setVisibility(View.VISIBLE);
        tvCheckoutPassword.setVisibility(View.GONE);

        rlLoginPassword.setVisibility(View.VISIBLE);
        rlLoginMsg.setVisibility(View.GONE);
        tvNewAccount.setVisibility(View.VISIBLE);
        loginType = LOGIN_TYPE_PASSWORD;
        checkLoginEnable();
    }

    /**
     * Reverses checkoutPasswordLogin and returns to code mode, re-checking the button against
     * inputCode.
     */
    private void checkoutMsgLogin() {
        mForgotPassword.setVisibility(View.GONE);
        tvCheckoutPassword.setVisibility(View.VISIBLE);

        rlLoginMsg.setVisibility(View.VISIBLE);
        rlLoginPassword.setVisibility(View.GONE);
        tvNewAccount.setVisibility(View.GONE);
        loginType = LOGIN_TYPE_MSG;
        checkLoginEnable();
    }

    @Override
    public void onClick(View v) {

        // The login button branches on loginType; each branch shows progress before its request.
        if (v == login) {
            if (loginType == LOGIN_TYPE_PASSWORD) {
                // Any stored oauth is removed first, so a failed password login leaves no earlier
                // oauth in place.
                if (AccountManager.getInstance().getOauth() != null) {
                    AccountManager.getInstance().removeOauth();
                }
                hideSoftKeyboard(MobileLoginActivity.this);
                // Spaces are stripped before sending, for example "123 4567" becomes "1234567".
                final String mobileStr = mobile.getText().toString().replace(" ", "");
                String passwordStr = apetPassword.getPassword();
                callback = new OkHttpRequestCallBack<OAuthUserResponse>(this) {

                    @Override
                    public void onBizSuccess(final OAuthUserResponse oAuthUserResponse) {
                        // A null response or a userId of 0 counts as failure; the entered number
                        // is saved under "mobileNumberLocal".
                        if (oAuthUserResponse == null || oAuthUserResponse.getUserId() == 0) {
                            hideProgress();
                            ToastUtil.showErrorToast("登录失败");
                            PrefUtils.saveToPrefs("mobileNumberLocal", mobileStr);
                        } else {
                            // Login is done in two steps: the login response supplies the userId,
                            // and only after the profile arrives are the profile and oauth stored,
                            // followed by toMainPage and finish. A profile failure only hides
                            // progress and stores nothing.
                            UserInfoManager.getInstance().getUserProfile(MobileLoginActivity.this, oAuthUserResponse.getUserId(),
                                    new OkHttpRequestCallBack<UserProfile>() {
                                        @Override
                                        public void onBizSuccess(UserProfile userProfile) {
                                            AccountManager.getInstance().setUserProfile(userProfile, true);
                                            AccountManager.getInstance().initOauth(oAuthUserResponse);
                                            HostConfig.getInstance().getABTestConfig(MobileLoginActivity.this);
                                            toMainPage();
                                            finish();
                                        }

                                        @Override
                                        public void onSystemFailure(String requestUrl, String errorMsg) {
                                            hideProgress();
                                        }

                                        @Override
                                        public void onBizFailure(TuoResult tuoResult) {
                                            hideProgress();
                                        }
                                    }, MobileLoginActivity.this);
                        }
                    }

                    @Override
                    public void onBizFailure(TuoResult responseResult) {
                        // The base handling runs first and progress is hidden afterwards; the same
                        // order applies to the system-failure case below.
                        super.onBizFailure(responseResult);
                        hideProgress();
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        hideProgress();
                    }
                };
                showProgress("", "正在登录", false);
                userInfoManager.mobileLogin(this, mobileStr, passwordStr, callback, this);
            } else if (loginType == LOGIN_TYPE_MSG) {
                // Code login shows progress here, then checkVerifyCode validates the length and
                // sends verifyLogin.
                showProgress("", "正在登录", false);
                // This local variable shadows the mobileNumber field; the field is not updated.
                String mobileNumber = mobile.getText().toString().replace(" ", "");
                checkVerifyCode(mobileNumber);
            }

        } else if (v == mForgotPassword) {
            // The raw field text, including any spaces, is handed to the retrieve-password screen.
            Intent retrieveIntent = IntentUtils.redirectToRetrievePwd(this, mobile.getText().toString());
            startActivity(retrieveIntent);
        } else if (v == weixinLogin) {
            // These codes match the switch in thirdLogin: 2 is Wechat, 3 is QQ, 1 is Weibo.
            thirdLogin(2);
        } else if (v == qqLogin) {
            thirdLogin(3);
        } else if (v == weiboLogin) {
            thirdLogin(1);
        } else if (v == tvNewAccount) {
            // tvNewAccount is visible only in password mode and returns the screen to code login.
            checkoutMsgLogin();
        } else if (v == ivLoginClose) {
            // Close from a need-login flow drops the pending target and just finishes; otherwise
            // it goes to the main screen first. finish runs in both cases.
            if (isFromNeedLogin) {
                NeedLoginAction.clearTarget();
            } else {
                toMainPage();
            }
            finish();
        } else if (v == tvRegister) {
            // Request code 119 is matched in onActivityResult, where RESULT_OK leads to
            // registerSuccess.
            startActivityForResult(IntentUtils.redirectToMobileRegister(this), 119);
        } else if (v == tvCheckoutPassword) {
            checkoutPasswordLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
        // OkHttpUtils.cancel receives this activity, the same object passed as the last argument
        // of the login requests.
        OkHttpUtils.getInstance().cancel(this);
    }

    private void initSocial() {
        // onStart shows progress; onSuccess hides it, copies the platform's profile into a new
        // mLoginRequest, and hands off to socialCheck.
        mLoginCallback = new LoginCallback() {

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                hideProgress();
                Platform platform = loginResponse.getPlatform();
                if (platform == Platform.Wechat) {
                    String openId = loginResponse.getOpenid();
                    String unionid = loginResponse.getUnionid();
                    BLog.d("TAG_LOGIN", "MobileLoginActivity->onSuccess 微信授权回掉 openid:" + openId + ",unionid:" + unionid);
                    // Wechat needs both openid and unionid; if either is empty the flow stops with
                    // a toast and no request is sent.
                    if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(unionid)) {
                        mLoginRequest = new CreateUserRequest();
                        showProgress("", "正在获取信息...", false);
                        // Sex 1 stays 1, and any other value, such as 2 or 0, becomes 0.
                        mLoginRequest.setSex(loginResponse.getSex() == 1 ? 1 : 0);
                        mLoginRequest.setUserNick(loginResponse.getNickname() != null ? loginResponse.getNickname() : "");
                        // The Wechat account number starts as the openid; the not-found branch may
                        // swap it for the unionid and later set it back.
                        mLoginRequest.setAccountNo(openId);
                        mLoginRequest.setIconPath(loginResponse.getHeadimgurl());
                        mLoginRequest.setWechatUnionId(unionid);
                        socialCheck(loginResponse);
                    } else {
                        BLog.d("TAG_LOGIN", "MobileLoginActivity->onSuccess 微信授权id有空:openid:" + openId + ",unionid:" + unionid);
                        hideProgress();
                        Toast.makeText(getApplicationContext(), "获取微信授权失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (platform == Platform.QQ) {
                    BLog.d("TAG_LOGIN", "MobileLoginActivity->onSuccess QQ授权回掉");
                    mLoginRequest = new CreateUserRequest();
                    mLoginRequest.setSex(loginResponse.getSex() == 1 ? 1 : 0);
                    mLoginRequest.setUserNick(loginResponse.getNickname());
                    mLoginRequest.setIconPath(loginResponse.getHeadimgurl());
                    // QQ uses the openid as the account number and sets no unionid.
                    mLoginRequest.setAccountNo(loginResponse.getOpenid());
                    socialCheck(loginResponse);
                } else if (platform == Platform.Weibo) {
                    BLog.d("TAG_LOGIN", "MobileLoginActivity->onSuccess 微博授权回掉");
                    mLoginRequest = new CreateUserRequest();
                    mLoginRequest.setSex(loginResponse.getSex() == 1 ? 1 : 0);
                    mLoginRequest.setUserNick(loginResponse.getNickname());
                    mLoginRequest.setIconPath(loginResponse.getHeadimgurl());
                    mLoginRequest.setProvince(loginResponse.getProvince());
                    mLoginRequest.setCity(loginResponse.getCity());
                    // Weibo uses the unionid from the response as the account number and also sets
                    // province and city.
                    mLoginRequest.setAccountNo(loginResponse.getUnionid());
                    socialCheck(loginResponse);
                }
            }

            @Override
            public void onStart() {
                showProgress("正在登录");
            }

            @Override
            public void onFailure(String s) {
                hideProgress();
                Toast.makeText(getApplicationContext(), "第三方授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancle() {
                hideProgress();
                Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
            }
        };
        // The login action is created with the callback built above, so authorization results
        // reach mLoginCallback.
        mLoginAction = SocialUtil.getInstance().getLoginAction(this, mLoginCallback);

    }

    /**
     * Sets providerId from the userAccountType that thirdLogin stored. It clears
     * socialCheckResponse so initSocialCheck builds a callback that captures this response. The
     * existence check is sent only if LoginBugHelper.isLoginDataRight accepts mLoginRequest.
     */
    private void socialCheck(LoginResponse response) {
        mLoginRequest.setProviderId(userAccountType);
        if (userInfoManager == null) {
            userInfoManager = UserInfoManager.getInstance();
        }
        socialCheckResponse = null;
        initSocialCheck(response);
        if (LoginBugHelper.isLoginDataRight(mLoginRequest)) {
            userInfoManager.socialExistCheck(mLoginRequest, socialCheckResponse, false);
        }
    }

    /**
     * Set by thirdLogin to 1, 2 or 3 and sent as providerId; it stays 0 until a third-party button
     * is tapped.
     */
    private int userAccountType = 0;

    /**
     * The callback is created only while socialCheckResponse is null. socialCheck clears it first,
     * so it is built for each social login and captures that login's LoginResponse.
     */
    private void initSocialCheck(final LoginResponse response) {
        if (socialCheckResponse == null) {
            socialCheckResponse = new OkHttpRequestCallBack<Boolean>(getApplicationContext()) {
                @Override
                public void onBizSuccess(Boolean exist) {
                    // An existing account goes to socialLogin; a missing one goes either to a
                    // unionid retry or to registration.
                    if (exist) {
                        BLog.d("TAG_LOGIN", "MobileLoginActivity->onBizSuccess 账户检查存在");
                        //登录
                        loginCallback = new OkHttpRequestCallBack<OAuthUserResponse>() {
                            @Override
                            public void onBizSuccess(OAuthUserResponse oAuthUserResponse) {
                                AccountManager.getInstance().initOauth(oAuthUserResponse);
                                // The tag is read from socialCheckResponse, the same object whose
                                // tag controls the unionid retry in the not-found branch.
                                if ((Boolean) socialCheckResponse.getUserTag()) {//如果原来没有unionid,就要上报一下unionid
                                    if (commonServerManager == null) {
                                        commonServerManager = NewCommonServerManager.getInstance();
                                    }
                                    // The ids are joined with "^^^"; for example, userId 42,
                                    // openid "o1" and unionid "u1" give
                                    // "userid:42^^^openid:o1^^^unionid:u1", sent with type 2.
                                    commonServerManager.sendFeedback(MobileLoginActivity.this, "userid:" + oAuthUserResponse.getUserId() + "^^^" + "openid:" + response.getOpenid() + "^^^" + "unionid:" + response.getUnionid(), 2, null);
                                }
                                HostConfig.getInstance().getABTestConfig(MobileLoginActivity.this);
                                toMainPage();
                            }

                            @Override
                            public void onBizFailure(TuoResult responseResult) {
                                super.onBizFailure(responseResult);
                                collectFailedInfo("登录失败" + responseResult.toString());
                            }

                            @Override
                            public void onSystemFailure(String requestUrl, String errorMsg) {
                                super.onSystemFailure(requestUrl, errorMsg);
                                collectFailedInfo("登录异常" + errorMsg);
                            }

                            private void collectFailedInfo(String errMsg) {
                            }
                        };
                        BLog.d("TAG_LOGIN", "MobileLoginActivity->onBizSuccess 登录时response数据:openid=" + response.getOpenid() + ",unionid=" + response.getUnionid() + ",type=" + userAccountType);
                        // mLoginRequest is validated again before socialLogin; if the check fails,
                        // no login request is made.
                        if (LoginBugHelper.isLoginDataRight(mLoginRequest)) {
                            userInfoManager.socialLogin(MobileLoginActivity.this, mLoginRequest, loginCallback, MobileLoginActivity.this);
                        }
                    } else {
                        //注册
                        BLog.d("TAG_LOGIN", "MobileLoginActivity->onBizSuccess 账户检查不存在");
                        // For type 2 (Wechat), when the first check finds nothing and the tag is
                        // false, the same callback is reused to check again with the unionid as
                        // account number, passing true. The else branch is reached when the type
                        // is not 2 or the tag reads true.
                        if (userAccountType == 2 && !(Boolean) socialCheckResponse.getUserTag()) {//用unionId再检查一次账户是否存在
                            mLoginRequest.setAccountNo(response.getUnionid());
                            userInfoManager.socialExistCheck(mLoginRequest, socialCheckResponse, true);
                        } else {
                            // Before registration, Wechat sets the account number back to the
                            // openid and attaches the unionid.
                            if (userAccountType == 2) {//微信注册需要把openid和unionid上传到服务器
                                mLoginRequest.setAccountNo(response.getOpenid());
                                mLoginRequest.setWechatUnionId(response.getUnionid());
                            }
                            mLoginRequest.setProviderId(userAccountType);
                            // When signup_not_bound_phone is 0, the user goes to phone validation
                            // with request code 120 and bizType 0; any other value routes straight
                            // to /user/regist with isRegister true.
                            if (ServiceConfig.getInstance().getSignup_not_bound_phone().intValue() == 0) {
                                if (LoginBugHelper.isLoginDataRight(mLoginRequest)) {
                                    Intent intent = FRouter.build("/user/valid_code_phone").withSerializable("createRequestInfo", mLoginRequest).withInt("bizType", 0).getIntent(MobileLoginActivity.this);
                                    startActivityForResult(intent, 120);
                                }
                            } else {
                                FRouter.build("/user/regist").withSerializable("createRequestInfo", mLoginRequest).withBoolean("isRegister", true).navigation();
                            }
                            // Progress is hidden on both registration routes; the listener added
                            // below also hides it.
                            hideProgress();
                        }
                    }
                }
            };
            // The added BeforeCallbackListener hides progress in its execute.
            socialCheckResponse.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    hideProgress();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 119 (registration) leads to registerSuccess, and code 120 (phone validation)
        // finishes the activity and goes to main; both require RESULT_OK. finish does not end the
        // method, so the calls after it still run.
        if (resultCode == Activity.RESULT_OK && requestCode == 119) {
            registerSuccess();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            finish();
            HostConfig.getInstance().getABTestConfig(MobileLoginActivity.this);
            toMainPage();
        } else if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQHandler.getInstance().getmUiListener());
            //回调，微博授权
            if (data != null) {
                if (WBHandler.getInstance().getSsoHandler() != null) {
                    WBHandler.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Also runs for the register DefaultEvent. finish is called first, yet the A/B config fetch,
     * toMainPage and afterRegisterSuccess still run in that order.
     */
    private void registerSuccess() {
        finish();
        HostConfig.getInstance().getABTestConfig(MobileLoginActivity.this);
        toMainPage();
        HostConfig.getInstance().afterRegisterSuccess();
    }

    /**
     * ChatManager.login runs every time, but initUserProfile runs only when the account manager
     * reports an authorized login. In the need-login case it clears the target, posts
     * LoginFromNeedLogin and finishes; otherwise it calls toMain and leaves finishing to the
     * caller.
     */
    private void toMainPage() {
        ChatManager.login();
        if (AccountManager.getInstance().isUserAuthLogined()) {
            UserInfoManager.getInstance().initUserProfile(true);
        }
        if (isFromNeedLogin) {
            NeedLoginAction.clearTarget();
            EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.LoginFromNeedLogin));
            finish();
        } else {
            HostConfig.getInstance().toMain();
        }
    }

    /**
     * 第三方登录
     *
     * @param t 平台标示 1 微博，2 微信，3 QQ
     */
    public void thirdLogin(int t) {
        // userAccountType is stored before the install check, so it changes even when the client
        // app is missing or t is not 1, 2 or 3.
        BLog.d("TAG_LOGIN", "点击登录方式" + t);
        this.userAccountType = t;
        switch (t) {
            case 1:
                if (InstallUtil.isWeiboInstall(AppHolder.getApplication())) {
                    mLoginAction.login(Platform.Weibo);
                } else {
                    Toast.makeText(this, "您的设备上未安装新浪微博客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (InstallUtil.isWechatInstall(AppHolder.getApplication())) {
                    mLoginAction.login(Platform.Wechat);
                } else {
                    Toast.makeText(this, "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (InstallUtil.isQQInstall(AppHolder.getApplication())) {
                    mLoginAction.login(Platform.QQ);
                } else {
                    Toast.makeText(this, "您的设备上未安装QQ客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    long lastBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the close button, including the need-login branch.
        ivLoginClose.performClick();
    }

    //事件处理
    public void onEvent(DefaultEvent event) {
        if (event.getEventType().equals(DefaultEvent.EventType.toMainPage)) {
            toMainPage();
        } else if (event.getEventType().equals(DefaultEvent.EventType.register)) {
            registerSuccess();
        }
    }

    @Override
    public void afterCheckSuccess(String mobileNumber, String uniqueSmsKey) {

    }

    @Override
    public void afterExistChecked(Boolean isExist) {
        // isExist is ignored, and a verification code is sent whatever the answer.
        sendVerificationCode();
    }

    @Override
    public String setTitle() {
        // These titles are returned through base-class hooks.
        return "验证码登录";
    }

    @Override
    public String setLoginTitle() {
        return "登录";
    }

    @Override
    public void customPage() {
        // Hides the action bar; onCreate hides it as well.
        hideActionBar();
    }

    @Override
    public void checkVerifyCode(final String number) {

        // The code must be exactly 6 characters: "12345" shows a toast and sends no request.
        String validCode = getCodeText();
        if (validCode.length() != 6) {
            Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
        } else {
            userInfoManager.verifyLogin(this, number, validCode, new OkHttpRequestCallBack<OAuthUserResponseV1>() {
                @Override
                public void onBizSuccess(OAuthUserResponseV1 oAuthUserResponse) {
                    hideProgress();
                    // A null response only hides progress; nothing is stored and no screen opens.
                    if (oAuthUserResponse != null) {
                        // An account with a password is logged in directly. One without a password
                        // is sent to /user/regist with a CreateUserRequest built from the returned
                        // user info plus the phone number, and this activity stays open.
                        if (oAuthUserResponse.isHasPw()) {
                            AccountManager.getInstance().initOauth(oAuthUserResponse);
                            HostConfig.getInstance().getABTestConfig(MobileLoginActivity.this);
                            toMainPage();
                            finish();
                        } else {
                            CreateUserRequest createUserRequest = new CreateUserRequest();
                            if (oAuthUserResponse.getUserInfo() != null) {
                                createUserRequest.setUserNick(oAuthUserResponse.getUserInfo().getUserNick());
                                createUserRequest.setIconPath(oAuthUserResponse.getUserInfo().getIconPath());
                                createUserRequest.setSex(oAuthUserResponse.getUserInfo().getSex());
                                createUserRequest.setProvince(oAuthUserResponse.getUserInfo().getProvince());
                                createUserRequest.setCity(oAuthUserResponse.getUserInfo().getCity());
                                createUserRequest.setLat(oAuthUserResponse.getUserInfo().getLat());
                                createUserRequest.setLng(oAuthUserResponse.getUserInfo().getLng());
                            }
                            createUserRequest.setBoundPhone(number);
                            createUserRequest.setAccountNo(number);//用户名使用手机号
                            FRouter.build("/user/regist").withSerializable("createRequestInfo", createUserRequest).navigation();
                        }
                    }
                }

                @Override
                public void onBizFailure(TuoResult responseResult) {
                    super.onBizFailure(responseResult);
                    hideProgress();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                    hideProgress();
                }
            }, this);
        }

    }
}
