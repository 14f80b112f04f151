/*
 * Phone-number login screen that signs in with a verification code. onCreate binds the views, then
 * hands the phone field, code field and send button to a VerifyCodeController, which the send
 * button uses to request a code. The next-step button runs verifyInput, which checks both fields,
 * clears UserSession and asks UserApi for a token with a verifyCode grant. On success the OAuth
 * user is stored in UserSession and UserLoginHelper continues the login; on failure only the
 * progress indicator is hidden. Between onCreate and onDestroy the screen is registered with
 * EventBusUtils and closes itself when an EmptyStatePlaceholder event arrives.
 */
package com.beltetor.solo.plugin.partner.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.empty.EmptyStatePlaceholder;
import com.beltetor.solo.plugin.partner.user.UserApi;
import com.beltetor.solo.plugin.partner.user.UserLoginHelper;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.VerifyCodeController;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

import java.util.HashMap;

/**
 * Registered under the same path that startActivityMobileLogin passes to Router.build.
 */
@Route(path = "/user/login")
public class ActivityMobileLogin extends TuoActivity {

    @BindView(R.id.et_phone)
    PhoneEditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_hello)
    ImageView ivHello;
    @BindView(R.id.iv_beltetor_logo)
    ImageView ivBeltetorLogo;

    /**
     * Set in onCreate and used in onDestroy to clear the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Runs the code request for tvVerify against etPhone and etPassword; it is created after
     * binding and released in onDestroy.
     */
    private VerifyCodeController verifyHelper;

    @BindView(R.id.iv_register)
    ImageView ivRegister;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; zero means none
     * yet, so the first press always prompts.
     */
    long lastBackPressedTime = 0;

    /**
     * Keys of the request map built by assembleLoginRequest; GRANT_TYPE is paired with the literal
     * grant type verifyCode.
     */
    public static final String PROVIDER_ID = "providerId";
    public static final String VERIFY_CODE = "verifyCode";
    public static final String GRANT_TYPE = "grant_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.activity_register_mobile_login);
        // Binding must come before VerifyCodeController.create, because the view fields passed to
        // it are null until now.
        unbinder = ButterKnife.bind(this);
        getSupportActionBar().hide();
        verifyHelper = VerifyCodeController.create(etPhone, etPassword, tvVerify, this);
        initView();
    }

    private void initView() {
        verifyHelper.setPasswordHint("输入验证码");
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyHelper.requestVerifyCode();
            }
        });

        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyInput();
            }
        });
        ivRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.build("/user/regist").navigation();
            }
        });
    }

    /**
     * Checks the fields in order and sends the login only when all checks pass; each failing check
     * shows one prompt and sends nothing. Spaces are stripped from the phone text first, so a
     * field showing "138 0013 8000" yields "13800138000".
     */
    private void verifyInput() {
        String mobileStr = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(mobileStr)) {
            ToastUtils.show("请先输入手机号");
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show("请输入验证码");
        } else if (password.length() != 6) {
            Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
        } else {
            showProgress();
            // The old session is cleared before the token request, so nothing from a previous
            // account carries into the new login.
            UserSession.getInstance().clear();
            HashMap hashMap = assembleLoginRequest(mobileStr, password);
            UserApi.getInstance().requestOAuthToken(hashMap, new BizCallback<OAuthUserResponse>() {
                @Override
                public void onBizSuccess(OAuthUserResponse o) {
                    onLoginSuccess(o);
                }

                // Stores the OAuth user in UserSession before UserLoginHelper continues the login
                // with it; this path does not call hideProgress.
                public void onLoginSuccess(OAuthUserResponse oAuthUserResponse) {
                    Logger.debug("TAG_STUDENT","Token got");
                    UserSession.getInstance().setOAuthUser(oAuthUserResponse);
                    UserLoginHelper loginHelper = new UserLoginHelper();
                    loginHelper.loginAfterAuth(ActivityMobileLogin.this, oAuthUserResponse);
                }

                // Both failure callbacks call super first and then hide the progress shown before
                // the request, which leaves the form ready for another try.
                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    hideProgress();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errMsg) {
                    super.onSystemFailure(requestUrl, errMsg);
                    hideProgress();
                }
            }, this);
        }
    }

    /**
     * Builds the request body: the stripped phone number as providerId, the typed code as
     * verifyCode and the fixed grant type verifyCode.
     */
    private HashMap assembleLoginRequest(String mobileStr, String password) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put(PROVIDER_ID, mobileStr);
        params.put(VERIFY_CODE, password);
        params.put(GRANT_TYPE, "verifyCode");
        return params;
    }


    /**
     * Unregisters from the event bus so no event reaches a destroyed screen, then clears the bound
     * views and releases the code controller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        unbinder.unbind();
        verifyHelper.release();
    }

    /**
     * Event-bus handler: while this screen is registered, an EmptyStatePlaceholder event closes
     * it.
     */
    public void onEvent(EmptyStatePlaceholder customEventPartner) {
        finish();
    }

    /**
     * Two back presses within 2 seconds open the home screen instead of closing this activity.
     * Example: a press at 10 000 ms prompts and records 10 000; a second press at 11 500 ms (gap 1
     * 500, not above 2 000) opens home, while one at 12 500 ms (gap 2 500) prompts again and
     * resets the time.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressedTime) > 2 * 1000) {
            ToastUtils.show(this, "再按一次退出程序");
            lastBackPressedTime = currentTime;
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    /**
     * Opens this screen as the root of a new task: NEW_TASK with CLEAR_TASK removes the activities
     * already in that task, so back cannot return to them.
     */
    public static void startActivityMobileLogin() {
        Router.build("/user/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}
