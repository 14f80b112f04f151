/*
 * Shows the login and registration entry screen: a background that cycles between images with a
 * zoom animation, buttons for Weibo, WeChat and QQ login, and links to phone login, phone
 * registration and skipping login. A third-party login goes from onTouch to thirdLogin, then to
 * the social login callback. That callback fills the shared request field and runs a server
 * existence check: a known account is logged in, and an unknown one is sent to the
 * profile-completion screen. Phone login, registration and completion come back through
 * onActivityResult. Every successful route ends in toMainPage, which either finishes back to the
 * screen that asked for login or opens the main page.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.analyze.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.social.action.SocialLoginAction;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.model.LoginResponse;
import com.beltetor.social.qq.QQLoginHelper;
import com.beltetor.social.utils.AppInstallUtils;
import com.beltetor.social.weibo.WeiboLoginHelper;
import com.beltetor.solo.R;
import com.beltetor.solo.common.login.NeedLoginHelper;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.AnalyzeEvents;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.manager.ClientUpdateManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.social.SocialManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 登录注册首页
 */
@Description(name = "【登录注册】Finger登录页")
public class Welcome extends TuoActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener {

    private ImageView backgroundImage;
    private ImageView weixinLogin;
    private ImageView qqLogin;
    private ImageView weiboLogin;
    private TextView register;
    private TextView mobileLogin;
    private TextView noNeedAuthAccessTextView;

    /**
     * True when the launching intent set redirectFromNeedLoginDialog; leaving this screen then
     * finishes it instead of opening the main page.
     */
    private boolean isFromNeedLogin;

    private UserInfoManager userInfoManager;
    /**
     * Rebuilt by each successful social login callback, then read and changed by the existence
     * check, the login call and the completion intent.
     */
    private CreateUserRequest request;
    private ClientUpdateManager commonServerManager;
    private BizCallback<OAuthUserResponse> loginCallback;
    private BizCallback<Boolean> socialCheckResponse;
    /**
     * Provider chosen by the last login button, mapped in thirdLogin as 1 Weibo, 2 WeChat, 3 QQ;
     * it stays 0 until a button is released and is sent as the request's provider id.
     */
    private int userAccountType = 0;

    //第三方登录
    private SocialLoginAction mLoginAction;
    private LoginCallback mLoginCallback;

    //动画
    private Handler handler;
    private static final int RECYCLE_LOGIN_BG = 1;
    private Animation zoomAnimation;
    /**
     * Backgrounds cycled by handleMessage, indexed modulo this length.
     */
    private int[] loginResIds = {R.drawable.login_1, R.drawable.login_2};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it already applies when the layout is
        // inflated.
        setTheme(R.style.Theme_Welcome_Inited);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        initView();
        initAnim();
        initSocial();

        if (getIntent() != null) {
            // Falls back to false when the extra is absent.
            isFromNeedLogin = getIntent().getBooleanExtra("redirectFromNeedLoginDialog", false);
        }

        AnalyticsManager.track(this, AnalyzeEvents.ENTRY_PAGE, "入口页面",
                AnalyticsManager.buildProperties("评论", "我的", "点赞", "选择乐器", "关注"));
    }

    private void initAnim() {
        handler = new Handler(this);
        zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each end of the zoom posts the next switch, and the switch starts the zoom
                // again, so the background keeps rotating.
                handler.sendEmptyMessage(RECYCLE_LOGIN_BG);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starts the cycle with the first image.
        handler.sendEmptyMessage(RECYCLE_LOGIN_BG);
    }

    private void initView() {
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        weixinLogin = (ImageView) findViewById(R.id.login_weixin);
        qqLogin = (ImageView) findViewById(R.id.login_qq);
        weiboLogin = (ImageView) findViewById(R.id.login_weibo);
        register = (TextView) findViewById(R.id.register);
        mobileLogin = (TextView) findViewById(R.id.mobile_login);
        noNeedAuthAccessTextView = (TextView) findViewById(R.id.no_need_auth_access);

        register.setOnClickListener(this);
        // The three social buttons use touch instead of click so they can dim while pressed;
        // onTouch reads each button's string tag as its provider id.
        weixinLogin.setOnTouchListener(this);
        qqLogin.setOnTouchListener(this);
        weiboLogin.setOnTouchListener(this);
        mobileLogin.setOnClickListener(this);
        noNeedAuthAccessTextView.setOnClickListener(this);
    }

    private void initSocial() {
        mLoginCallback = new LoginCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                hideProgress();

                Platform platform = loginResponse.getPlatform();
                // WeChat needs a unionId; without one the login is reported as an authorization
                // failure and no check runs.
                if (platform == Platform.Wechat) {
                    if (loginResponse.getUnionId() != null) {
                        request = new CreateUserRequest();

                        // Only the WeChat path shows this second progress message; the check
                        // callback's before-callback listener hides it again.
                        showProgress("", "正在获取信息...", false);
                        // Gender 1 maps to 1 and any other value to 0, so 2 becomes 0.
                        request.setSex((loginResponse.getGender() == 1 ? 1 : 0));
                        request.setUserNick(loginResponse.getNickname() != null ? loginResponse.getNickname() : "");
                        // The openId is checked first, and the unionId is kept for the fallback
                        // check.
                        request.setAccountNo(loginResponse.getOpenId());
                        request.setIconPath(loginResponse.getIconUrl());
                        request.setWechatUnionId(loginResponse.getUnionId());
                        socialCheck(loginResponse);
                    } else {
                        hideProgress();
                        Toast.makeText(getApplicationContext(), "第三方授权失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (platform == Platform.QQ) {
                    request = new CreateUserRequest();

                    request.setSex((loginResponse.getGender() == 1 ? 1 : 0));
                    request.setUserNick(loginResponse.getNickname());
                    request.setIconPath(loginResponse.getIconUrl());
                    request.setAccountNo(loginResponse.getOpenId());

                    socialCheck(loginResponse);
                } else if (platform == Platform.Weibo) {
                    request = new CreateUserRequest();

                    request.setSex((loginResponse.getGender() == 1 ? 1 : 0));
                    request.setUserNick(loginResponse.getNickname());
                    request.setIconPath(loginResponse.getIconUrl());
                    request.setProvince(loginResponse.getProvince());
                    request.setCity(loginResponse.getCity());
                    // Weibo identifies the account by the response's unionId instead of openId,
                    // and it also passes province and city.
                    request.setAccountNo(loginResponse.getUnionId());

                    socialCheck(loginResponse);
                }
            }

            @Override
            public void onStart() {
                showProgress("正在登录");
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                Toast.makeText(getApplicationContext(), "第三方授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancle() {
                hideProgress();
                Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
            }
        };
        // The action reports back to mLoginCallback, so initSocial must run before a login button
        // can reach thirdLogin.
        mLoginAction = SocialManager.getInstance().createLoginAction(Welcome.this, mLoginCallback);
    }

    private void socialCheck(final LoginResponse response) {
        // Takes the provider set by thirdLogin, for example 3 for QQ.
        request.setProviderId(userAccountType);

        if (userInfoManager == null) {
            userInfoManager = UserInfoManager.getInstance();
        }

        if (userInfoManager == null) {
            userInfoManager = UserInfoManager.getInstance();
        }

        // Clearing the field makes initSocialCheck build a fresh callback that captures this
        // response instead of reusing one from an earlier login.
        socialCheckResponse = null;
        initSocialCheck(response);
        userInfoManager.socialExistCheck(request, socialCheckResponse, false);
    }

    private void initSocialCheck(final LoginResponse response) {
        // The check callback is built for each login and reused for that login's unionId retry. It
        // captures the response of that login.
        if (socialCheckResponse == null) {
            socialCheckResponse = new BizCallback<Boolean>(getApplicationContext()) {
                @Override
                public void onBizSuccess(Boolean aBoolean) {
                    // True means the account already exists, so it is logged in directly.
                    if (aBoolean) {
                        loginCallback = new BizCallback<OAuthUserResponse>() {
                            @Override
                            public void onBizSuccess(OAuthUserResponse oAuthUserResponse) {
                                ActivityStack.getInstance().onLoginSuccess(oAuthUserResponse);

                                // The info upload runs only when the check callback's user tag is
                                // true.
                                if ((Boolean) socialCheckResponse.getUserTag()) {
                                    if (commonServerManager == null) {
                                        commonServerManager = ClientUpdateManager.getInstance();
                                    }

                                    // Joins the ids with ^^^, for example
                                    // userid:42^^^openid:abc^^^unionid:def.
                                    commonServerManager.uploadInfo(Welcome.this, "userid:" + oAuthUserResponse.getUserId() + "^^^openid:"
                                            + response.getOpenId() + "^^^unionid:" + response.getUnionId(), 2, null);
                                }

                                toMainPage();
                            }
                        };

                        userInfoManager.socialLogin(Welcome.this, request, loginCallback, Welcome.this);
                    } else {
                        // For WeChat, a miss on the openId check with a false tag repeats the
                        // check by unionId, passing true; QQ and Weibo go straight to the
                        // completion page.
                        if (userAccountType == 2 && !(Boolean) socialCheckResponse.getUserTag()) {
                            // 微信再用unionId检测一次
                            request.setAccountNo(response.getUnionId());
                            userInfoManager.socialExistCheck(request, socialCheckResponse, true);
                        } else {
                            // 未注册，跳转到补全资料页
                            if (userAccountType == 2) {
                                // Puts the openId back as the account number, because the unionId
                                // check replaced it.
                                request.setAccountNo(response.getOpenId());
                                request.setWechatUnionId(response.getUnionId());
                            }

                            request.setProviderId(userAccountType);

                            Intent intent = IntentUtils.toUserComplement(request, Welcome.this);
                            // Request code 120 brings the completion result back to
                            // onActivityResult.
                            startActivityForResult(intent, 120);
                            hideProgress();
                        }
                    }
                }
            };

            // Hides the progress dialog before the check callback handles its result.
            socialCheckResponse.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case RECYCLE_LOGIN_BG:
                // The position is kept in the view's tag: no tag gives 0 and shows login_1, then 1
                // shows login_2, then 2 % 2 = 0 shows login_1 again.
                int position = backgroundImage.getTag(R.id.position) == null ? 0 : ((Integer) backgroundImage.getTag(R.id.position)) + 1;
                backgroundImage.setImageResource(loginResIds[position % loginResIds.length]);

                backgroundImage.setTag(R.id.position, position);
                // Clearing first lets the same animation object start again from its beginning.
                backgroundImage.clearAnimation();
                backgroundImage.startAnimation(zoomAnimation);
                break;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each social button's tag must be a numeric string, or parseInt throws.
        int loginType = Integer.parseInt((String) v.getTag());

        ImageView imageView = (ImageView) v;
        switch (event.getAction()) {
            // Dims while pressed; on release the button is restored and the login starts. Other
            // actions change nothing.
            case MotionEvent.ACTION_DOWN:
                imageView.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_UP:
                imageView.setAlpha(1.0F);
                thirdLogin(loginType);
                break;
        }

        // Returning true consumes the down event, so the up event is also delivered here.
        return true;
    }

    public void thirdLogin(int providerId) {
        // Stored before the install check, so it changes even when the app is missing and no login
        // starts.
        userAccountType = providerId;
        switch (providerId) {
            case 1:
                // Each platform starts login only if its app is installed; otherwise a toast asks
                // the user to install it.
                boolean checkWeibo = AppInstallUtils.isWeiboInstalled(ActivityHolder.getContext());
                if (checkWeibo) {
                    mLoginAction.login(Platform.Weibo);
                } else {
                    Toast.makeText(this, "您的设备上未安装新浪微博客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                boolean checkWeixin = AppInstallUtils.isWechatInstalled(ActivityHolder.getContext());
                if (checkWeixin) {
                    mLoginAction.login(Platform.Wechat);
                } else {
                    Toast.makeText(this, "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                boolean checkQQ = AppInstallUtils.isQQInstalled(ActivityHolder.getContext());
                if (checkQQ) {
                    mLoginAction.login(Platform.QQ);
                } else {
                    Toast.makeText(this, "您的设备上未安装QQ客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_need_auth_access:
                // Skipping login from the need-login flow only resets the helper and closes this
                // screen, without posting the login event or setting the logged-in flag.
                if (isFromNeedLogin) {
                    NeedLoginHelper.reset();
                    finish();
                } else {
                    toMainPage();
                }
                break;
            case R.id.mobile_login:
                Intent intent = IntentUtils.toMobileLogin(this);
                // 116 marks phone login and 119 marks registration; both results come back through
                // onActivityResult.
                startActivityForResult(intent, 116);
                break;
            case R.id.register:
                Intent intent1 = IntentUtils.toMobileRegister(this);
                startActivityForResult(intent1, 119);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful phone login (116) or profile completion (120) goes to the main page.
        if (resultCode == RESULT_OK && requestCode == 116) {
            toMainPage();
        } else if (resultCode == RESULT_OK && requestCode == 119) {
            // Registration returns its request in the createRequestInfo extra; it is marked as a
            // solo account and passed on to the completion screen, which reports back with 120.
            CreateUserRequest createUserRequest = (CreateUserRequest) data.getSerializableExtra("createRequestInfo");
            createUserRequest.setProviderId(UserAccountType.solo.getValue());
            Intent intent = IntentUtils.toUserComplement(createUserRequest, Welcome.this);
            startActivityForResult(intent, 120);
        } else if (resultCode == RESULT_OK && requestCode == 120) {
            toMainPage();
        } else {
            // QQ登录回调
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, null);
            } else {
                Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginHelper.getInstance().getUiListener());
                if (data != null && WeiboLoginHelper.getInstance().getSsoHandler() != null) {
                    WeiboLoginHelper.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
    }

    private void toMainPage() {

        // Records whether a login is stored before either exit path runs, so skipping login
        // leaves it false.
        UserInfoManager.getInstance().setLoggedIn(AccountManager.getInstance().isUserAuthLogined());

        // From the need-login flow this posts a LoginFromNeedLogin event and finishes back to the
        // previous screen rather than starting the main page.
        if (isFromNeedLogin) {
            NeedLoginHelper.reset();
            EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.LoginFromNeedLogin));
            finish();
        } else {
            Intent intent = IntentUtils.toMainPage(this);
            startActivity(intent);
            // Turns off the transition animation between this screen and the main page.
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
